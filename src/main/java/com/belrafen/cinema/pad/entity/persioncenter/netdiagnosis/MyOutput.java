/*
 * Output sink that writes every line it receives to the error-level log under the tag MyOutput;
 * NetDiagUtils passes one to Ping.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

public class MyOutput implements Output {
    public static final String TAG = "MyOutput";

    @Override
    public void write(String string) {
        BelrafenLogUtil.e(TAG, "write line : " + string);
    }
}
