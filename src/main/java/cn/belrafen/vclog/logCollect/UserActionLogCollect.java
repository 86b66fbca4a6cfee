/*
 * Records one user action with action type "2", linked to the current common record's tag and
 * stamped with server time when saved.
 */
package cn.belrafen.vclog.logCollect;

import cn.belrafen.vclog.VCLogGlobal;

public class UserActionLogCollect {

    public String actionStatus_a_4;
    public String actionStatus_a_5;
    public String actionDetail_a_1;       ///  用户具体操作
    public String actionStartTime_a_2;    ///  用户开始执行动作的时间
    public String actionEndTime_a_3;     ///   用户结束操作的时间

    private String actionType_a_t = "2";
    private String _tag;
    private String _status = "0";
    private String logRecordTime_a_0;

    public UserActionLogCollect(){
        super();
    }

    public boolean save(){
        // Returns false when no common record is current, since there is no tag to attach.
        if(VCLogGlobal.commonLogCollect == null)
            return false;
        _tag = VCLogGlobal.commonLogCollect.get_tag();
        logRecordTime_a_0 = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        VCLogGlobal.getInstance().userActionLogOperator.saveToDB(this);
        // The counter is raised before checkAndSend(false) runs, so the check sees the new count.
        VCLogGlobal.LOG_NUMBER++;
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }
}
