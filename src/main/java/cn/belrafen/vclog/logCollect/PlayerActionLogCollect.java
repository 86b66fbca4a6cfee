/*
 * Records one player operation, linked both to the current common record and to the current movie
 * record by their tags.
 */
package cn.belrafen.vclog.logCollect;

import cn.belrafen.vclog.VCLogGlobal;

public class PlayerActionLogCollect {

    private String _tag;
    private String _movieTag;
    private String logRecordTime_p_0;
    public String operateType_p_2;
    public String startPosition_p_6;
    public String endPosition_p_7;
    public String errorCode_p_9;

    /** 解码器类型 */
    public String decodeType_p_1;

    public String isPlayStatus_p_3;

    /** 缓冲开始时间 */
    public String bufferStartTime_p_4;
    /** 缓冲结束时间 */
    public String bufferEndTime_p_5;

    public String playTotalTime_p_8;

    private String _status = "0";

    public PlayerActionLogCollect(){
        super();
    }

    /**
     * 播放操作记录，需先有影片播放记录
     */
    public boolean save(){
        if(VCLogGlobal.commonLogCollect == null)
            return false;
        // Without a movie record there is no movie tag, so the action is dropped and false
        // returned.
        if(VCLogGlobal.moviePlayerLogCollect == null)
            return false;
        _tag             = VCLogGlobal.commonLogCollect.get_tag();
        // The movie tag is read at save time, so an action saved after the movie record is
        // re-saved links to the newer tag.
        _movieTag        = VCLogGlobal.moviePlayerLogCollect.get_movieTag();
        logRecordTime_p_0    = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        VCLogGlobal.getInstance().playerActionLogOperator.saveToDB(this);
        VCLogGlobal.LOG_NUMBER++;
        VCLogGlobal.getInstance().checkAndSend(false);
        return true;
    }

}
