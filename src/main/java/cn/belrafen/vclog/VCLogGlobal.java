/*
 * Runs a singleton that buffers client log records in local database tables and uploads them in
 * batches grouped by tag. init stores the configuration, builds one operator per log table, starts
 * a forced send and schedules a repeating daemon timer. Each timer tick or checkAndSend call
 * starts a LogThread, which the static IS_SENDING flag keeps to one active upload. For each tag,
 * the thread combines the common record with its startup, ad, download, user-action and movie-play
 * records into a LogFrame, then turns it into JSON, gzips it, encrypts it and posts it through
 * sendToServer. sendToServer marks each tag SENT or FAILTOSEND, and afterwards removed tags are
 * deleted from every table and the timer is restarted. getServerTimeStamp estimates server time
 * from a configured timestamp plus the elapsed realtime since it was set, and the user-action
 * helpers build pipe-joined detail strings stamped with that time.
 */
package cn.belrafen.vclog;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.belrafen.terminal.compress.Gzip;
import cn.belrafen.terminal.security.Encrypt;
import cn.belrafen.vclog.database.operator.ADLogOperator;
import cn.belrafen.vclog.database.operator.CommonLogOperator;
import cn.belrafen.vclog.database.operator.DownloadLogOperator;
import cn.belrafen.vclog.database.operator.MoviePlayerLogOperator;
import cn.belrafen.vclog.database.operator.PlayerActionLogOperator;
import cn.belrafen.vclog.database.operator.StartUpLogOperator;
import cn.belrafen.vclog.database.operator.UserActionLogOperator;
import cn.belrafen.vclog.entity.logmodel.ActionLog;
import cn.belrafen.vclog.entity.logmodel.CommonLog;
import cn.belrafen.vclog.entity.logmodel.LogFrame;
import cn.belrafen.vclog.entity.logmodel.LogJSON;
import cn.belrafen.vclog.entity.logmodel.PlayLog;
import cn.belrafen.vclog.logCollect.CommonLogCollect;
import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;
import cn.belrafen.vclog.logCollect.UserActionLogCollect;
import cn.belrafen.vclog.request.RequestManage;
import cn.belrafen.vclog.utils.NetworkUtil;
import cn.belrafen.vclog.utils.Token;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class VCLogGlobal {

    private static final String TAG = "VCLogGlobal";

    /**
     * Created eagerly when the class loads, so getInstance returns this same object on every call
     * without locking.
     */
    private static VCLogGlobal instance = new VCLogGlobal();

    /**
     * Count of collected entries not yet saved. A timer tick saves commonLogCollect only when this
     * is above zero, and LogThread forces a save once it reaches CFG_MAX_LOG_NUM; init resets it
     * to 0.
     */
    public static int LOG_NUMBER = 0;						//upload log num
    public static int CFG_MAX_LOG_NUM;
    /**
     * Set together with CFG_CLIENT_CUR_ELAPSETIME in init and configure, so getServerTimeStamp can
     * extrapolate server time from the moment both were set.
     */
    public static long CFG_SERVER_TIMESTAMP;			//服务器等时器标准
    /**
     * Both the first delay and the repeat period of the timer, in milliseconds as Timer.schedule
     * expects; Timer.schedule rejects a negative delay or a period that is not positive.
     */
    public static int CFG_MAX_WAIT_TIME;
    /**
     * Makes any LogThread started while another is uploading return at once; cleared near the end
     * of LogThread.run.
     */
    public static boolean IS_SENDING;					//是否正在发送日志信息
    public static long CFG_CLIENT_CUR_ELAPSETIME;		//过去得时间点 eltapset


    private List<String> recordSendTags = new ArrayList<String>();

    //日志collect
    public static CommonLogCollect commonLogCollect;
    /**
     * Both collects are set to null by init; this class only ever calls save on commonLogCollect,
     * and only when it is non-null.
     */
    public static MoviePlayerLogCollect moviePlayerLogCollect;

    /**
     * Set by release; once true, LogThread marks tags that have no action records as SENT instead
     * of leaving them as they are.
     */
    private boolean isRelease = false;
    /**
     * Holds the thread started most recently; each checkAndSend replaces it, and stopThread
     * interrupts only that one.
     */
    private LogThread logThread = null;

    /**
     * Created as a daemon Timer (true), so the timer thread does not by itself keep the process
     * alive.
     */
    private static Timer logTimer;
    private static TimerTask logTimerTask;

    //参数从上面获取
    public static String mCurrentPlatform;
    public static String mBaseUrl;
    public static String mSentryDsn;
    public static String mUserId;
    public static String mDeviceId;

    public Context mContext = null;

    /**
     * private construction
     */
    private VCLogGlobal(){}

    /**
     * getInstance
     */
    public static VCLogGlobal getInstance(){
        return instance;
    }

    /**
     * 重置发送时间
     */
    private void resetSendTime(){

        // Cancel the old task and timer before making new ones so that only one periodic schedule
        // runs; a cancelled Timer cannot schedule again, hence the new instance.
        if(logTimerTask != null){
            logTimerTask.cancel();
        }

        if(logTimer != null){
            logTimer.cancel();
        }

        logTimer = new Timer(true);

        // Each tick first saves pending collected entries, so they can be part of the send check
        // that follows.
        logTimerTask = new TimerTask(){

            @Override
            public void run() {
                try{
                    if(commonLogCollect != null && LOG_NUMBER > 0){
                        commonLogCollect.save(true);
                    }
                    checkAndSend(false);
                }catch(Exception ex){
                    ex.printStackTrace();
                }

            }

        };

        // With CFG_MAX_WAIT_TIME 60000, the first run comes 60 s after this call and then every 60
        // s, so each resetSendTime pushes the next tick a full period away.
        logTimer.schedule(logTimerTask, CFG_MAX_WAIT_TIME, CFG_MAX_WAIT_TIME);
    }

    /**
     * 判断是否需要上传日志
     */
    public void checkAndSend(boolean start){

        // Starts a new thread on every call; overlapping runs are stopped only by the IS_SENDING
        // check inside run.
        logThread = new LogThread(start);
        logThread.start();

    }
    /**
     * 自定义日志携程
     */
    private class LogThread  extends Thread {

        /**
         * True for the send started by init. It forces the save below whatever the count, and it
         * selects getAllTagsWithoutSent instead of getAllTagsToSend.
         */
        private boolean forced = false;

        public LogThread(boolean isforced){
            forced = isforced;
        }

        @Override
        public void run() {
            super.run();

            if(IS_SENDING){
                return;
            }

            IS_SENDING = true;

            // With CFG_MAX_LOG_NUM 20 and LOG_NUMBER 20, the pending collect is saved before tags
            // are read, so its entries are included in this round.
            if(LOG_NUMBER >= CFG_MAX_LOG_NUM || forced){
                if(commonLogCollect != null){
                    commonLogCollect.save(true);
                }
            }

            // Operators exist only after init; before init the thread ends here.
            if(commonLogOperator == null){
                return;
            }

            ArrayList<String> allNeedSendLogsTag;
            if(forced) {
                allNeedSendLogsTag = commonLogOperator.getAllTagsWithoutSent();
            } else{
                allNeedSendLogsTag = commonLogOperator.getAllTagsToSend();
            }


            // Three cases: no tags means nothing is sent; fewer than 50 tags are uploaded one by
            // one; 50 or more means this round uploads nothing and only deletes failed tags.
            if(allNeedSendLogsTag.size() <= 0){
                // nothing to send
            }else if(allNeedSendLogsTag.size() < 50){


                for(String tag: allNeedSendLogsTag){

                    // One frame per tag: T holds the common header and A holds the combined action
                    // list.
                    LogFrame logFrame = new LogFrame();
                    ArrayList<ActionLog> actionList = new ArrayList<ActionLog>();

                    ArrayList<CommonLog> allCommonLogs =  commonLogOperator.getLogListByTag(tag);
                    if(allCommonLogs == null || allCommonLogs.size() == 0){
                        continue;
                    }
                    // Only the first common row for the tag is used as the frame header.
                    CommonLog commonLog = allCommonLogs.get(0);
                    logFrame.setT(commonLog);

                    // Actions are gathered in a fixed order: startup, ad, download, user action,
                    // then one entry per movie.
                    ArrayList<ActionLog> addtionalLogList = startUpLogOperator.getAllLogByTag(tag);
                    actionList.addAll(addtionalLogList);               //add startup
                    addtionalLogList = adLogOperator.getAllLogByTag(tag);
                    actionList.addAll(addtionalLogList);               //add ad
                    addtionalLogList = downloadLogOperator.getAllLogByTag(tag);
                    actionList.addAll(addtionalLogList);               //add download
                    addtionalLogList = userActionLogOperator.getAllLogByTag(tag);
                    actionList.addAll(addtionalLogList);				//add user action


                    // Each movie tag gives one ActionLog, the first movie row with its player rows
                    // attached through setP. A movie tag with no movie rows or no player rows is
                    // left out.
                    ArrayList<String> movieTagList = moviePlayerLogOperator.getAllMovieTagsToSend(tag);
                    for(String movieTag: movieTagList){
                        ArrayList<ActionLog> moviePlayerLogList = moviePlayerLogOperator.getAllLogByMovieTag(tag, movieTag);
                        if(moviePlayerLogList == null || moviePlayerLogList.size() == 0){
                            continue;
                        }
                        ActionLog actionLog = moviePlayerLogList.get(0);
                        //add movie players into it.
                        ArrayList<PlayLog> playerLogList = playerActionLogOperator.getAllLogByMovieTag(tag, movieTag);
                        if(playerLogList == null || playerLogList.size() <= 0){
                            continue;
                        }
                        actionLog.setP(playerLogList);//add player

                        actionList.add(actionLog);					//movie
                    }


                    //setting actionlist to logframe
                    if(actionList.size() <= 0){

                        if(isRelease){
                            commonLogOperator.updateStatus(tag, LOG_STATUS.SENT);
                            BelrafenLogUtil.i(TAG, "sendStatus is isRelease");
                        }
                        continue;
                    }


                    logFrame.setA(actionList);

                    try{


                        // Offline tags are marked FAILTOSEND without building or sending a
                        // payload.
                        if(NetworkUtil.isNetworkAvailable(mContext)){
                            BelrafenLogUtil.i(TAG, "LogJSON.generateJSON(logFrame):" + LogJSON.generateJSON(logFrame));
                            BelrafenLogUtil.i(TAG, "LogJSON.generateJSON(logFrame).getBytes():" + LogJSON.generateJSON(logFrame).getBytes().length);
                            //压缩字符串
                            byte [] data = Gzip.compressByByte(LogJSON.generateJSON(logFrame).getBytes("UTF-8"));

                            // An empty compression result skips the tag and leaves its status
                            // untouched.
                            if(data == null || data.length <= 0){
                                continue;
                            }

                            BelrafenLogUtil.i(TAG, "data:" + data.length);

                            //加密
                            byte [] encryData = Encrypt.encryptionLogInfoByByte(data);

                            BelrafenLogUtil.i(TAG, "compress data length:" + encryData.length);

                            if(encryData == null || encryData.length == 0){
                                continue;
                            }

                            // sendToServer writes the tag status itself; the return value here is
                            // only logged.
                            boolean sendStatus = sendToServer(tag, encryData);
                            BelrafenLogUtil.i(TAG, "sendStatus:" + sendStatus);
                        } else{
                            commonLogOperator.updateStatus(tag, LOG_STATUS.FAILTOSEND);
                            BelrafenLogUtil.i(TAG, "sendStatus is no net");
                        }

                    }catch(Exception ex){
                        // Any exception while serializing, compressing, encrypting or sending
                        // marks this tag FAILTOSEND, and the loop moves on to the next tag.
                        ex.printStackTrace();
                        commonLogOperator.updateStatus(tag, LOG_STATUS.FAILTOSEND);
                        BelrafenLogUtil.i(TAG, "sendStatus is Exception");
                    }
                }


            } else{
                // When 50 or more tags are waiting, this round deletes the failed ones instead of
                // uploading.
                removeAllSendFailedLog();
            }

            // Runs after every branch and deletes, from all seven tables, the tags that
            // getAllTagsToRemove reports.
            removeAllSentLog();


            // Restarting the timer here puts the next periodic check a full CFG_MAX_WAIT_TIME
            // after this round ends.
            resetSendTime();

            // Cleared before the sleep, so a new LogThread can already start during the 300 ms
            // pause.
            IS_SENDING = false;

            try{
                // Only delays the end of this thread; an interrupt from stopThread ends the sleep
                // early, and the catch swallows it.
                Thread.sleep(300);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }

    }

    /**
     * configure log system
     * @param maxLogNum
     * @param maxWaitTime
     * @param serverTimeStamp
     */
    public void configure(int maxLogNum, int maxWaitTime, long serverTimeStamp){

        // Re-anchors server time by pairing the new timestamp with the current elapsed realtime.
        CFG_MAX_LOG_NUM = maxLogNum;				//最大log的条数 当达到这么多条时 发送日志信息
        CFG_SERVER_TIMESTAMP = serverTimeStamp;		//服务器时间戳信息
        CFG_CLIENT_CUR_ELAPSETIME = SystemClock.elapsedRealtime();	//系统开机到现在的时间

        // The timer is rebuilt only when the wait time changes; with the same value the current
        // schedule keeps running.
        if(maxWaitTime != CFG_MAX_WAIT_TIME){
            CFG_MAX_WAIT_TIME = maxWaitTime;			//最大等待上传时间

            if(logTimerTask != null){
                logTimerTask.cancel();
            }

            if(logTimer != null){
                logTimer.cancel();
            }

            logTimer = new Timer(true);

            logTimerTask = new TimerTask(){

                @Override
                public void run() {
                    try{
                        if(commonLogCollect != null && LOG_NUMBER > 0){
                            commonLogCollect.save(true);
                        }
                        checkAndSend(false);
                    }catch(Exception ex){
                        ex.printStackTrace();
                    }

                }

            };

            logTimer.schedule(logTimerTask, CFG_MAX_WAIT_TIME, CFG_MAX_WAIT_TIME);
        }

    }

    /**
     * 获取服务器时间戳
     */
    public long getServerTimeStamp(){

        // elapsedRealtime counts up from boot, including deep sleep, and is not moved by
        // wall-clock changes. Anchored at 1,000,000 when elapsed was 5,000, a call at elapsed
        // 65,000 returns 1,060,000.
        long curElapsetion = SystemClock.elapsedRealtime();

        long elapsetionPeriod = curElapsetion - CFG_CLIENT_CUR_ELAPSETIME;

        return CFG_SERVER_TIMESTAMP + elapsetionPeriod;
    }

    //**************日志存对应的数据库操作类********************
    public CommonLogOperator commonLogOperator;							//公共信息 操作类
    /**
     * One operator per log table, built in init; each looks up and deletes rows by the shared tag.
     */
    public ADLogOperator adLogOperator;
    public DownloadLogOperator downloadLogOperator;
    public StartUpLogOperator startUpLogOperator;
    public MoviePlayerLogOperator moviePlayerLogOperator;
    public PlayerActionLogOperator playerActionLogOperator;
    public UserActionLogOperator userActionLogOperator;


    /**
     * Assigns the static fields through this; the steps run in order: store config, build
     * operators, clear collects, start a forced send, then start the timer.
     */
    public void init(Context context, int maxLogNum, int maxWaitTime, long serverTimeStamp, String mCurrentPlatform, String mBaseUrl, String mSentryDsn, String mUserId, String mDeviceId){

        mContext = context;
        LOG_NUMBER = 0;
        IS_SENDING = false;
        this.mCurrentPlatform = mCurrentPlatform;
        this.mBaseUrl = mBaseUrl;
        this.mSentryDsn = mSentryDsn;
        this.mUserId = mUserId;
        this.mDeviceId = mDeviceId;

        //配置信息
        CFG_MAX_LOG_NUM = maxLogNum;
        CFG_MAX_WAIT_TIME = maxWaitTime;
        CFG_SERVER_TIMESTAMP = serverTimeStamp;
        CFG_CLIENT_CUR_ELAPSETIME = SystemClock.elapsedRealtime();


        //init log operator
        commonLogOperator = new CommonLogOperator(mContext);
        adLogOperator = new ADLogOperator(mContext);
        downloadLogOperator = new DownloadLogOperator(mContext);
        moviePlayerLogOperator = new MoviePlayerLogOperator(mContext);
        playerActionLogOperator = new PlayerActionLogOperator(mContext);
        startUpLogOperator = new StartUpLogOperator(mContext);
        userActionLogOperator = new UserActionLogOperator(mContext);


        commonLogCollect = null;

        moviePlayerLogCollect = null;

        // The forced send runs on its own thread and uses getAllTagsWithoutSent, so tags stored
        // before this init are also picked up.
        checkAndSend(true);

        logTimer = new Timer(true);

        logTimerTask = new TimerTask() {

            @Override
            public void run() {

                try {
                    if (commonLogCollect != null && LOG_NUMBER > 0) {
                        commonLogCollect.save(true);
                    }
                    checkAndSend(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

        };

        // Same schedule as resetSendTime: the first tick comes one CFG_MAX_WAIT_TIME after init.
        logTimer.schedule(logTimerTask, CFG_MAX_WAIT_TIME, CFG_MAX_WAIT_TIME);

    }

    /**
     * release self
     */
    public void release(Context context){

        // Stays true afterwards, changing how LogThread handles tags with no actions.
        isRelease = true;

        // Stops future ticks only; a LogThread already running carries on, and stopThread is the
        // call that interrupts it.
        if(logTimerTask != null){
            logTimerTask.cancel();
        }

        if(logTimer != null){
            logTimer.cancel();
        }

        if(LOG_NUMBER > 0){
        }
    }

    /**
     * String status codes passed to commonLogOperator.updateStatus; this class itself writes only
     * SENT and FAILTOSEND.
     */
    public static class LOG_STATUS{
        public static final String NEW = "0";
        public static final String NEEDSEND = "1";
        public static final String SENT = "2";
        public static final String FAILTOSEND = "3";
    }

    /**
     * String codes for the kinds of log record; none of them is read within this class.
     */
    public static class LOG_TYPE{
        public static final String STARTUP = "0";
        public static final String MOVIEPLAY = "1";
        /**
         * 用户操作 埋点
         */
        public static final String USERACTION = "2";
        /**
         * download log info
         */
        public static final String DOWNLOAD = "3";
        /**
         * ad log info
         */
        public static final String ADVERTISE = "4";
        /**
         * trailer log info
         * */
        public static final String TRAILERPLAY = "5";

        /**
         * live
         */
        public static final String LIVE = "6";

        public static final String FLOAT_MOVIE = "8";
    }

    /**
     * 发送待需要发送的到数据看
     */
    public boolean sendToServer(String tag, byte [] encryData){

        BelrafenLogUtil.i(TAG, "sendToServer tag:" + tag);

        String baseUrl = mBaseUrl;

        // With no base URL it returns false without touching the tag's status.
        if(TextUtils.isEmpty(baseUrl)){
            BelrafenLogUtil.i(TAG, "log base url is null");
            return false;
        }

        // The token comes from the estimated server time, so it relies on the anchor set by init
        // or configure.
        String token = Token.getToken(getInstance().getServerTimeStamp());
        Call<ResponseBody> bc = RequestManage.getRequest(baseUrl).submitLog(token, encryData, "v1");
        try {
            // execute blocks the calling thread until the response arrives, which here is the
            // LogThread.
            Response<ResponseBody> result = bc.execute();
            // isSuccessful is true only for HTTP codes 200 to 299; any other code marks the tag
            // FAILTOSEND.
            if (result.isSuccessful()) {
                BelrafenLogUtil.i(TAG, "日志发送成功");

                commonLogOperator.updateStatus(tag, LOG_STATUS.SENT);

                return true;
            } else {
                BelrafenLogUtil.i(TAG, "日志发送失败：" + result.code());
                commonLogOperator.updateStatus(tag, LOG_STATUS.FAILTOSEND);
                return false;
            }
        } catch (Exception e) {
            // Network or I/O errors also mark the tag FAILTOSEND, and the method falls through to
            // return false.
            e.printStackTrace();
            BelrafenLogUtil.i(TAG, "日志发送失败");
            commonLogOperator.updateStatus(tag, LOG_STATUS.FAILTOSEND);
        }
        return false;
    }

    /**
     * 移除所有已经发送成功的消息数据请
     */
    public void removeAllSentLog(){

        BelrafenLogUtil.i(TAG, "removeAllSentLog");

        ArrayList<String> allSentLogs = commonLogOperator.getAllTagsToRemove();

        for(String tag: allSentLogs){

            BelrafenLogUtil.i(TAG, "removeAllSentLog tag:" + tag);

            // Rows are deleted from the six action tables first and from the common table last,
            // all matched by tag.
            adLogOperator.deleteByTag(tag);
            downloadLogOperator.deleteByTag(tag);
            startUpLogOperator.deleteByTag(tag);
            userActionLogOperator.deleteByTag(tag);
            moviePlayerLogOperator.deleteByTag(tag);
            playerActionLogOperator.deleteByTag(tag);
            commonLogOperator.deleteByTag(tag);
        }
    }

    /**
     * 移除所有的已经发送失败的消息
     */
    public void removeAllSendFailedLog(){

        // Same cascade as removeAllSentLog, applied to the tags from getAllTagsSendFailed.
        ArrayList<String> allSentLogs = commonLogOperator.getAllTagsSendFailed();

        for(String tag: allSentLogs){
            adLogOperator.deleteByTag(tag);
            downloadLogOperator.deleteByTag(tag);
            startUpLogOperator.deleteByTag(tag);
            userActionLogOperator.deleteByTag(tag);
            moviePlayerLogOperator.deleteByTag(tag);
            playerActionLogOperator.deleteByTag(tag);
            commonLogOperator.deleteByTag(tag);
        }
    }

    public void setActionLog(String actionDetail) {
        // Passes empty strings, so no suffix and no secondary status are stored.
        setActionLog(actionDetail, "", "");
    }

    public void setActionToPlayLog(String tag, String movieId, String actionDetail, String actionDetail_a_3, String actionStatus, String secondaryStatus ) {

        // Builds "tag|movieId|kind|detail|a3", with "|status" added when actionStatus is not
        // empty. A detail containing "forward" or "backward" gives kind "drag", one containing
        // "psfailed" gives "tag", and anything else gives "click".
        UserActionLogCollect userActionInfo = new UserActionLogCollect();
        String click = "";
        if(actionDetail.contains("forward") ||  actionDetail.contains("backward") ){
            click = "drag";
        }else if(actionDetail.contains("psfailed") ){
            click = "tag";
        }else{
            click = "click";
        }
        if(actionStatus != null && !"".equals(actionStatus)) {
            userActionInfo.actionDetail_a_1 = tag + "|" + movieId + "|" + click + "|" + actionDetail + "|" + actionDetail_a_3 + "|" + actionStatus;
        }else {
            userActionInfo.actionDetail_a_1 = tag + "|" + movieId + "|" + click + "|" + actionDetail + "|" + actionDetail_a_3;
        }
        // Start and end are both the current estimated server time, read by two separate calls.
        userActionInfo.actionStartTime_a_2 = getInstance().getServerTimeStamp() + "";
        userActionInfo.actionEndTime_a_3 = getInstance().getServerTimeStamp() + "";
        userActionInfo.actionStatus_a_4 = "0";
        userActionInfo.actionStatus_a_5 = secondaryStatus;

        //保存数据
        userActionInfo.save();
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    public void setActionLog(String actionDetail, String actionDetail_a_3) {
        setActionLog(actionDetail, actionDetail_a_3, "");
    }

    public void setActionLog(String actionDetail,String actionDetail_a_3, String secondaryStatus) {
        UserActionLogCollect userActionInfo = new UserActionLogCollect();
        // The suffix is appended only when it is not empty, so ("play", "home") gives "play|home"
        // and ("play", "") gives "play".
        if(actionDetail_a_3 != null && !"".equals(actionDetail_a_3)) {
            userActionInfo.actionDetail_a_1 = actionDetail + "|" + actionDetail_a_3;
        }else {
            userActionInfo.actionDetail_a_1 = actionDetail;
        }
        userActionInfo.actionStartTime_a_2 = getInstance().getServerTimeStamp() + "";
        userActionInfo.actionEndTime_a_3 = getInstance().getServerTimeStamp() + "";
        userActionInfo.actionStatus_a_4 = "0";
        userActionInfo.actionStatus_a_5 = secondaryStatus;

        //保存数据
        userActionInfo.save();

    }

    public void setActionLog(String tag, String movieId, String actionDetail,String actionDetail_a_3) {
        UserActionLogCollect userActionInfo = new UserActionLogCollect();
        String click = "";
        if(actionDetail.contains("forward") ||  actionDetail.contains("backward") ){
            click = "drag";
        }else if(actionDetail.contains("psfailed") ){
            click = "tag";
        }else{
            click = "click";
        }
        // Picks the kind the same way as setActionToPlayLog, but always appends actionDetail_a_3,
        // so an empty one leaves a trailing "|" and a null one becomes the text "null".
        userActionInfo.actionDetail_a_1 = tag + "|"+ movieId + "|"+ click + "|" + actionDetail ;
        userActionInfo.actionDetail_a_1 += "|" + actionDetail_a_3;
        userActionInfo.actionStartTime_a_2 = getInstance().getServerTimeStamp() + "";
        userActionInfo.actionEndTime_a_3 = getInstance().getServerTimeStamp() + "";
        userActionInfo.actionStatus_a_4 = "0";
        // This overload always stores an empty secondary status.
        userActionInfo.actionStatus_a_5 = "";

        //保存数据
        userActionInfo.save();

    }
    /**
     * stop thread method.
     */
    public void stopThread(){
        if(logThread != null){
            // The upload loop never checks the interrupt flag, so only the final sleep responds to
            // the interrupt.
            logThread.interrupt();
            logThread = null;
        }
    }
}
