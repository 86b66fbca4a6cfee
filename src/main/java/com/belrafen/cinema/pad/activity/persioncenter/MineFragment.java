/*
 * Drives the personal-center screen: it shows the signed-in user's profile, VIP end date, points,
 * message badge and lab red dot, and opens a dialog or activity for each tapped row. User data
 * arrives through IMineView callbacks from MinePresenterImpl, and bindUserInfo both persists it to
 * SPUtils and fills the views. Changing the avatar is a chain of activity results: camera (41001)
 * or album (41002) leads to CropImageActivity (41003), then compression posts 41007 to
 * WeakHandler, then handleCroppedImage shows the round bitmap and uploads. A QR scan result is
 * posted to the same handler and sent as a login request. imageUri, photoFileName and userPoints
 * are shared between the steps that write them and the later callbacks that read them.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.common.view.library.croping.CropImageActivity;
import com.common.view.library.croping.UtilMethod;
import com.common.view.library.precyclerview.util.VDUtility;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.messages.MessageActivity;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.CollectDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.FeedbackDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.HistoryDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.MySettingDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.PersonalInfoDialog;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.IMinePresenter;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.MinePresenterImpl;
import com.belrafen.cinema.pad.activity.persioncenter.view.IMineView;
import com.belrafen.cinema.pad.activity.pumpkinlab.PumpkinLabActivity;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinBaseLazyFragment;
import com.belrafen.cinema.pad.entity.ActivityListEntity;
import com.belrafen.cinema.pad.entity.aboutme.AboutMeResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.user.UserPointsResult;
import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.PumpkinHandleServiceManager;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.InternationalRenewDialog;
import com.belrafen.cinema.pad.zxing.app.CaptureActivity;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;
import com.belrafen.vcinemalibrary.utils.Utils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 我的
 */

public class MineFragment extends PumpkinBaseLazyFragment implements View.OnClickListener, IMineView {

    /**
     * Wrapper around the activity banner; it is found in findViewById, and BannerClickListener
     * receives this fragment so it can react to taps.
     */
    LinearLayout activityLayout;
    Banner activityBanner;
    List<ActivityListEntity> activityList;
    private ImageView headImage;
    private ImageView headBgImage;
    private TextView userNameText;
    private TextView phoneText;
    private RelativeLayout renewLayout;
    private RelativeLayout aboutMeLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout collectLayout;
    private RelativeLayout historyLayout;
    private RelativeLayout settingLayout;
    private RelativeLayout scanLayout;
    private RelativeLayout userPointsLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout userInfoLayout;
    /**
     * Shares the same state and content as labRedPoint below; the dot shows until
     * IS_USE_SPEED_FUNCTION has been stored as true.
     */
    RelativeLayout labLayout;

    TextView vipEndDateText;
    private TextView pointsText;
    private TextView levelText;
    private TextView messageNumText;

    private static final String TAG = "MineFragment";

    /**
     * Created in findViewById, so any lifecycle callback that can run before the view exists has
     * to null-check it, as onResume and onHiddenChanged do.
     */
    IMinePresenter presenter;
    Map<String, String> requestParams = new HashMap<String, String>();
    FeedbackDialog feedbackDialog;
    PersonalInfoDialog personalInfoDialog;
    private MySettingDialog settingDialog;
    /**
     * Written by getUserPointsSuccess and read by the handler's MSG_UPDATE_POINTS case, which
     * shows it in pointsText.
     */
    private int userPoints;

    /**
     * Posting here routes results from the crop compressor and the QR scanner back to this
     * fragment; the handler holds it only weakly and drops messages once the fragment has been
     * collected.
     */
    private MineFragment.WeakHandler mHandler = new MineFragment.WeakHandler(this);

    /**
     * Set by openCamera or takephotoForXiaomi before the camera starts; the 41001 result only
     * moves on to cropping when it is non-null and non-empty.
     */
    private Uri imageUri;//拍照或相册选择 裁剪之前的uri

    private static final int REQUEST_SCAN_CODE = 1;
    private static final int MSG_QR_LOGIN = 2;
    private static final int MSG_UPDATE_POINTS = 3;
    private static final int REQUEST_PERMISSION_ALBUM = 4;//相册权限
    private static final int REQUEST_PERMISSION_CAMERA_MIUI = 5;
    private static final int REQUEST_PERMISSION_CAMERA = 6;
    private String aboutMeUrl;//联系我们的地址
    /**
     * Passed to UtilMethod.readPictureDegree after the camera returns. openCamera on SDK 24 and
     * above turns it into the full path under PHOTO_DIR, while takephotoForXiaomi leaves it as a
     * bare file name.
     */
    private String photoFileName; // 图片名称

    /**
     * Evaluated once, when the class loads; both camera methods write their photo file into this
     * folder.
     */
    private static final String PHOTO_DIR = Environment.getExternalStorageDirectory() + "/DCIM";

    private View labRedPoint;

    /**
     * Lazy-load hook: each of the two requests goes through RequestManager with a callback object
     * that receives this fragment.
     */
    @Override
    public void loadDataStart() {
        // 获取快进快退开关状态
        loadPlaybackSpeedStatus();
        // 隐私设置
        loadLawSystemConfig();
    }

    @Override
    protected void noNetView() {
        // Shows a 2000 ms toast in place of an offline layout.
        ToastUtil.showToast(R.string.net_error_check_net, 2000);

    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null parent means root layout_* attributes in the XML are not resolved against a
        // container at inflate time.
        return inflater.inflate(R.layout.new_fragment_mine, null);
    }

    @Override
    protected void findViewById(View view) {
        // Created before any click listener is registered, so every onClick path can use presenter
        // without a null check.
        presenter = new MinePresenterImpl(this);
        userInfoLayout = (RelativeLayout) view.findViewById(R.id.ll_user_info);
        userInfoLayout.setOnClickListener(this);

        // The left margin is a fixed fraction, 750/1888, of the screen edge minus base_dimen_160.
        // For example, with a 2000 px edge and a 112 px dimen: (2000 − 112) × 750 / 1888 = 750 px.
        int minMargin = (int) ((ScreenUtils.getScreenWidth(getActivity()) - getActivity().getResources().getDimension(R.dimen.base_dimen_160)) * 750.0f / 1888.0f);
        // In portrait the height is the longer edge, so the margin is always computed from the
        // longer side and looks the same in either orientation.
        if (ScreenUtils.getScreenWidth(getActivity()) < ScreenUtils.getScreenHeight(getActivity())) {
            minMargin = (int) ((ScreenUtils.getScreenHeight(getActivity()) - getActivity().getResources().getDimension(R.dimen.base_dimen_160)) * 750.0f / 1888.0f);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = minMargin;
        userInfoLayout.setLayoutParams(lp);

        headImage = (ImageView) view.findViewById(R.id.image_head);
        headImage.setImageResource(R.mipmap.userphoto_login);
        headBgImage = (ImageView) view.findViewById(R.id.image_head_bg);
        userNameText = (TextView) view.findViewById(R.id.text_user_name);
        phoneText = (TextView) view.findViewById(R.id.text_user_phone);
        renewLayout = (RelativeLayout) view.findViewById(R.id.rl_renew);
        renewLayout.setOnClickListener(this);
        labLayout = (RelativeLayout) view.findViewById(R.id.rl_lab);
        labLayout.setOnClickListener(this);
        scanLayout = (RelativeLayout) view.findViewById(R.id.rl_scan);
        scanLayout.setOnClickListener(this);
        feedbackLayout = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        feedbackLayout.setOnClickListener(this);
        aboutMeLayout = (RelativeLayout) view.findViewById(R.id.rl_about_me);
        aboutMeLayout.setOnClickListener(this);
        collectLayout = (RelativeLayout) view.findViewById(R.id.rl_collect);
        collectLayout.setOnClickListener(this);
        settingLayout = (RelativeLayout) view.findViewById(R.id.rl_setting);
        settingLayout.setOnClickListener(this);
        vipEndDateText = (TextView) view.findViewById(R.id.text_vip_end_date);
        userPointsLayout = (RelativeLayout) view.findViewById(R.id.rl_user_points);
        userPointsLayout.setOnClickListener(this);
        pointsText = (TextView) view.findViewById(R.id.text_user_points);
        levelText = (TextView) view.findViewById(R.id.text_user_level);
        messageLayout = (RelativeLayout) view.findViewById(R.id.rl_message);
        messageLayout.setOnClickListener(this);
        historyLayout = (RelativeLayout) view.findViewById(R.id.rl_history);
        historyLayout.setOnClickListener(this);
        messageNumText = (TextView) view.findViewById(R.id.tv_mine_message_num);

        // 实验室加个小红点
        labRedPoint = view.findViewById(R.id.view_lab_red_point);
        // The dot is hidden only once the speed-function flag is true. bindUserInfo only ever sets
        // that flag to true, so once hidden the dot stays hidden; onResume repeats this check.
        boolean isShowLabRedPoint = SPUtils.getInstance().getBoolean("IS_USE_SPEED_FUNCTION");
        if (isShowLabRedPoint) {
            labRedPoint.setVisibility(View.GONE);
        } else {
            labRedPoint.setVisibility(View.VISIBLE);
        }

        activityLayout = (LinearLayout) view.findViewById(R.id.layout_activity);
        activityBanner = (Banner) view.findViewById(R.id.banner_activities);
        activityBanner.setOnBannerListener(new BannerClickListener(this));
        // The activity list is requested as soon as views are bound, not in loadDataStart.
        loadActivities();
    }

    // 获取活动信息
    private void loadActivities()
    {
        // The result goes to ActivityListCallback, which holds this fragment.
        RequestManager.get_activities("user_page", "pumpkin://belrafen.cn/user", new ActivityListCallback(this));
    }

    /**
     * Converts an international account into the domestic fields that bindUserInfo and the rest of
     * the app read, then stores and shows it. When content is null, nothing changes.
     */
    @Override
    public void getInternationalUserDataSuccess(UserResult result) {
        UserInfo userInfo = result.content;
        if (userInfo != null) {
            // Copies the international validity dates over the standard VIP dates, so the renew
            // row and the date text show the international period.
            userInfo.user_vip_start_date = userInfo.international_user_start_date;
            userInfo.user_vip_end_date = userInfo.international_user_end_date;

            // Maps the type string to user_type_int and user_vip_state: NEW_USER gives 0/3, VIP
            // gives 1/2, and PAST_DUE sets only the state to 3, keeping the existing type. Any
            // other value leaves both fields as the server sent them.
            if ("NEW_USER".equals(userInfo.international_user_type)) {
                userInfo.user_type_int = 0;
                userInfo.user_vip_state = 3;
            } else if ("VIP".equals(userInfo.international_user_type)) {
                userInfo.user_type_int = 1;
                userInfo.user_vip_state = 2;
            } else if ("PAST_DUE".equals(userInfo.international_user_type)) {
                userInfo.user_vip_state = 3;
            }

            LoginUserManager.getInstance().setUserInfo(userInfo);
            UserInfoGlobal.getInstance().setUserId(userInfo.user_id);
            UserInfoGlobal.getInstance().setPhone(userInfo.user_phone_noscreat);
            bindUserInfo(userInfo);
        }

    }

    /**
     * 得到联系我们地址
     */
    @Override
    public void getCustomerConfigSuccess(AboutMeResult result) {
        if (result == null || result.content == null || TextUtils.isEmpty(result.content.url)) {
            String contUs = SPUtils.getInstance().getString("CONTACT_US");
            if (!TextUtils.isEmpty(contUs)) {
                aboutMeUrl = contUs;
            } else {
                aboutMeUrl = "";
            }
        } else {
            aboutMeUrl = result.content.url;
            // 把联系我们的地址，存起来方便 接口请求失败的时候去用存的原来的地址
            SPUtils.getInstance().saveString("CONTACT_US", result.content.url);
        }
        // Always opens the contact screen, because this callback only follows a tap on the About
        // Me row.
        aboutMe();
    }

    @Override
    public void getUserInfoSuccess(UserResult result) {
        // A missing body is ignored, and the last bound profile stays on screen.
        if (result == null || result.content == null) {
            return;
        }
        // This code switches the fragment into overseas mode. From then on, onResume and
        // onHiddenChanged ask for international data, and the international success callback does
        // the binding.
        if (result.error_code.equals("19908")) {
            // 国际会员的情况下，请求专享接口接口，再显示用户信息
            PumpkinGlobal.getInstance().isOverseas = true;
            presenter.getInternationalUserData("pumpkin://belrafen.cn/user");
            return;
        }
        // 保存获取到的值
        bindUserInfo(result.content);
    }

    @Override
    public void getUserPointsSuccess(UserPointsResult userPointsResult) {
        if (userPointsResult == null) {
            return;
        }
        // Mirrored into PumpkinAppGlobal.mSeedNum so other screens can read the latest count.
        userPoints = userPointsResult.content;
        PumpkinAppGlobal.mSeedNum = userPoints;
        // The text update happens in the handler, on the thread whose looper the handler was
        // created with, not inside this callback.
        mHandler.sendEmptyMessage(MSG_UPDATE_POINTS);
    }

    private void loadLawSystemConfig() {
        // The fragment is handed to LawConfigCallback, which handles the result.
        RequestManager.getLawSystemConfig(new LawConfigCallback(this));
    }

    public FeedbackDialog getFeedbackDialog() {
        return feedbackDialog;
    }

    /**
     * 从本地相册取图片作为头像
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    final void openAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        albumIntent.setType("image/*");
        // Started from the fragment, not the activity, so the result is delivered to this
        // fragment's onActivityResult.
        this.startActivityForResult(albumIntent, 41002);
    }

    /**
     * 开启摄像头拍照
     */
    final void openCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Object uris[] = UtilMethod.uriSaveFromCamera(getActivity());

        // From SDK 24 a file URI cannot be handed to another app, so a FileProvider content URI is
        // built for a timestamped file under PHOTO_DIR. The authority string must match the
        // provider the app declares.
        if (Build.VERSION.SDK_INT >= 24) {
            DateFormat df = new DateFormat();
            // The name is the local time to the second plus ".png".
            photoFileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
            imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.belrafen.cinema.pad.fileprovider", new File(PHOTO_DIR, photoFileName));
            // Replaced with the absolute path so readPictureDegree can open the file directly,
            // while imageUri keeps the content form for the camera.
            photoFileName = new File(PHOTO_DIR, photoFileName).getPath();

        } else {
            imageUri = (Uri) uris[0];
            // Below SDK 24 photoFileName is uris[1] from UtilMethod. readPictureDegree in
            // onActivityResult reads this value.
            photoFileName = String.valueOf(uris[1]);
        }

        // Extra key handed to the camera app as is.
        takePhotoIntent.putExtra("orientation", 0);
        // 指定照片保存路径
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePhotoIntent, 41001);// 用户点击了从照相机获取
    }

    /**
     * An empty or missing URL shows the built-in AboutMeDialog; otherwise the URL opens in
     * WebViewActivity under the WEB_H5 extra.
     */
    public void aboutMe() {
        if (TextUtils.isEmpty(aboutMeUrl)) {
            new AboutMeDialog(getActivity()).show();
        } else {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("WEB_H5", aboutMeUrl);
            startActivity(intent);
        }
    }

    private void openFeedback() {
        // FeedbackObserver receives the response and decides what to show.
        RequestManager.get_feedback(new FeedbackObserver(this));

    }

    /**
     * Every avatar and scan step returns here. Each branch either starts the next activity for a
     * result or posts a message to mHandler, so the steps run one after another and never overlap.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 41001) {

            // -1 is Activity.RESULT_OK; a cancelled camera leaves imageUri set but starts no crop.
            if (resultCode == -1) {
                if (imageUri != null && imageUri.toString().length() > 0) {
                    // The rotation is read from the file's orientation data and passed on only
                    // when non-zero, so the cropper can show the image upright.
                    int degree = UtilMethod.readPictureDegree(photoFileName);
                    //拍照后进行裁剪
                    Intent intent = new Intent(getActivity(), CropImageActivity.class);
                    // The cropper receives the URI as a string, in content form on SDK 24 and
                    // above.
                    intent.putExtra("image_path", imageUri.toString());

                    if (degree != 0)
                        intent.putExtra("image_rotate", degree);
                    applyCropSize(intent);
                    startActivityForResult(intent, 41003);
                }
            }
        } else if (requestCode == 41002) {
            if (resultCode != -1) {
                return;
            }
            Intent albumIntent = new Intent(getActivity(), CropImageActivity.class);
            String path = null;
            // The picker's content URI becomes the crop input; with no URI the flow stops and no
            // crop activity starts.
            if (data.getData() != null) {
                path = data.getData().toString();
                albumIntent.putExtra("image_path", path);
            }
            if (path == null) {
                return;
            }

            applyCropSize(albumIntent);
            startActivityForResult(albumIntent, 41003);
        } else if (requestCode == 41003) {
            if (resultCode == -1) {
                // The cropper returns the bitmap itself under CROPBITMAP; compressImage later
                // delivers its output to mHandler with what 41007.
                Bitmap crop = data.getParcelableExtra("CROPBITMAP");
                if (crop != null) {
                    UtilMethod.compressImage((Bitmap) crop, mHandler, 41007);
                }
            }

        } else if (requestCode == REQUEST_SCAN_CODE) {
            // A cancelled scanner may return null data, which is skipped. Otherwise the raw scan
            // text is handed to the handler, which parses it as a URI.
            if (data != null) {
                String firstCode = data.getStringExtra("SCAN_RESULT");
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_QR_LOGIN;
                msg.obj = firstCode;
                mHandler.sendMessage(msg);
            }
        } else if (resultCode == 300) {
            data.getStringExtra("LOCAL_PHOTO_RESULT");

        }
    }

    @Override
    public void onClick(View v) {
        // Each row first records its action code with VCLogGlobal, then opens its screen, so the
        // log entry is written even when the action later fails.
        switch (v.getId()) {
            case R.id.ll_user_info:
                VCLogGlobal.getInstance().setActionLog("U4");
                personalInfoDialog = new PersonalInfoDialog(getActivity());
                personalInfoDialog.setOnPersonalInfoListener(new PersonalInfoListener(this));
                personalInfoDialog.show();
                break;

            case R.id.rl_renew:
                VCLogGlobal.getInstance().setActionLog("U1");
                // Overseas accounts get the international renew dialog; when it closes, the
                // profile is rebound from LoginUserManager so a changed end date shows at once.
                if (PumpkinGlobal.getInstance().isOverseas) {
                    Dialog baseRenewDialog = new InternationalRenewDialog(getActivity());
                    baseRenewDialog.show();
                    baseRenewDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            bindUserInfo(LoginUserManager.getInstance().getUserInfo());
                        }
                    });
                } else {
                    UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
                    // Stays empty when no user is logged in, and RenewDialog receives that empty
                    // string.
                    String phonenum = "";
                    if (userInfo != null) {
                        phonenum = userInfo.user_phone;
                    }
                    RenewDialog renewDialog = new RenewDialog(getActivity(), phonenum);
                    renewDialog.show(getFragmentManager(), "Mine");
                    renewDialog.setOnDismissListener(new VipDateRefreshListener(this));
                }

                break;

            case R.id.rl_lab:
                VCLogGlobal.getInstance().setActionLog("S17");
                startActivity(new Intent(getActivity(), PumpkinLabActivity.class));
                break;

            case R.id.rl_scan:
                VCLogGlobal.getInstance().setActionLog("U8");
                // Without the camera permission this only requests it and returns; the user has to
                // tap again to scan.
                if (!Utils.isGranted(getActivity(), Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 2);
                } else {
                    //判断摄像头可不可用
                    boolean canUse = Utils.cameraIsCanUse();
                    if (!canUse) {
                        ToastUtil.showToast(R.string.camera_parameters_tips, 2000);
                        return;
                    }

                    startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN_CODE);
                }
                break;
            case R.id.rl_feedback:
                VCLogGlobal.getInstance().setActionLog("U6");
                openFeedback();
                break;
            case R.id.rl_about_me:
                VCLogGlobal.getInstance().setActionLog("U9");
                // The answer arrives in getCustomerConfigSuccess or onFailed; both end in aboutMe.
                presenter.getCustomerConfig("pumpkin://belrafen.cn/user");
                break;
            case R.id.rl_collect:
                VCLogGlobal.getInstance().setActionLog("U10");
                new CollectDialog(getActivity()).show();
                break;
            case R.id.rl_setting:
                VCLogGlobal.getInstance().setActionLog("U7");
                settingDialog = new MySettingDialog(getActivity());
                settingDialog.show();
                break;
            case R.id.rl_history:
                VCLogGlobal.getInstance().setActionLog("U13");
                new HistoryDialog(getActivity()).show();
                break;
            case R.id.rl_user_points:
                VCLogGlobal.getInstance().setActionLog("U20");
                // Built up front as the fallback target: the stored consume URL with the current
                // user id appended as a query parameter.
                final String seedUrl = SPUtils.getInstance().getString("SEED_CONSUME_URL")
                        + "?user_id=" + UserInfoGlobal.getInstance().getUserId();
                String integralUrl = SPUtils.getInstance().getString("INTEGRAL_URL");
                // Nothing happens when INTEGRAL_URL is empty. bindUserInfo hides this row in that
                // case, so normally the row cannot be tapped.
                if (!TextUtils.isEmpty(integralUrl)) {
                    new PumpkinHandleServiceManager().jumpPage(getActivity(), integralUrl, new PumpkinHandleServiceManager.OnCallHandleRequestListener() {
                        @Override
                        public void onParseH5hRequestSuccess() {

                        }

                        @Override
                        public void onParseH5hRequestFailure() {

                            // 跳转活动H5出现异常时 使用积分消耗H5的地址进行跳转
                            new PumpkinHandleServiceManager().jumpToHtmlPage(getActivity(), seedUrl);
                        }
                    });
                }

                break;
            case R.id.rl_message:
                VCLogGlobal.getInstance().setActionLog("U16");
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
        }
    }

    /**
     * Uses the saved contact address when there is one and otherwise opens the built-in dialog, so
     * the About Me tap still shows something.
     */
    @Override
    public void onFailed(String errorMessage) {
        // 请求失败时使用本地保存的联系我们地址
        aboutMeUrl = "";
        String contUs = SPUtils.getInstance().getString("CONTACT_US");
        if (!TextUtils.isEmpty(contUs)) {
            aboutMeUrl = contUs;
        }
        aboutMe();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs each time the fragment is shown again, so the profile and points are refetched on
        // every return to this tab.
        if (!hidden) {// 现在是显示的
            if (!NetworkUtil.isConnectNetwork(getActivity())) {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            } else {
                // 如果获取了配置文件的时候 才请求用户信息和积分
                if (PumpkinAppGlobal.isGetConfDataSuccess) {
                    if (presenter != null) {
                        // Overseas accounts skip the domestic call, because getUserInfoSuccess
                        // would only redirect them to the international one.
                        if (PumpkinGlobal.getInstance().isOverseas) {
                            presenter.getInternationalUserData("pumpkin://belrafen.cn/user");
                        } else {
                            presenter.getUserInfo("pumpkin://belrafen.cn/user");
                        }
                        presenter.getUserPoints("pumpkin://belrafen.cn/user");
                    }
                } else {
                    // 如果没有获取配置文件的 则注册请求获取数据成功的监听 在监听里请求用户和积分数据
                    PumpkinAppGlobal.getInstance().setOnRequestConfDataListener(new ConfDataListener(this));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code maps to one action: 4 opens the album, 5 and 6 open the camera. A
        // denial or an empty grant array shows a toast.
        if (requestCode == REQUEST_PERMISSION_ALBUM) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAlbum();
            } else {
                ToastUtil.showToast("未获得授权无法使用功能", 2000);
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA_MIUI) {
            // 判断是否有拍照权限
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // MIUI devices use takephotoForXiaomi, which names its file itself; every other
                // system uses openCamera.
                if (VDUtility.getOS() == VDUtility.eAndroidOS.MIUI) {
                    takephotoForXiaomi();
                } else {
                    openCamera();
                }
            } else {
                ToastUtil.showToast(R.string.camera_parameters_tips, 2000);
            }
        } else if (requestCode == REQUEST_PERMISSION_CAMERA) {
            // 判断是否有拍照权限
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 再次确认拍照权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    if (VDUtility.getOS() == VDUtility.eAndroidOS.MIUI) {
                        takephotoForXiaomi();
                    } else {
                        openCamera();
                    }
                } else {
                    //申请权限
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA_MIUI);
                }

            } else {
                ToastUtil.showToast(R.string.camera_parameters_tips, 2000);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike onHiddenChanged, this refetches with no network or config check, on every resume.
        if (presenter != null) {
            if (PumpkinGlobal.getInstance().isOverseas) {
                presenter.getInternationalUserData("pumpkin://belrafen.cn/user");
            } else {
                presenter.getUserInfo("pumpkin://belrafen.cn/user");
            }
            presenter.getUserPoints("pumpkin://belrafen.cn/user");
        }
        // 从修改权限界面返回
        if (settingDialog != null) {
            if (settingDialog.getIsJumpPermissionPage()) {
                settingDialog.refreshAdapterDatas();
                settingDialog.setIsJumpPermissionPage(false);
            }
        }
        BelrafenLogUtil.d("MainActivity", TAG + " onResume----" + PumpkinGlobal.getInstance().mNavigationTotalNum);
        // 刷新消息数字
        if (messageNumText != null) {
            // The badge caps at two digits: 7 shows "7", 150 shows "99+", and 0 or less hides it.
            if (PumpkinGlobal.getInstance().mNavigationTotalNum > 0) {
                messageNumText.setVisibility(View.VISIBLE);
                if (PumpkinGlobal.getInstance().mNavigationTotalNum > 99) {
                    messageNumText.setText("99+");
                } else {
                    messageNumText.setText(PumpkinGlobal.getInstance().mNavigationTotalNum + "");
                }
            } else {
                messageNumText.setVisibility(View.GONE);
            }
        }
        // 实验室加个小红点
        if (labRedPoint != null) {
            boolean isShowLabRedPoint = SPUtils.getInstance().getBoolean("IS_USE_SPEED_FUNCTION");
            if (isShowLabRedPoint) {
                labRedPoint.setVisibility(View.GONE);
            } else {
                labRedPoint.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same badge rule as onResume, public so the count can be refreshed while the fragment stays
     * resumed.
     */
    public void refreshMessageNum() {

        if (messageNumText != null) {
            if (PumpkinGlobal.getInstance().mNavigationTotalNum > 0) {
                messageNumText.setVisibility(View.VISIBLE);
                if (PumpkinGlobal.getInstance().mNavigationTotalNum > 99) {
                    messageNumText.setText("99+");
                } else {
                    messageNumText.setText(PumpkinGlobal.getInstance().mNavigationTotalNum + "");
                }
            } else {
                messageNumText.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Image loader for the banner: whatever path or URL Banner supplies is loaded into its
     * ImageView through Glide, using the given context.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .into(imageView);
        }
    }

    /**
     * Camera path used on MIUI. It always builds its own timestamped file under PHOTO_DIR, using a
     * FileProvider URI from SDK 24 and a plain file URI below that, and leaves photoFileName as
     * the bare name.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void takephotoForXiaomi() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 生成图片文件名并转换为Uri
        DateFormat df = new DateFormat();
        photoFileName = df.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";

        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), "com.belrafen.cinema.pad.fileprovider", new File(PHOTO_DIR, photoFileName));

        } else {
            imageUri = Uri.fromFile(new File(PHOTO_DIR, photoFileName));
        }
        // 指定照片保存路径
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(takePhotoIntent, 41001);// 用户点击了从照相机获取
    }


    private void loadPlaybackSpeedStatus() {
        // PlaySpeedCallback receives the status with this fragment.
        RequestManager.get_playback_speed_control_status(new PlaySpeedCallback(this));
    }

    /**
     * 保存并显示用户信息
     *
     * @param info 用户信息
     */
    void bindUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }

        // 保存用户信息为对象
        SPUtils.getInstance().saveObject("USERINFO", info);
        SPUtils.getInstance().saveString("INTEGRAL_URL", info.integral_url);
        // An empty integral URL hides the points row, so the rl_user_points click only fires when
        // a URL is stored.
        if (TextUtils.isEmpty(info.integral_url)) {
            userPointsLayout.setVisibility(View.GONE);
        } else {
            userPointsLayout.setVisibility(View.VISIBLE);
        }
        LoginUserManager.getInstance().setUserInfo(info);

        UserInfoGlobal.getInstance().setUserId(info.user_id);
        UserInfoGlobal.getInstance().setPhone(info.user_phone_noscreat);


        // 快进快退已开启时保存开关状态
        if (info.playback_speed_status) {
            SPUtils.getInstance().saveBoolean("IS_USE_SPEED_FUNCTION", true);
        }

        String userImageUrl = info.user_photo;
        if (!TextUtils.isEmpty(userImageUrl)) {
            //替换头像地址中的宽高占位符
            if (info.user_photo.contains("<width>")) {

                userImageUrl = info.user_photo.replace("<width>", "" + getResources().getDimensionPixelOffset(R.dimen.base_dimen_112)).replace("<height>", "" + getResources().getDimensionPixelOffset(R.dimen.base_dimen_112));
            }
            GlideApp.with(PumpkinApplication.getInstance().getApplicationContext())
                    .load(userImageUrl)
                    .transform(new GlideCircleTransform(PumpkinApplication.getInstance().getApplicationContext()))
                    .into(headImage);
        }

        // Four backgrounds are chosen by VIP type (1 or not) and gender ("1" or anything else).
        if (info.user_type_int == 1) {
            if (info.user_gender.equals("1")) {
                headBgImage.setBackgroundResource(R.drawable.icon_boy_head_bg);
            } else {
                headBgImage.setBackgroundResource(R.drawable.icon_girl_head_bg);
            }
        } else {
            if (info.user_gender.equals("1")) {
                headBgImage.setBackgroundResource(R.drawable.icon_no_vip_boy_head_bg);
            } else {
                headBgImage.setBackgroundResource(R.drawable.icon_no_vip_girl_head_bg);
            }
        }
        userNameText.setText(info.user_nickname);
        phoneText.setText(info.user_phone);

        // Overseas accounts get a different date label; both forms show user_vip_end_date as the
        // string the server sent.
        if (PumpkinGlobal.getInstance().isOverseas) {
            vipEndDateText.setText("国际会员有效期至：" + info.user_vip_end_date + "CH");
        } else {
            vipEndDateText.setText(info.user_vip_end_date + " 到期");
        }
        levelText.setText(info.user_level_str);
    }

    /**
     * 设置尺寸
     *
     * @param intent
     */
    private Intent applyCropSize(Intent intent) {
        // All four extras get the same pixel value, so the crop is square: with a density of 2.0,
        // 90 dp becomes 180, giving a 1:1 crop output at 180×180. Callers ignore the returned
        // intent.
        int radius = UtilMethod.dp2px(getActivity(), 90);
        intent.putExtra("aspectX", radius);
        intent.putExtra("aspectY", radius);
        intent.putExtra("outputX", radius);
        intent.putExtra("outputY", radius);
        return intent;
    }

    /**
     * 获取裁剪后的bitmap后上传给服务器
     *
     * @param data
     */
    private void handleCroppedImage(final Object data) {
        // 在主线程更新图片
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bitmap headBitmap = UtilMethod.toRoundBitmap((Bitmap) data);
                headImage.setImageBitmap(headBitmap);
                //上传服务器
                presenter.updateUserPhoto("pumpkin://belrafen.cn/user");

            }
        });
    }

    private void loginByQrCode(String code) {
        // The code goes to the server with LoginByQrObserver, which handles the outcome.
        RequestManager.login_by_qr_code("pumpkin://belrafen.cn/user", code, new LoginByQrObserver(this));

    }

    /**
     * The weak reference lets handleMessage return early once the fragment has been collected.
     * Each case then clears any queued copies of its own message type so one event is handled
     * once.
     */
    private class WeakHandler extends Handler {
        private WeakReference<MineFragment> fragmentRef;

        WeakHandler(MineFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            MineFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                // Message posted by UtilMethod.compressImage with the compressed bitmap in obj.
                case 41007:

                    mHandler.removeMessages(41007);
                    handleCroppedImage(msg.obj);
                    break;
                case MSG_QR_LOGIN:
                    mHandler.removeMessages(MSG_QR_LOGIN);
                    try {
                        // The scan text is parsed as a URI and its "k" query value sent as the
                        // login code. A null or opaque string throws inside the try, and the user
                        // sees the failure toast instead.
                        String uriStr = (String) msg.obj;
                        Uri uri = Uri.parse(uriStr);
                        String firstCode = uri.getQueryParameter("k");

                        loginByQrCode(firstCode);
                    } catch (Exception e) {
                        ToastUtil.showToast(getResources().getString(R.string.login_by_qr_failed), 2000);
                    }
                    break;
                case MSG_UPDATE_POINTS:
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_UPDATE_POINTS);
                    }
                    // 积分
                    pointsText.setText(userPoints + "");
                    break;
                default:

                    break;
            }
        }
    }

}
