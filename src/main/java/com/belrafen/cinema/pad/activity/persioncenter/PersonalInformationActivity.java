/*
 * Shows the logged-in user's profile and lets them edit the avatar, nickname, gender and birthday,
 * with phone and city shown read-only. initViews fills the screen from LoginUserManager and wires
 * the listeners. Four changed flags drive the save label color and the leave prompt. A new avatar
 * goes from camera or album through CropImageActivity and UtilMethod compression, then returns
 * through MessageHandler. A save request from MessageHandler reaches the presenter, whose
 * callbacks post success or failure back to the handler, and the screen finishes with a result
 * once every flag is cleared.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;

import com.common.view.library.croping.CropImageActivity;
import com.common.view.library.croping.UtilMethod;
import com.common.view.library.precyclerview.util.VDUtility;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.PersonalInformationPresenter;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.PersonalInformationPresenterImpl;
import com.belrafen.cinema.pad.activity.persioncenter.view.PersonalInformationView;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.Utils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInformationActivity extends PumpkinBaseActivity implements PersonalInformationView, View.OnClickListener {
    /**
     * Request codes given to startActivityForResult; onActivityResult tells the camera, album and
     * crop results apart by them.
     */
    private static final int REQUEST_CAMERA = 41001;
    private static final int REQUEST_ALBUM = 41002;
    private static final int REQUEST_CROP = 41003;
    /**
     * Message.what values dispatched in MessageHandler's switch; some are package-private, the
     * rest private, but all go through the same handler.
     */
    static final int MSG_SAVE = 41004;
    static final int MSG_HIGHLIGHT_SAVE = 41005;
    static final int MSG_RESET_SAVE_COLOR = 41006;
    private static final int MSG_SAVE_SUCCESS = 41007;
    private static final int MSG_SAVE_FAILURE = 41008;
    private static final int MSG_COMPRESS_DONE = 41009;
    /**
     * Result code set, together with the profile under "SAVE_USER_INFO", when MSG_SAVE_SUCCESS
     * finds nothing left unsaved.
     */
    private static final int RESULT_USER_INFO_SAVED = 410010;
    /**
     * Only this request code is handled in onRequestPermissionsResult; any other code goes to the
     * superclass.
     */
    private static final int PERMISSION_REQUEST_CODE = 2;
    /**
     * Evaluated once when the class loads; takephotoForXiaomi places its capture file in this
     * folder.
     */
    private static final String DCIM_DIR = Environment.getExternalStorageDirectory() + "/DCIM";
    private ImageView backButton;
    private TextView titleText;
    private TextView saveText;
    private RelativeLayout updateHeadLayout;
    TextView genderText;
    TextView birthdayText;
    private TextView phoneText;
    private TextView locationText;
    EditText nicknameEdit;
    ImageView headImage;
    /**
     * 拍照获取的原始图片的地址
     */

    private String photoPath;
    /**
     * 拍照获取的图片Uri
     */
    private Uri captureUri;

    /**
     * Performs the network updates and answers through the PersonalInformationView callbacks
     * implemented below.
     */
    private PersonalInformationPresenter presenter;
    /**
     * Profile shown on screen; initViews fills each field only when it is not null, and
     * MSG_SAVE_SUCCESS writes it back to LoginUserManager.
     */
    UserInfo userInfo;
    /**
     * Created during field initialization with the no-argument Handler constructor, so it is tied
     * to the Looper of the thread that builds the activity; compression results and presenter
     * callbacks reach the screen through it.
     */
    MessageHandler handler = new MessageHandler(this);
    Map<String, String> extraParams = new HashMap<>();
    /**
     * Local avatar file from the last compressed image; null until handleCompressedImage saves
     * one, and MSG_SAVE uploads only when it is set.
     */
    File headFile = null;
    /**
     * Dirty flags: while any is true the save label stays highlighted and leaving asks for
     * confirmation; a successful avatar upload clears headChanged, a successful profile update
     * clears the other three.
     */
    boolean headChanged = false;
    boolean nicknameChanged = false;
    boolean genderChanged = false;
    boolean birthdayChanged = false;
    /**
     * Holds "1" or "2" when read from userInfo.user_gender and stays empty for any other value;
     * MSG_SAVE_SUCCESS turns an empty value into "1".
     */
    String gender = "";
    /**
     * Local path of the saved avatar; after a successful upload it is loaded into headImage and
     * copied into userInfo.user_photo.
     */
    String headUrl;
    /**
     * Set to this in onCreate and used as the Context for crop intents, dp2px and the circle
     * transforms.
     */
    PersonalInformationActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // With the swipe gesture off, the page cannot be swiped away past the unsaved-changes
        // checks in onBackPressed and the title-bar back button.
        getSwipeBackLayout().setEnableGesture(false);
        activity = this;

        // Created before initViews so it exists before any save can be requested through MSG_SAVE.
        presenter = new PersonalInformationPresenterImpl(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera wrote the photo to captureUri, set by launchCamera or takephotoForXiaomi, so
        // data is not read; the rotation read from photoPath is forwarded only when it is
        // non-zero, for example 90 for a sideways shot.
        if (requestCode == REQUEST_CAMERA) { // 拍照
            if (resultCode == RESULT_OK) {
                if (captureUri != null && captureUri.toString().length() > 0) {
                    int cameraOrientation = UtilMethod.readPictureDegree(photoPath);
                    Intent cropintent = new Intent(activity, CropImageActivity.class);
                    cropintent.putExtra("image_path", captureUri.toString());
                    if (cameraOrientation != 0) {
                        cropintent.putExtra("image_rotate", cameraOrientation);
                    }
                    putCropExtras(cropintent);
                    this.startActivityForResult(cropintent, REQUEST_CROP);

                }
            }
        } else if (requestCode == REQUEST_ALBUM) { // 从相册选择图片
            // The picked image's Uri arrives in data; without one there is nothing to crop and the
            // method returns.
            if (resultCode != RESULT_OK)
                return;
            Intent cropintent = new Intent(activity, CropImageActivity.class);
            String uriStr = null;
            if (data.getData() != null) {
                uriStr = data.getData().toString();
                cropintent.putExtra("image_path", uriStr);
            }
            if (uriStr == null) {
                return;
            }
            putCropExtras(cropintent);
            this.startActivityForResult(cropintent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            // A cancelled crop ends here. Otherwise CropImageActivity returns the Bitmap under
            // "CROPBITMAP", and compression reports back through handler as MSG_COMPRESS_DONE,
            // which calls handleCompressedImage.
            if (resultCode != RESULT_OK) {
                return;
            }
            final Bitmap photo = (Bitmap) data.getParcelableExtra("CROPBITMAP");

            if (photo != null) {
                // 图片后续处理
                UtilMethod.compressImage(photo, handler, MSG_COMPRESS_DONE);

            }
        }

    }

    /**
     * 设定裁剪参数
     *
     * @param cropintent
     * @return
     */
    private Intent putCropExtras(Intent cropintent) {
        // One length serves as both aspect ratio and output size, so the crop is square; if dp2px
        // gives 180 for 90dp, the output is 180 by 180.
        int length = UtilMethod.dp2px(activity, 90.0F);
        cropintent.putExtra("aspectX", length);
        cropintent.putExtra("aspectY", length);
        cropintent.putExtra("outputX", length);
        cropintent.putExtra("outputY", length);

        // Returned for convenience; callers ignore it because the extras were added to the intent
        // they already hold.
        return cropintent;
    }

    /**
     * 处理压缩后的图片
     *
     * @param msg_bitmap
     */
    private void handleCompressedImage(Object msg_bitmap) {
        // Runs on the UI thread because it updates headImage and the fields MSG_SAVE reads. It
        // accepts a Bitmap or a Uri from the compressor; any other object leaves bitmapPath null.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String bitmapPath = null;
                if (msg_bitmap instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) msg_bitmap;
                    GlideApp.with(PumpkinGlobal.getInstance().mContext)
                            .load(bitmap)
                            .placeholder(R.mipmap.userphoto_login)
                            .error(R.mipmap.userphoto_login)
                            .transform(new GlideCircleTransform(activity))
                            .into(headImage);
                    bitmapPath = UtilMethod.saveDrawble(bitmap);
                } else if (msg_bitmap instanceof Uri) {
                    Uri fileUri = (Uri) msg_bitmap;
                    GlideApp.with(PumpkinGlobal.getInstance().mContext)
                            .load(fileUri)
                            .transform(new GlideCircleTransform(activity))
                            .into(headImage);
                    bitmapPath = UtilMethod.saveDrawble(fileUri);
                }

                // A file is recorded only when saveDrawble returned a non-empty path; otherwise
                // any earlier headFile and headUrl are kept.
                if (bitmapPath != null && !"".equals(bitmapPath)) {
                    headFile = new File(bitmapPath);
                    headUrl = bitmapPath;
                }

                // The dirty flag and the highlight depend on the file existing on disk, checked
                // after the path update above.
                if (headFile != null && headFile.exists()) {
                    headChanged = true;
                    handler.sendEmptyMessage(MSG_HIGHLIGHT_SAVE);
                }
            }
        });
    }

    /**
     * 触发相机
     */

    private void launchCamera() {
        // uriSaveFromCamera returns an Object array with the output Uri at index 0 and the file
        // path at index 1. Both go into fields because onActivityResult needs them once the camera
        // returns.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Object[] resultObjecs = UtilMethod.uriSaveFromCamera(this);
        // 获取URI
        this.captureUri = (Uri) (resultObjecs[0]);
        this.photoPath = String.valueOf(resultObjecs[1]);
        intent.putExtra("orientation", 0);
        // EXTRA_OUTPUT makes the camera write the full image to captureUri instead of returning a
        // small preview in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, this.captureUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 三个参数变量分别为
     * requestCode  权限类型标识号。
     * permissions   权限表数组
     * grantResults  受权结果表数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is read because checkPermissionAndCapture asks for one permission;
        // a grant goes straight to launchCamera, not to takephotoForXiaomi.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            } else {
                ToastUtil.showToast("您没有授权该权限，请在设置中打开授权", 2000);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * When the permission is missing, a request is made only if no rationale is pending, and the
     * camera then starts from onRequestPermissionsResult. When it is held, capture starts at once
     * by a route chosen from VDUtility.getOS().
     */
    final void checkPermissionAndCapture(String permission, int permsRequestCode) {
        if (!Utils.isGranted(this, permission)) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, permsRequestCode);
            }
        } else {
            // For this one OS value takephotoForXiaomi builds its own file under DCIM_DIR; every
            // other value uses launchCamera and UtilMethod's file.
            if (VDUtility.getOS() == VDUtility.eAndroidOS.MIUI) {
                takephotoForXiaomi();
            } else {
                launchCamera();
            }
        }
    }

    public void takephotoForXiaomi() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        DateFormat formatter = new DateFormat();
        // photoPath gets only a file name, the current time formatted as yyyyMMdd_hhmmss (hh is
        // the 12-hour clock hour) plus ".png"; the full location is DCIM_DIR followed by that
        // name.
        photoPath = formatter.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".png";
        captureUri = Uri.fromFile(new File(DCIM_DIR, photoPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    final void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // The result comes back as REQUEST_ALBUM, where the picked Uri is handed to the crop
        // screen.
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_title_return);
        titleText = (TextView) findViewById(R.id.txt_title);
        saveText = (TextView) findViewById(R.id.txt_right);
        updateHeadLayout = (RelativeLayout) findViewById(R.id.rl_update_head);
        headImage = (ImageView) findViewById(R.id.img_head);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        genderText = (TextView) findViewById(R.id.txt_gender);
        birthdayText = (TextView) findViewById(R.id.txt_birthday);
        phoneText = (TextView) findViewById(R.id.txt_phone);
        locationText = (TextView) findViewById(R.id.txt_location);

        // Cached login profile; the fields below are filled only when it is not null.
        userInfo = LoginUserManager.getInstance().getUserInfo();

        backButton.setVisibility(View.VISIBLE);
        titleText.setText(R.string.personal_title);
        saveText.setVisibility(View.VISIBLE);
        saveText.setText(R.string.personal_information_save);
        // The save label starts in the neutral color; MSG_HIGHLIGHT_SAVE switches it, and
        // MSG_RESET_SAVE_COLOR or a complete save restores it.
        saveText.setTextColor(getResources().getColor(R.color.color_6c6c6c));

        //获取定位城市名称
        String cityName = SPUtils.getInstance().getString("LOCATION_CITY");
        // City name stored in SPUtils under "LOCATION_CITY", shown as stored.
        locationText.setText(cityName);

        // A local avatar path in LoginUserManager.headUrl wins when that file exists; otherwise
        // the remote userInfo.user_photo is loaded. Every load uses Glide with a circle transform
        // and the same placeholder and error image.
        if (LoginUserManager.getInstance().headUrl != null
                && !"".equals(LoginUserManager.getInstance().headUrl)) {
            File file = new File(LoginUserManager.getInstance().headUrl);
            if (file.exists()) {
                GlideApp.with(PumpkinGlobal.getInstance().mContext)
                        .load(file)
                        .placeholder(R.mipmap.userphoto_login)
                        .error(R.mipmap.userphoto_login)
                        .transform(new GlideCircleTransform(this))
                        .into(headImage);
            } else {
                if (userInfo != null) {
                    String headImgUrl = userInfo.user_photo;
                    // Remote URLs may carry "<width>" and "<height>" placeholders, filled with the
                    // float from getDimension, so 68 px becomes "68.0"; "<height>" is replaced
                    // only when "<width>" is present.
                    if (headImgUrl.contains("<width>")) {
                        headImgUrl = userInfo.user_photo.replace("<width>",
                                getResources().getDimension(R.dimen.base_dimen_68) + ""); //填入头像尺寸
                        headImgUrl = headImgUrl.replace("<height>",
                                getResources().getDimension(R.dimen.base_dimen_68) + "");
                    }
                    GlideApp.with(PumpkinGlobal.getInstance().mContext)
                            .load(headImgUrl)
                            .placeholder(R.mipmap.userphoto_login)
                            .error(R.mipmap.userphoto_login)
                            .transform(new GlideCircleTransform(this))
                            .into(headImage);
                }
            }
        } else {
            // Same remote-photo load as above, used when no local avatar path is stored.
            if (userInfo != null) {
                String headImgUrl = userInfo.user_photo;
                if (headImgUrl.contains("<width>")) {
                    headImgUrl = userInfo.user_photo.replace("<width>",
                            getResources().getDimension(R.dimen.base_dimen_68) + ""); //填入头像尺寸
                    headImgUrl = headImgUrl.replace("<height>",
                            getResources().getDimension(R.dimen.base_dimen_68) + "");
                }
                GlideApp.with(PumpkinGlobal.getInstance().mContext)
                        .load(headImgUrl)
                        .placeholder(R.mipmap.userphoto_login)
                        .error(R.mipmap.userphoto_login)
                        .transform(new GlideCircleTransform(this))
                        .into(headImage);
            }
        }
        if (userInfo != null) {
            //昵称
            if (userInfo.user_nickname != null && !"".equals(userInfo.user_nickname)) {
                nicknameEdit.setText(userInfo.user_nickname);
                if (userInfo.user_nickname.toString().trim().length() > 10) {
                    nicknameEdit.setSelection(10);
                } else {
                    nicknameEdit.setSelection(userInfo.user_nickname.toString().trim().length());
                }
            } else {
                // Without a nickname the reminder string becomes the text itself; MSG_SAVE refuses
                // to save while the field still equals it.
                nicknameEdit.setText(R.string.nick_reminder);
                nicknameEdit.setSelection(nicknameEdit.getText().toString().trim().length());
            }
            //性别
            if (userInfo.user_gender.equals("1")) {
                genderText.setText(R.string.male);
                gender = "1";
            } else if (userInfo.user_gender.equals("2")) {
                genderText.setText(R.string.female);
                gender = "2";
            }

            //出生日期
            if (userInfo.user_date_of_birth != null && !"".equals(userInfo.user_date_of_birth)) {
                birthdayText.setText(userInfo.user_date_of_birth);
            }
            //电话号码
            if (userInfo.user_phone != null && userInfo.user_phone.length() > 7) {
                String phone = userInfo.user_phone;
                phone = phone.substring(0, 3) + "****" + phone.substring(7);
                phoneText.setText(phone);
            }
        }

        // Listeners are attached after the fields are filled, so setting the initial nickname text
        // does not reach NicknameTextWatcher.
        backButton.setOnClickListener(this);
        saveText.setOnClickListener(this);
        updateHeadLayout.setOnClickListener(this);
        genderText.setOnClickListener(this);
        birthdayText.setOnClickListener(this);
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
    }


    //限定用户输入字符
    public static boolean isLetterDigitOrChinese(String str) {
        // Matches one or more ASCII letters, digits or characters from U+4E00 to U+9FA5, the CJK
        // unified ideographs; "abc123" passes, while "a b", punctuation and the empty string fail.
        String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return str.matches(regex);
    }

    @Override
    public void onBackPressed() {
        // Any pending change opens a confirm dialog with save and cancel labels, handled by
        // ExitDialogListener; otherwise an action log entry is recorded and the screen closes.
        if (headChanged || nicknameChanged || genderChanged || birthdayChanged) {
            ConfirmDialog dialog = new ConfirmDialog(this, R.string.personal_data_changed,
                    R.string.personal_information_save, R.string.cancel);
            dialog.show();
            dialog.setClicklistener(new ExitDialogListener(this, dialog));
        } else {
            VCLogGlobal.getInstance().setActionLog("D0");
            finish();
        }
    }

    @Override
    public void UpdatePersonalHeadImage(ResponseEntity responseEntity) {
        // error_code "0" counts as success: the avatar is reloaded from the local headUrl,
        // headChanged is cleared and MSG_SAVE_SUCCESS decides whether to finish. Any other code
        // shows error_info and only closes the progress dialog, so headChanged stays set.
        if (responseEntity.error_code.equals("0")) {
            GlideApp.with(PumpkinGlobal.getInstance().mContext)
                    .load(headUrl)
                    .placeholder(R.mipmap.userphoto_login)
                    .error(R.mipmap.userphoto_login)
                    .transform(new GlideCircleTransform(this))
                    .into(headImage);
            headChanged = false;
            handler.sendEmptyMessage(MSG_SAVE_SUCCESS);
            ToastUtil.showToast(responseEntity.message.toString(), 2000);
        } else {
            ToastUtil.showToast(responseEntity.error_info.toString(), 2000);
            handler.sendEmptyMessage(MSG_SAVE_FAILURE);
        }
    }


    @Override
    public void UpdatePersonalInformation(ResponseEntity responseEntity) {
        // Success clears the three profile flags; the screen finishes from MSG_SAVE_SUCCESS only
        // when headChanged is also false, so with an avatar upload pending it waits for that
        // answer too.
        if (responseEntity.error_code.equals("0")) {
            nicknameChanged = false;
            genderChanged = false;
            birthdayChanged = false;
            handler.sendEmptyMessage(MSG_SAVE_SUCCESS);
            ToastUtil.showToast(responseEntity.message.toString(), 2000);
        } else {
            handler.sendEmptyMessage(MSG_SAVE_FAILURE);
            ToastUtil.showToast(responseEntity.error_info.toString(), 2000);
        }
    }


    /**
     * Holds the activity through a WeakReference and drops messages once it is gone or finishing.
     * Each case first removes queued messages with the same code, so a burst of identical messages
     * is handled once.
     */
    class MessageHandler extends Handler {
        private WeakReference<PersonalInformationActivity> activityRef;

        MessageHandler(PersonalInformationActivity activity) {
            activityRef = new WeakReference<PersonalInformationActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            final PersonalInformationActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            if (activity.isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // Checks run in this order: empty nickname, unchanged reminder text, then
                // characters rejected by isLetterDigitOrChinese; each failure shows a toast and
                // stops before any request.
                case MSG_SAVE:

                    handler.removeMessages(MSG_SAVE);
                    if (nicknameEdit.getText() == null || "".equals(nicknameEdit.getText().toString().trim())) {
                        ToastUtil.showToast(R.string.nick_reminder_is_null, 2000);
                        break;
                    }
                    if (nicknameEdit.getText().toString().trim()
                            .equals(activity.getResources().getString(R.string.nick_reminder))) {
                        ToastUtil.showToast(R.string.nick_is_no_change, 2000);
                        return;
                    }

                    //限定用户输入字符
                    if (!isLetterDigitOrChinese(nicknameEdit.getText().toString())) {
                        Toast.makeText(PersonalInformationActivity.this, "不能输入非法字符！", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The avatar is sent as a multipart file body; its progress dialog also covers
                    // the profile update, which opens its own only when no avatar upload is
                    // running.
                    if (headChanged && headFile != null) {
                        showProgressDialog(PersonalInformationActivity.this);
                        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
                        presenter.UpdatePersonalHeadImage("app://video.example/user", fileBody);
                    }
                    if (nicknameChanged || genderChanged || birthdayChanged) {
                        if (!headChanged) { //头像未上传时在此显示进度框
                            showProgressDialog(PersonalInformationActivity.this);
                        }
                        // The trimmed nickname, current gender and birthday text are written into
                        // the LoginUserManager profile before it is sent; an exception before the
                        // presenter call is printed and leaves the request unsent.
                        String nickName = nicknameEdit.getText().toString().trim();

                        try {
                            UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
                            userInfo.user_nickname = nickName;
                            userInfo.user_gender = gender;
                            userInfo.user_date_of_birth = birthdayText.getText().toString().trim();
                            presenter.UpdatePersonalInformation("app://video.example/user", userInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case MSG_HIGHLIGHT_SAVE:
                    handler.removeMessages(MSG_HIGHLIGHT_SAVE);
                    saveText.setTextColor(getResources().getColor(R.color.color_f42c2c));
                    break;
                case MSG_RESET_SAVE_COLOR:
                    handler.removeMessages(MSG_RESET_SAVE_COLOR);
                    // Returns the label to neutral only when no change is pending.
                    if (!headChanged && !nicknameChanged && !genderChanged && !birthdayChanged) {
                        saveText.setTextColor(getResources().getColor(R.color.color_6c6c6c));
                    }
                    break;
                case MSG_SAVE_SUCCESS:
                    handler.removeMessages(MSG_SAVE_SUCCESS);
                    // With the avatar uploaded and headChanged cleared, the stored photo becomes
                    // the local headUrl path. The text fields are copied into userInfo only when
                    // all three profile flags are clear, and an empty gender becomes "1".
                    if (headFile != null) {
                        if (!headChanged) {
                            userInfo.user_photo = headUrl; //URL
                        }
                    }
                    if (!nicknameChanged && !genderChanged && !birthdayChanged) {
                        userInfo.user_nickname = nicknameEdit.getText().toString().trim();
                        if (gender == null || gender.equals("")) {
                            gender = "1";
                        }
                        userInfo.user_gender = gender;
                        userInfo.user_date_of_birth = birthdayText.getText().toString().trim();
                    }
                    // Stored back on every success. The screen finishes only when all four flags
                    // are clear: an avatar-only save after its one answer, an avatar-plus-nickname
                    // save after the second.
                    LoginUserManager.getInstance().setUserInfo(userInfo);
                    dismissProgressDialog();
                    if (!headChanged && !nicknameChanged && !genderChanged && !birthdayChanged) {
                        saveText.setTextColor(getResources().getColor(R.color.color_6c6c6c));
                        Intent intent = new Intent();
                        intent.putExtra("SAVE_USER_INFO", userInfo);
                        setResult(RESULT_USER_INFO_SAVED, intent);
                        finish();
                    }
                    break;
                case MSG_SAVE_FAILURE:
                    // Failure only closes the progress dialog; the flags stay set, so the label
                    // stays highlighted and the user can save again.
                    handler.removeMessages(MSG_SAVE_FAILURE);
                    dismissProgressDialog();
                    break;
                case MSG_COMPRESS_DONE:
                    handler.removeMessages(MSG_COMPRESS_DONE);
                    // msg.obj carries the Bitmap or Uri the compressor produced.
                    handleCompressedImage(msg.obj);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Uses the same unsaved-changes check as onBackPressed, but LogoutDialogListener
            // handles the dialog.
            case R.id.img_title_return:
                if (headChanged || nicknameChanged || genderChanged || birthdayChanged) {

                    ConfirmDialog dialog = new ConfirmDialog(this, R.string.personal_data_changed,
                            R.string.personal_information_save, R.string.cancel);
                    dialog.show();
                    dialog.setClicklistener(new LogoutDialogListener(this, dialog));
                } else {
                    VCLogGlobal.getInstance().setActionLog("D0");
                    finish();

                }
                break;
            case R.id.txt_right:
                // isFastDoubleClick(500) ignores a tap that follows the previous one within its
                // 500 window, so one tap queues one MSG_SAVE.
                if (!Utils.isFastDoubleClick(500)) {
                    VCLogGlobal.getInstance().setActionLog("D7");
                    handler.sendEmptyMessage(MSG_SAVE);
                }
                break;
            case R.id.rl_update_head:
                VCLogGlobal.getInstance().setActionLog("D1");
                // The dialog offers camera or album; AvatarChoiceListener handles the pick.
                ChoiceDialog.choiceItem(this, R.string.choice_head_title,
                        R.string.photograph, R.string.photo_album, new AvatarChoiceListener(this));
                break;
            case R.id.txt_gender:
                ChoiceDialog.choiceItem(this, R.string.sex_title, R.string.male, R.string.female, new GenderChoiceListener(this));
                break;
            case R.id.txt_birthday:
                VCLogGlobal.getInstance().setActionLog("D6");
                // An empty birthday opens the wheel at 1990, 1, 1 with BirthDateSelectListener;
                // otherwise the text is split on "-", and its three integer parts, year first,
                // seed the wheel with BirthDatePickListener.
                String birthdayStr = birthdayText.getText().toString(); //日期时间值
                if (birthdayStr == null || "".equals(birthdayStr)) {
                    ChoiceDialog.showDateWheel(this, 1990, 1, 1, new BirthDateSelectListener(this));
                } else {
                    String[] str = birthdayStr.split("-");
                    String year = str[0];
                    String month = str[1];
                    String day = str[2];
                    ChoiceDialog.showDateWheel(this, Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), new BirthDatePickListener(this));
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

    }

    @Override
    public void updatePersonalHeadFailed(String message) {
        // The failure message goes to the handler first so the progress dialog closes; the server
        // message is shown only when the network is up and the message is not empty, otherwise the
        // no-network hint appears.
        handler.sendEmptyMessage(MSG_SAVE_FAILURE);
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (message != null && !"".equals(message)) {
                ToastUtil.showToast(message.toString(), 2000);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    @Override
    public void updatePersonalInformationFailed(String message) {
        // Same handling as updatePersonalHeadFailed, for the profile request.
        handler.sendEmptyMessage(MSG_SAVE_FAILURE);
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (message != null && !"".equals(message)) {
                ToastUtil.showToast(message.toString(), 2000);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

}
