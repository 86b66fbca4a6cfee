/*
 * Records one download event: the caller fills the public fields, then save links it to the
 * current common record by tag, stamps it with server time and stores it.
 */
package cn.belrafen.vclog.logCollect;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.DeviceUtils;
import cn.belrafen.vclog.utils.NetworkUtil;

import java.io.Serializable;

public class DownloadLogCollect implements Serializable{

    public String movieUrl_a_8;
    public String movieId_a_7;
    public String downloadSource_a_6;
    public String downloadStartTime_a_9;
    public String downloadEndTime_a_10;
    public String downloadDataAmount_a_12;
    public String downloadAverageSpeed_a_13;
    public String storagaPath_a_14;
    public String cdnIp_a_1;
    public String networkType_a_4;
    /** 下载模式 */
    private String downloadMode_a_5 = "0";
    public String isDownloadStatus_a_11;
    private String ispName_a_2;
    private String ip_a_3;
    /**
     * Action type "3"; like downloadMode_a_5, nothing in this class changes it.
     */
    private String actionType_a_t = "3";
    private String _tag;
    private String _status = "0";
    private String logRecordTime_a_0;

    public DownloadLogCollect(){
        super();
        // Operator name and local IPv4 address are captured when the object is built, not when
        // save runs.
        ispName_a_2 = DeviceUtils.getOperatorName(VCLogGlobal.getInstance().mContext);
        ip_a_3 = NetworkUtil.getLocalIPV4Address();
    }

    public boolean save(){
        // Returns false and stores nothing until a common record exists.
        if(VCLogGlobal.commonLogCollect == null)
            return false;
        _tag = VCLogGlobal.commonLogCollect.get_tag();
        logRecordTime_a_0 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        VCLogGlobal.getInstance().downloadLogOperator.saveToDB(this);
        VCLogGlobal.LOG_NUMBER++;
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }

}
