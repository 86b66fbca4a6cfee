// Stand-in for the Tencent (vbyte) P2P SDK (cn.vbyte.p2p.VodController), which no registry serves.
package cn.vbyte.p2p;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lanrorex.p2p.OnLoadedListener;
import com.lanrorex.p2p.UrlGenerator;

/**
 * The Tencent (vbyte) P2P VOD controller. There is no P2P network, so load hands the
 * URL back unchanged on the main thread.
 */
public class VodController {

    private static final VodController instance = new VodController();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UrlGenerator urlGenerator;

    public static VodController getInstance() {
        return instance;
    }

    public void setUrlGenerator(UrlGenerator generator) {
        urlGenerator = generator;
    }

    public void load(final String url, String resolution, final OnLoadedListener listener) {
        if (listener != null) {
            mainHandler.post(() -> listener.onLoaded(Uri.parse(url)));
        }
    }

    public void unload() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
