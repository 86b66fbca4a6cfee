package com.belrafen.cinema.pad.utils;

import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 带图片的桌面小部件的刷新间隔检查：记录上次刷新时间，间隔内不重复请求数据
 */
public class AppWidgetCheckUtil {

    private static final String KEY_CHECK_TIME = "APP_WIDGET_CHECK_TIME";

    /**
     * @param tag      发起检查的小部件
     * @param interval 最小刷新间隔（毫秒）
     * @return 距上次刷新未到 interval 时为 true（跳过本次刷新），否则记录本次时间并返回 false
     */
    public static boolean checkTag(String tag, long interval) {
        long now = System.currentTimeMillis();
        long last = SPUtils.getInstance().getLong(KEY_CHECK_TIME);
        if (last > 0 && now - last >= 0 && now - last < interval) {
            Log.i(tag, "checkTag: refreshed " + (now - last) + "ms ago");
            return true;
        }
        SPUtils.getInstance().saveLong(KEY_CHECK_TIME, now);
        return false;
    }

    /**
     * 清除记录，下次检查时立即刷新
     */
    public static void clearTag() {
        SPUtils.getInstance().deleteData(KEY_CHECK_TIME);
    }
}
