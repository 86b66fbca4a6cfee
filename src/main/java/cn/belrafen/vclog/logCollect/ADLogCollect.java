/*
 * Records one ad event, tagging it with the current common record's tag and a server timestamp
 * before storing it.
 */
package cn.belrafen.vclog.logCollect;

import cn.belrafen.vclog.VCLogGlobal;

/**
 * @description 广告
 */

public class ADLogCollect {
    public String adUrl_a_3;
    public String adSource_a_1;
    public String displayPosition_a_4;
    public String adNumber_a_2;
    public String openStatus_a_5;
    public String adActioDetail_a_6;

    private int _id;
    private String _tag;
    /**
     * Fixed action type "4"; nothing in this class changes it.
     */
    private String actionType_a_t = "4";
    private String _status = "0";
    private String logRecordTime_a_0;

    public boolean save(){
        // Without a current common record there is no tag to link to, so nothing is stored and
        // false is returned.
        if(VCLogGlobal.commonLogCollect == null)
            return false;
        _tag = VCLogGlobal.commonLogCollect.get_tag();
        logRecordTime_a_0 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        VCLogGlobal.getInstance().adLogOperator.saveToDB(this);
        VCLogGlobal.LOG_NUMBER++;
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }
}
