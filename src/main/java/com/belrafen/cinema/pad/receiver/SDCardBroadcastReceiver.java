/*
 * Keeps the global SD-card save paths in step with media mount and removal broadcasts, using the
 * data path of each broadcast and ignoring any path containing "usb". A mount adds the path and
 * makes it the save path. Any other action removes the path, and if it was the current save path,
 * falls back to the most recently added path still mounted, or to an empty path and path type 0
 * when none is left.
 */
package com.belrafen.cinema.pad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * SD卡插拔监听：记录已挂载的可移除存储，更新全局的SD卡下载路径；SD卡被移除时改回内置存储
 */
public class SDCardBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SDCardBroadcastReceiver";

    /**
     * 已挂载的可移除存储路径，按挂载顺序
     */
    private final Set<String> mountedPaths = new LinkedHashSet<>();

    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // Media broadcasts carry a file URI, so without this data scheme the filter would match
        // none of them.
        filter.addDataScheme("file");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String path = data == null ? null : data.getPath();
        BelrafenLogUtil.d(TAG, intent.getAction() + " " + path);
        if (path == null || path.toLowerCase().contains("usb")) {
            return;
        }
        PumpkinGlobal global = PumpkinGlobal.getInstance();
        if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
            // A mount that repeats a known path does not add it again, because the set keeps each
            // path once.
            mountedPaths.add(path);
            global.movieSDSavePath = path;
            global.cacheSDSavePath = path;
        } else {
            mountedPaths.remove(path);
            if (path.equals(global.movieSDSavePath)) {
                String other = "";
                // The loop keeps the last path in insertion order, which is the most recently
                // mounted one still present.
                for (String mounted : mountedPaths) {
                    other = mounted;
                }
                global.movieSDSavePath = other;
                global.cacheSDSavePath = other;
                if (other.isEmpty()) {
                    LoginUserManager.getInstance().moviePathType = 0;
                }
            }
        }
    }

    public void clear() {
        mountedPaths.clear();
    }
}
