/*
 * Suppresses repeated prompts: checkTag returns true when the same tag was accepted less than five
 * seconds ago, and otherwise records the tag and the time and returns false; the state is static.
 */
package com.belrafen.cinema.pad.utils.error_code;

import androidx.annotation.NonNull;

/**
 * 错误码确认对话框显示管理
 * 在5秒内同一个错误不再弹出提示
 */
public class ErrorCodeCheckUtil {

    /**
     * 检查时间
     */
    private static long CHECK_TIME = 5*1000;

    /**
     * 保存上次的标签
     */
    @NonNull
    private static Object lastTag = "init";

    /**
     * 上次检查时间
     */
    @NonNull
    private static long lastCheckTime;

    /**
     * 检查是否可以弹窗
     * @param tag 标签
     * @return true表示5秒内同一个标签已弹过窗
     */
    public static boolean checkTag(String tag){
        // A true result leaves the time unchanged, so the window runs from the last accepted call:
        // tag A at 0 ms gives false, at 3000 ms true, and at 6000 ms false again.
        if ((lastTag.equals(tag))&&(System.currentTimeMillis()-lastCheckTime)<CHECK_TIME){
            //防止头脑发热狂点，弹多个窗口
            //同样是最后一次的，就不用再弹窗
            return true;
        }else {
            //标签不同或者超过5秒，记录本次的标签
            lastTag = tag;
            lastCheckTime = System.currentTimeMillis();
            return false;
        }
    }

    /**
     * 重置计时器
     */
    public static void resetTimer() {
        lastTag = "";
    }
}
