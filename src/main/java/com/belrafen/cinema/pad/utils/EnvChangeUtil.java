package com.belrafen.cinema.pad.utils;

import android.text.TextUtils;

import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * 更改环境帮助类
 */
public class EnvChangeUtil {
    //DEV_ENV,BETA_ENV,RELEASE_ENV
    public static final String CUR_ENV_STATE = "CUR_ENV_STATE";
    /**
     * Preference key for the log switch, whose stored value is OPEN_LOG or CLOSE_LOG.
     */
    public static final String CUR_LOG_STATE = "CUR_LOG_STATE";
    public static final String DEV_ENV = "debug";
    public static final String BETA_ENV = "beta";
    public static final String RELEASE_ENV = "release";
    public static final String INPUT_RELEASE_ENV = "thou://env?mode=0";
    public static final String INPUT_DEV_ENV = "thou://env?mode=1";
    public static final String INPUT_BETA_ENV = "thou://env?mode=2";
    public static final String INPUT_OPEN_LOG = "thou://config?log=1";
    public static final String INPUT_CLOSE_LOG = "thou://config?log=0";
    public static final String OPEN_LOG = "1";
    public static final String CLOSE_LOG = "0";
    public static final String GLOBAL_ENV = "thou://env?mode=";
    public static final String GLOBAL_LOG = "thou://config?log=";


    /**
     * Returns whatever SPUtils gives for the key, which is one of the three environment names once
     * a command has been saved.
     */
    public static String getCurEnv() {
        return SPUtils.getInstance().getString(CUR_ENV_STATE);
    }

    public static void setCurEnvState(String cmd) {
        if (TextUtils.isEmpty(cmd)) return;
        if (cmd.trim().toLowerCase().equals(INPUT_DEV_ENV)) {
            SPUtils.getInstance().saveString(CUR_ENV_STATE, DEV_ENV);
        }
        if (cmd.trim().toLowerCase().equals(INPUT_BETA_ENV)) {
            SPUtils.getInstance().saveString(CUR_ENV_STATE, BETA_ENV);
        }
        if (cmd.trim().toLowerCase().equals(INPUT_RELEASE_ENV)) {
            SPUtils.getInstance().saveString(CUR_ENV_STATE, RELEASE_ENV);
        }
    }

    /**
     * Unlike the environment commands, these must match exactly, with no trimming or case folding.
     */
    public static void setCurLogState(String cmd) {
        if (TextUtils.isEmpty(cmd)) return;
        if (cmd.equals(INPUT_CLOSE_LOG)) {
            SPUtils.getInstance().saveString(CUR_LOG_STATE, CLOSE_LOG);
        }
        if (cmd.equals(INPUT_OPEN_LOG)) {
            SPUtils.getInstance().saveString(CUR_LOG_STATE, OPEN_LOG);
        }
    }

}
