/*
 * Runs the network diagnosis screen: it takes the movie to test from the launching intent or, when
 * no play address is given, from the first play-history row, requests the CDN test configuration,
 * and ticks a one-second timer while diagnosis runs. A DiagnosisHandler starts NetDiagUtils with
 * the CDN list and movie info on START_DIAGNOSIS_MESSAGE, and on FINISH_DIACNOSIS_MESSAGE opens
 * DiagnosisProcessPlayActivity with the result and play address, then finishes. mCdnList,
 * mDiagnosisResult, diagnosisPlayUrl and diagnosisLog have package access and are not assigned in
 * this class; the handler and the log upload task read them. onDestroy stops the timer, the
 * diagnosis and the animation.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belrafen.terminal.compress.Gzip;
import cn.belrafen.terminal.security.Encrypt;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.request.RequestManage;
import cn.belrafen.vclog.utils.Token;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.database.operator.HistoryMovieOperator;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.persioncenter.cdndata.MoviceInfo;
import com.belrafen.cinema.pad.entity.persioncenter.cdndata.NewCdnInfoEntity;
import com.belrafen.cinema.pad.entity.persioncenter.diagnosisinfo.UploadDiagnosisResult;
import com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis.NetDiagUtils;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.DiagnosisProgress;
import com.belrafen.vcinemalibrary.request.Network;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import retrofit2.Response;

public class DiagnosisProcessActivity extends PumpkinBaseActivity implements View.OnClickListener {

    private final static String TAG = "DiagnosisProcessActivity";

    /**
     * 开始诊断的 message
     */
    static final int START_DIAGNOSIS_MESSAGE = 2000;

    /**
     * 完成诊断的 message
     */
    static final int FINISH_DIACNOSIS_MESSAGE = 2001;

    /**
     * Created during field initialisation on the main thread, so it uses the main looper and its
     * runnables and messages run on the UI thread.
     */
    DiagnosisHandler mHandler = new DiagnosisHandler(this);
    /**
     * 用于当网络出错的时候弹一次 {@link ToastUtil#showToast(int, int)}
     */
    private boolean isHasShowNETWorkError = false;

    /**
     * 影片播放地址，由于是诊断功能，因此需要从播放页获取该参数
     */
    private String playUrl = "";

    /**
     * 影片清晰度，由于是诊断功能，因此需要从播放页获取该参数
     */
    private String definition = "";

    /**
     * 影片的解码方式
     */
    private int decodeType = 0;

    /**
     * 源影片id
     */
    private String sourceMovieId = "0";
    private String userId;
    private String fromPageCode;

    /**
     * Passed to startDiag as it stands when the start message is handled.
     */
    List<NewCdnInfoEntity> mCdnList;

    /**
     * Counts timer ticks, one per second; only DiagnosisTimer changes it.
     */
    private int mCountDiagnosisTime = 0;
    /**
     * Replaced by the database result in loadLastHistoryPlayUrl, so it can become null there.
     */
    private ArrayList<History> historyList = new ArrayList<>();

    DiagnosisProgress mProgress;

    /**
     * 诊断日志
     */
    String diagnosisLog;

    /**
     * 诊断结果
     */
    UploadDiagnosisResult mDiagnosisResult;
    /**
     * Sent to the play-test page under DIAFNOSIS_PLAY_URL when the finish message is handled.
     */
    String diagnosisPlayUrl;
    private ImageView mBackImage;
    private GifImageView mGifImageView;
    private GifDrawable gifDrawable;
    private TextView mDiagnosisTip;

    private MoviceInfo mMoviceInfo;

    private RelativeLayout layoutDiagnosisProcess;

    /**
     * 诊断计时，每秒执行一次
     */
    class DiagnosisTimer implements Runnable {
        public DiagnosisTimer() {

        }

        @Override
        public void run() {
            // Each run adds one, so from the 30th run, about 30 seconds after onCreate first posts
            // it, the tip shows and stays visible.
            mCountDiagnosisTime++;
            BelrafenLogUtil.e(TAG, "mCountDiagnosisTime:" + mCountDiagnosisTime);
            /**
             * 当诊断时间达到30秒的时候，显示提示信息
             */
            if (mCountDiagnosisTime >= 30) {
                mDiagnosisTip.setVisibility(View.VISIBLE);
            }
            // Checked on every tick, but the flag limits the toast to the first tick without a
            // network; it is never reset when the network comes back.
            if (!NetworkUtil.isNetworkAvailable(DiagnosisProcessActivity.this) && (!isHasShowNETWorkError)) {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
                isHasShowNETWorkError = true;
            }
            // Re-posting itself keeps the timer going until onDestroy removes it; without that
            // removal it would keep firing after the screen closes.
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * One shared instance, so removeCallbacks in onDestroy matches the runnable posted in onCreate
     * and by run itself.
     */
    private DiagnosisTimer timerRunnable = new DiagnosisTimer();

    /**
     * Both initData paths end here, so mMoviceInfo exists before onCreate requests the CDN
     * configuration.
     */
    private void buildMovieInfo() {
        mMoviceInfo = new MoviceInfo();

        mMoviceInfo.setDecodeType(decodeType);
        mMoviceInfo.setDefinition(definition);
        mMoviceInfo.setPlayUrl(playUrl);
        mMoviceInfo.setSourceMovieId(sourceMovieId);

        BelrafenLogUtil.d(TAG, "mMoviceInfo = " + mMoviceInfo.toString());
    }

    /**
     * 获取页面跳转所携带的 影片的一些相关信息
     */
    private void initData() {
        BelrafenLogUtil.d(TAG, "initData()");
        Intent intent = getIntent();
        // On the history path, playUrl and definition keep these intent values, which may be null
        // or empty; only sourceMovieId changes there.
        playUrl = intent.getStringExtra("playUrl");
        definition = intent.getStringExtra("definition");
        fromPageCode = intent.getStringExtra("FROM_PAGE_CODE");
        /**
         * 如果播放页面传递过来的 播放地址 为空，则从本地数据库读取历史播放记录的第一条
         */
        if (TextUtils.isEmpty(playUrl)) {
            loadLastHistoryPlayUrl();
        } else {
            if (playUrl == null) {
                playUrl = "";
            }
            if (definition == null) {
                definition = "";
            }

            buildMovieInfo();
        }
    }

    @Override
    public void onBackPressed() {
        BelrafenLogUtil.e(TAG, "mFromPageCode:" + fromPageCode);
        // Records the action with the code of the page this screen was opened from, before the
        // normal back handling finishes the activity.
        VCLogGlobal.getInstance().setActionLog("ND9", fromPageCode);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.diagnosis_process_back) {
            BelrafenLogUtil.e(TAG, "mFromPageCode:" + fromPageCode);
            VCLogGlobal.getInstance().setActionLog("ND8");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_diagnosis_process);

        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mBackImage = (ImageView) findViewById(R.id.diagnosis_process_back);
        mProgress = (DiagnosisProgress) findViewById(R.id.image_process);
        mBackImage.setOnClickListener(this);

        mGifImageView = (GifImageView) findViewById(R.id.diagnosis_process_image);
        // The cast and the start call below need the layout's GifImageView to hold a GifDrawable.
        gifDrawable = (GifDrawable)mGifImageView.getDrawable();
        gifDrawable.start();
        gifDrawable.setLoopCount(100);

        mDiagnosisTip = (TextView) findViewById(R.id.diagnosis_tip);
        layoutDiagnosisProcess = (RelativeLayout) findViewById(R.id.layout_diagnosis_process);

        /**
         * 获取 播放地址
         */
        initData();

        /**
         * 获取cdn 数据
         */
        requestNetworkTestConf();
        // The first tick runs one second after creation, so mCountDiagnosisTime counts whole
        // seconds on screen.
        mHandler.postDelayed(timerRunnable, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(timerRunnable);
        // Stops any diagnosis NetDiagUtils is still running for this screen, then stops the
        // animation.
        NetDiagUtils.getInstance().stopDiag();
        gifDrawable.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On SDK versions above 18, immersive sticky mode hides the status and navigation bars and
        // a swipe shows them only briefly; older versions only hide the status bar. It is applied
        // on each resume because the system can bring the bars back while the activity is in the
        // background.
        if (Build.VERSION.SDK_INT > 18) {
            layoutDiagnosisProcess.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            layoutDiagnosisProcess.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * 从播放记录中获取最后一条播放数据，以便于 修复的时候，能够播放
     */
    private void loadLastHistoryPlayUrl() {
        BelrafenLogUtil.d(TAG, "getLastHistoryPlayUrl()");
        // Uses the first element the operator returns as the record to test.
        HistoryMovieOperator operator = new HistoryMovieOperator(this);
        historyList = operator.getHistoryInfoList();
        // A null or empty history leaves sourceMovieId at "0" but still builds the movie info.
        if (historyList != null && historyList.size() != 0) {
            History history = historyList.get(0);
            if (history != null) {
                /**
                 * 判断影片的类型是不是电影.
                 *  如果：是电影，记录源电影标识
                 *   否则：记录剧集标识
                 */
                if (history.movie_type == 1) {
                    sourceMovieId = history.movie_id + "";
                } else {
                    sourceMovieId = history.movie_season_series_id + "";
                }
                BelrafenLogUtil.e(TAG, "mSourceMovieId:" + sourceMovieId + ";name:" + history.movie_name);
            }
        }
        buildMovieInfo();
    }

    /**
     * 请求 测试网络 conf 信息
     */
    private void requestNetworkTestConf() {
        // The reply is handled by CdnListCallback, which is built with this activity.
        RequestManager.get_new_network_test_conf_info(new CdnListCallback(this));
    }

    /**
     * 上传网络诊断分析结果
     *
     * @param result 诊断结果
     */
    final void submitNetworkAnalysis(UploadDiagnosisResult result) {

        // The result is sent with a NetAnalysisCallback bound to this activity.
        RequestManager.network_analysis_info(result, new NetAnalysisCallback(this));
    }

    //**************************** 内部类

    public class SubmitDiagnosisLogTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a background thread, so the blocking execute() below does not stall the UI.
            String token = Token.getToken();
            String deviceId = UserInfoGlobal.getInstance().getmDeviceId();

            try {
                // The log is encoded as UTF-8, gzip-compressed, then encrypted, and the encrypted
                // bytes are what gets uploaded; a null diagnosisLog throws here and is caught
                // below, so nothing is sent.
                byte[] gzipLog = Gzip.compressByByte(diagnosisLog.getBytes("UTF-8"));
                byte[] encryptLog = Encrypt.encryptionLogInfoByByte(gzipLog);

                //提交日志
                Response response
                        = RequestManage.getRequest(Network.getLogBaseUrl()).submitDiagnosisLog(token, deviceId, userId,
                        "doras", encryptLog).execute();
                // execute() waits for the reply; success or the HTTP error code is only logged.
                if (response.isSuccessful()) {
                    BelrafenLogUtil.e(TAG, "response.isSuccessful()");
                } else {
                    BelrafenLogUtil.e(TAG, "fail:" + response.code());
                }
            } catch (Exception e) {
                // Failures in compression, encryption or the request are printed and the task
                // still completes, so onPostExecute runs either way.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the UI thread after the upload attempt, whatever its outcome, and moves the
            // bar to 95.
            mProgress.setProgress(95);

        }
    }


    //********************************Handler
    class DiagnosisHandler extends Handler {
        /**
         * The weak reference lets handleMessage check whether the activity is gone or finishing
         * before it acts on a message.
         */
        WeakReference<DiagnosisProcessActivity> mActivity;

        public DiagnosisHandler(DiagnosisProcessActivity activity) {
            mActivity = new WeakReference<DiagnosisProcessActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            DiagnosisProcessActivity theActivity = mActivity.get();
            // Messages arriving once the activity is gone or finishing are dropped, so no
            // diagnosis starts and no page opens then.
            if (null == theActivity || theActivity.isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                /**开始诊断**/
                case START_DIAGNOSIS_MESSAGE:
                    // Kept in the field so the log upload task sends the same user id; appending
                    // "" turns it into text.
                    userId = UserInfoGlobal.getInstance().getUserId() + "";
                    String phone = UserInfoGlobal.getInstance().getPhone();

                    // DiagnosisCompleteCallback is given this handler.
                    NetDiagUtils.getInstance().startDiag(DiagnosisProcessActivity.this, userId, phone, mCdnList, mMoviceInfo, new DiagnosisCompleteCallback(this));
                    break;
                /**
                 * 完成诊断
                 */
                case FINISH_DIACNOSIS_MESSAGE:
                    mProgress.setProgress(100);

                    Intent intent = new Intent(DiagnosisProcessActivity.this, DiagnosisProcessPlayActivity.class);
                    intent.putExtra("DIAGNOSIS", "DIAGNOSIS");
                    // These keys must match those read in DiagnosisProcessPlayActivity, including
                    // DIAFNOSIS_PLAY_URL exactly as written.
                    intent.putExtra("DIAFNOSIS_PLAY_URL", diagnosisPlayUrl);
                    // Read back there with getSerializableExtra, so UploadDiagnosisResult has to
                    // stay Serializable.
                    intent.putExtra("DIAGNOSIS_RESULT", mDiagnosisResult);
                    intent.putExtra("FROM_PAGE_CODE", fromPageCode);
                    startActivity(intent);
                    // Finishing here means back from the play page does not return to this screen.
                    DiagnosisProcessActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    }
}
