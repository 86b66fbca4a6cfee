/*
 * Captures the device and user details that the other collectors here link to by tag, and keeps
 * one current copy in VCLogGlobal.commonLogCollect. save stores a new record only when forced or
 * when its details differ from the current one. When it stores, it retires the old record, tags
 * this one with server time, makes it current and re-saves the current movie record.
 */
package cn.belrafen.vclog.logCollect;

import android.os.Build;
import android.text.TextUtils;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.DeviceUtils;

/**
 * @description 基本信息
 */

public class CommonLogCollect {
    private String terminalCategory_t_1;
    private String deviceInfo_t_2;
    private String deviceType_t_3;
    private String osVersion_t_4;
    private String channelId_t_5;
    private String uid_t_6;
    private String userPhone_t_7;
    private String userStatus_t_8;
    private String appVersion_t_9;
    private String deviceVersion_t_10;
    private String boxNumber_t_11;
    private String userId_t_12;
    private String oaId_t_13;
    public String _tag;
    private String _status = "0";

    public CommonLogCollect(String terminalCategory,String channelId,String userPhone,String userStatus,String appVersion,String uid,String user_Id,String oaId_value){
        this.terminalCategory_t_1 = terminalCategory;
        this.channelId_t_5 = channelId;
        this.uid_t_6 = uid;
        this.userPhone_t_7 = userPhone;
        this.userStatus_t_8 = userStatus;
        this.appVersion_t_9 = appVersion;
        // Device fields are read only when terminalCategory matches VCLogGlobal.mCurrentPlatform;
        // otherwise they, userId_t_12 and oaId_t_13 stay null.
        if(this.terminalCategory_t_1.equals(VCLogGlobal.mCurrentPlatform)){
            deviceInfo_t_2 = DeviceUtils.getIMEI(VCLogGlobal.getInstance().mContext);
            // Empty or null device readings become "", so the equals checks in save have a string
            // to call on.
            if(TextUtils.isEmpty(deviceInfo_t_2)) deviceInfo_t_2 = "";
            deviceType_t_3 = DeviceUtils.getDeviceModel();
            if(TextUtils.isEmpty(deviceType_t_3)) deviceType_t_3 = "";
            osVersion_t_4 = DeviceUtils.getSystemVersion();
            if(TextUtils.isEmpty(osVersion_t_4)) osVersion_t_4 = "";
            // deviceVersion_t_10 keeps the raw system version, without the "Android_" prefix added
            // to osVersion_t_4 below.
            deviceVersion_t_10 = DeviceUtils.getSystemVersion();
            boxNumber_t_11 = Build.SERIAL;
            this.userId_t_12 = user_Id;
            this.oaId_t_13 = !TextUtils.isEmpty(oaId_value)? oaId_value : "";

            // Adds the prefix only once: "10" becomes "Android_10", "Android_10" is left as is,
            // and an empty version becomes "Android_".
            if(!osVersion_t_4.contains("Android_"))
                osVersion_t_4 =  "Android_" + osVersion_t_4;
        }
    }

    public String get_tag() {
        return _tag;
    }

    public void save(boolean isforce){
        boolean canSave = true;
        // A forced save, or one with no current record, always stores; otherwise it stores only if
        // some field differs from the current record.
        if(!isforce && VCLogGlobal.commonLogCollect != null) {
            canSave = false;
            // Each later check runs only while canSave is still false, so the first differing
            // field settles the result and the rest are skipped.
            if(!terminalCategory_t_1.equals(VCLogGlobal.commonLogCollect.terminalCategory_t_1))          //平台
                canSave = true;
            if(!canSave && !deviceInfo_t_2.equals(VCLogGlobal.commonLogCollect.deviceInfo_t_2)){         //IMEI
                canSave = true;
            }
            if(!canSave && !deviceType_t_3.equals(VCLogGlobal.commonLogCollect.deviceType_t_3)){         //设备型号
                canSave = true;
            }
            if(!canSave && !osVersion_t_4.equals(VCLogGlobal.commonLogCollect.osVersion_t_4)){           //操作系统版本
                canSave = true;
            }
            if(!canSave && !channelId_t_5.equals(VCLogGlobal.commonLogCollect.channelId_t_5)){           //渠道号
                canSave = true;
            }
            if(!canSave && !uid_t_6.equals(VCLogGlobal.commonLogCollect.uid_t_6)){                       //用户UID
                canSave = true;
            }
            if(!canSave && !userPhone_t_7.equals(VCLogGlobal.commonLogCollect.userPhone_t_7)){           //手机号
                canSave = true;
            }
            if(!canSave && !userStatus_t_8.equals(VCLogGlobal.commonLogCollect.userStatus_t_8)){         //用户状态
                canSave = true;
            }
            if(!canSave && !appVersion_t_9.equals(VCLogGlobal.commonLogCollect.appVersion_t_9)){         //客户端版本号
                canSave = true;
            }
            if(!canSave && !deviceVersion_t_10.equals(VCLogGlobal.commonLogCollect.deviceVersion_t_10)){   //设备系统版本号
                canSave = true;
            }
            if(!canSave && !boxNumber_t_11.equals(VCLogGlobal.commonLogCollect.boxNumber_t_11)){           //机顶盒编号
                canSave = true;
            }
            if(!canSave && !userId_t_12.equals(VCLogGlobal.commonLogCollect.userId_t_12)){
                canSave = true;
            }
            if(!canSave && !oaId_t_13.equals(VCLogGlobal.commonLogCollect.oaId_t_13)){
                canSave = true;
            }
        }
        if(canSave) {
            // The previous current record is marked with status "1" by its tag before this one
            // replaces it.
            if(VCLogGlobal.commonLogCollect != null)
                VCLogGlobal.getInstance().commonLogOperator.updateStatus(VCLogGlobal.commonLogCollect._tag, "1");
            _tag = VCLogGlobal.getInstance().getServerTimeStamp() + "";
            VCLogGlobal.getInstance().commonLogOperator.saveTODB(this);
            // This must become current before the movie record is re-saved, because
            // MoviePlayerLogCollect.save reads its tag from VCLogGlobal.commonLogCollect.
            VCLogGlobal.commonLogCollect = this;
            // The log counter restarts at 0 for the new record.
            VCLogGlobal.LOG_NUMBER = 0;
            if(VCLogGlobal.moviePlayerLogCollect != null){
                VCLogGlobal.moviePlayerLogCollect.save();
            }
        }
    }

}
