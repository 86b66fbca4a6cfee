/*
 * Records the movie being played and becomes VCLogGlobal.moviePlayerLogCollect, whose movie tag
 * later player action records link to.
 */
package cn.belrafen.vclog.logCollect;

import cn.belrafen.vclog.VCLogGlobal;

public class MoviePlayerLogCollect {
    public String movieId_a_7;
    public String movieUrl_a_8;
    /** 观影来源 */
    public String viewSource_a_6;
    public String viewMode_a_5;
    public String ip_a_3;
    public String networkType_a_4;
    public String ispName_a_2;
    public String aliPcdn_a_9;
    public String cdnIp_a_1;

    private String _tag;
    private String actionType_a_t;

    private String _status = "0";
    private String _movieTag;

    public String get_movieTag() {
        return _movieTag;
    }

    public MoviePlayerLogCollect(String actionType){
        this.actionType_a_t = actionType;
    }

    /**
     * 影片播放记录
     */
    public boolean save(){
        if(VCLogGlobal.commonLogCollect == null)
            return false;
        _tag = VCLogGlobal.commonLogCollect.get_tag();
        // A new server-time movie tag is made on every save, so re-saving after the common record
        // changes gives later player actions a new tag.
        _movieTag = VCLogGlobal.getInstance().getServerTimeStamp() + "";
        // Unlike the other collectors here, it does not raise LOG_NUMBER or call checkAndSend.
        VCLogGlobal.getInstance().moviePlayerLogOperator.saveToDB(this);
        VCLogGlobal.moviePlayerLogCollect = this;
        return true;
    }

}
