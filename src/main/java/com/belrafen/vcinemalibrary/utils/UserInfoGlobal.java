/*
 * Process-wide singleton holding the signed-in user's phone number, numeric user id and device id
 * for any code that reads them through getInstance. The device id getter falls back to the
 * "device_id" entry read through SPUtils when nothing has been set in memory.
 */
package com.belrafen.vcinemalibrary.utils;

import android.text.TextUtils;

/**
 * 全局保存用户数据
 */
public class UserInfoGlobal {

    private String phone;
    private int userId;
    private String mDeviceId;
    private String mChannel;

    private static UserInfoGlobal mInstance;

    /**
     * Created lazily on first call, with the null check repeated inside the class lock.
     */
    public static UserInfoGlobal getInstance() {
        if (mInstance == null) {
            synchronized (UserInfoGlobal.class) {
                if (mInstance == null) {
                    mInstance = new UserInfoGlobal();
                }
            }
        }
        return mInstance;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns 0 until setUserId has been called.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getmDeviceId() {
        // The value read from SPUtils is cached in the field, so later calls skip the read once it
        // is non-empty; if the stored value is also empty, each call reads again.
        if (TextUtils.isEmpty(mDeviceId)){ //为空时从SP里面取
            mDeviceId = SPUtils.getInstance().getString("device_id");
        }
        return mDeviceId;
    }

    public void setmDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }
}
