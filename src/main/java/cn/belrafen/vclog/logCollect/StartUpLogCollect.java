/*
 * Records an app start: the constructor samples network, memory and CPU details, the caller sets
 * the public fields, and save links the record to the current common record and stores it.
 */
package cn.belrafen.vclog.logCollect;

import android.os.Build;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.NetworkUtil;
import cn.belrafen.vclog.utils.SDCardHelper;

public class StartUpLogCollect {
    public String startTime_a_2;       ///启动时间
    public String pushId_a_3;          ///推送ID
    public String startKind_a_1;       ///启动方式
    public String packageNames_a_10;    ///程序包名
    public String gps_a_6;             ///经纬度

    private String actionType_a_t = "0";
    private String ip_a_4 = "";        ///设备ip
    private String networkType_a_5 = ""; ///网络类型
    private String totalMemory_a_7;    ///手机内存总大小
    private String freeMemory_a_8;
    private String cpuInfo_a_9;        ///CPU信息
    public String _tag;
    private String _status = "0";
    private String logRecordTime_a_0;

    public StartUpLogCollect(){
        super();
        // Appending to "" turns the results into text; a null address would become the text
        // "null".
        ip_a_4          += NetworkUtil.getLocalIPV4Address();
        networkType_a_5 += NetworkUtil.isWifi(VCLogGlobal.getInstance().mContext);
        totalMemory_a_7  = SDCardHelper.getTotalMemorySize(VCLogGlobal.getInstance().mContext) + "";
        // freeMemory_a_8 holds what getOccupyMemorySize returns, converted to a string.
        freeMemory_a_8   = SDCardHelper.getOccupyMemorySize(VCLogGlobal.getInstance().mContext) + "";
        // Build.CPU_ABI gives the name of the device's primary ABI.
        cpuInfo_a_9 = Build.CPU_ABI;
    }

    public boolean save(){
        // Returns false and stores nothing without a common record.
        if(VCLogGlobal.commonLogCollect == null)
            return false;
        _tag = VCLogGlobal.commonLogCollect.get_tag();
        logRecordTime_a_0 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        VCLogGlobal.getInstance().startUpLogOperator.saveToDB(this);
        VCLogGlobal.LOG_NUMBER++;
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }
}
