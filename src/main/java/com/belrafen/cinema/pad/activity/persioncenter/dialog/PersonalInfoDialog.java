/*
 * Shows the logged-in user's profile in a dialog (head image, nickname, gender, birthday and
 * phone) and saves the edits through a presenter. Each kind of edit sets its own changed flag.
 * Saving, finishing, failing and the save button's colour are all driven by messages posted to the
 * dialog's own Handler, so each step runs after the current callback returns. The presenter's
 * replies arrive in UpdatePersonalHeadImage, UpdatePersonalInformation and the two failure
 * callbacks, which clear flags and post MSG_SAVE_FINISHED or MSG_SAVE_FAILED. A new head image
 * comes in from outside through setHeadImageUrl.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.PersonalInformationPresenter;
import com.belrafen.cinema.pad.activity.persioncenter.presenter.PersonalInformationPresenterImpl;
import com.belrafen.cinema.pad.activity.persioncenter.view.PersonalInformationView;
import com.belrafen.cinema.pad.base.PumkinBaseDialog;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.Utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInfoDialog extends PumkinBaseDialog implements View.OnClickListener, PersonalInformationView {
    public final static int RESULT_TAKE_PIC_CAMERA = 41001;
    public final static int RESULT_TAKE_PIC_ALBUM = 41002;
    public final static int RESULT_MODIFY_PIC = 41003;
    private ImageView headImage;
    EditText nicknameEdit;
    TextView genderText;
    TextView birthdayText;
    private TextView phoneText;
    private Button saveButton;
    private Activity activity;
    /**
     * Set by setHeadImageUrl. When it is non-null, MSG_SAVE uploads this file as a multipart body.
     */
    private File headImageFile = null;
    private Context context;
    private static final int DEFAULT_FLAG = 2;
    private Uri photoUri;
    /**
     * This flag and the three below mark unsaved edits. If any of them is true, dismiss asks to
     * save and MSG_SAVE_FINISHED keeps the dialog open.
     */
    private boolean headImageChanged = false;
    boolean genderChanged = false;
    boolean birthdayChanged = false;
    boolean nicknameChanged = false;
    /**
     * Local path of the picked image. After a successful upload it is loaded into the view and
     * stored as user_photo.
     */
    private String headImageUrl;
    private String imageUrl;
    private PersonalInformationPresenter presenter;
    UserInfo userInfo;
    /**
     * Holds "1" or "2", the same values bindUserInfo reads from user_gender. It stays empty until
     * bound or chosen, and MSG_SAVE_FINISHED turns an empty value into "1".
     */
    String gender = "";

    static final int MSG_SAVE = 41004;
    private static final int MSG_SAVE_FINISHED = 41005;
    private static final int MSG_SAVE_FAILED = 41006;
    public final static int COMPRESS_IMAGE_SUCCESS = 41007;
    public final static int RESULT_USER_INFO_CODE = 41008;
    public static final int PERSONAL_INFORMATION_UPDATE_STATE = 41009;
    public static final int PERSONAL_INFORMATION_NO_CHANGE_STATE = 410010;

    private OnPersonalInfoListener listener;
    /**
     * The value passed to onDialogDismiss. It becomes true after a finished save and false after a
     * failed one.
     */
    private boolean updated;
    PersonalInfoHandler messageHandler = new PersonalInfoHandler();
    boolean infoUpdated;
    /**
     * The nickname captured in onCreate. It is written back into the shared UserInfo when the info
     * update fails, because MSG_SAVE puts the new nickname there before the request goes out.
     */
    private String originalNickname;

    /**
     * The context must be an Activity, or the cast below throws ClassCastException.
     */
    public PersonalInfoDialog(@NonNull Context context) {
        super(context, R.style.presonal_dialog_style);
        this.context = context;
        activity = (Activity) context;
    }

    private void initView() {
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_personal_info, null);
        ((ImageView) convertView.findViewById(R.id.image_close_personal_info)).setOnClickListener(this);
        ((LinearLayout) convertView.findViewById(R.id.ll_update_head)).setOnClickListener(this);
        headImage = (ImageView) convertView.findViewById(R.id.image_update_head);
        nicknameEdit = (EditText) convertView.findViewById(R.id.edit_update_nickname);
        genderText = (TextView) convertView.findViewById(R.id.text_gender);
        genderText.setOnClickListener(this);
        birthdayText = (TextView) convertView.findViewById(R.id.text_birthday);
        birthdayText.setOnClickListener(this);
        phoneText = (TextView) convertView.findViewById(R.id.txt_phone);
        saveButton = (Button) convertView.findViewById(R.id.btn_save_personal_info);
        saveButton.setOnClickListener(this);
        setContentView(convertView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Height is 600/768 of the shorter screen side, width keeps a 508:600 ratio to it
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        if (screenWidth < screenHeight) {
            screenHeight = screenWidth;
        }
        // Integer math, for example on a 1536x2048 screen: the shorter side is 1536, the height is
        // 1536*600/768 = 1200, and the width is 1200*508/600 = 1016.
        int factHeight = screenHeight * 600 / 768;
        int factWidth = factHeight * 508 / 600;
        lp.width = factWidth;
        lp.height = factHeight;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void UpdatePersonalHeadImage(ResponseEntity responseEntity) {
        String result_code = responseEntity.error_code;
        if (result_code.equals("0")) {
            GlideApp.with(PumpkinGlobal.getInstance().mContext)
                    .load(headImageUrl)
                    .placeholder(R.mipmap.userphoto_login)
                    .error(R.mipmap.userphoto_login)
                    .transform(new GlideCircleTransform(context))
                    .into(headImage);
            headImageChanged = false;
            messageHandler.sendEmptyMessage(PERSONAL_INFORMATION_NO_CHANGE_STATE);
            messageHandler.sendEmptyMessage(MSG_SAVE_FINISHED);
            ToastUtil.showToast(responseEntity.message.toString(), 2000);
        } else {
            ToastUtil.showToast(responseEntity.error_info.toString(), 2000);
            messageHandler.sendEmptyMessage(MSG_SAVE_FAILED);
        }
    }

    @Override
    public void UpdatePersonalInformation(ResponseEntity responseEntity) {
        if (responseEntity.error_code.equals("0")) {
            genderChanged = false;
            birthdayChanged = false;
            nicknameChanged = false;
            messageHandler.sendEmptyMessage(MSG_SAVE_FINISHED);
            infoUpdated = true;
            ToastUtil.showToast(responseEntity.message.toString(), 2000);
        } else {
            if (!TextUtils.isEmpty(originalNickname)) {
                LoginUserManager.getInstance().getUserInfo().user_nickname = originalNickname;
            }
            infoUpdated = false;
            messageHandler.sendEmptyMessage(MSG_SAVE_FAILED);
            ToastUtil.showToast(responseEntity.error_info.toString(), 2000);
        }
    }

    @Override
    public void dismiss() {
        if (headImageChanged || genderChanged || birthdayChanged || nicknameChanged) {
            if (null != listener) {
                listener.onDialogDismiss(updated);
            }
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, R.string.personal_data_changed, R.string.personal_information_save, R.string.cancel);
            confirmDialog.show();
            confirmDialog.setClicklistener(new ConfirmDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    confirmDialog.dismiss();
                    // After confirm, the dialog closes later from MSG_SAVE_FINISHED, once every
                    // flag is clear.
                    messageHandler.sendEmptyMessage(MSG_SAVE);
                }

                @Override
                public void doCancel() {
                    // super.dismiss is called directly because this class's own dismiss would show
                    // the prompt again.
                    PersonalInfoDialog.super.dismiss();
                }

                @Override
                public void onBack() {
                    confirmDialog.dismiss();
                }
            });
        } else {
            VCLogGlobal.getInstance().setActionLog("D0");
            super.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close_personal_info:
                dismiss();
                break;
            case R.id.ll_update_head:
                VCLogGlobal.getInstance().setActionLog("D1");
                if (null != listener) {
                    // A picked image reaches this dialog through setHeadImageUrl.
                    listener.onClickUpdateHead();
                }
                break;
            case R.id.btn_save_personal_info:
                VCLogGlobal.getInstance().setActionLog("D7");
                // MSG_SAVE is posted only when isFastDoubleClick(500) returns false, which keeps
                // repeated taps from queueing saves.
                if (!Utils.isFastDoubleClick(500)) {
                    messageHandler.sendEmptyMessage(MSG_SAVE);
                }
                break;
            case R.id.text_gender:
                ChoiceDialog.choiceItem(context, R.string.sex_title, R.string.male, R.string.female, new GenderChoiceListener(this));
                break;
            case R.id.text_birthday:
                VCLogGlobal.getInstance().setActionLog("D6");
                String birthday = birthdayText.getText().toString();
                // An empty birthday opens the wheel at 1990-01-01. Otherwise the text is split on
                // "-", so "1992-07-15" opens at 1992, 7, 15. Text without three numeric parts
                // throws here.
                if (birthday == null || "".equals(birthday)) {
                    ChoiceDialog.showDateWheel(context, 1990, 1, 1, new BirthdayDateListener(this));
                } else {
                    String[] birthdayArray = birthday.split("-");
                    String year = birthdayArray[0];
                    String month = birthdayArray[1];
                    String day = birthdayArray[2];
                    int currYear = Integer.valueOf(year);
                    int currMonth = Integer.valueOf(month);
                    int currDay = Integer.valueOf(day);
                    ChoiceDialog.showDateWheel(context, currYear, currMonth, currDay, new BirthdayPositiveListener(this));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because bindUserInfo writes into the views it finds.
        // originalNickname is captured before any edit can change the shared UserInfo.
        initView();
        presenter = new PersonalInformationPresenterImpl(this);
        userInfo = LoginUserManager.getInstance().getUserInfo();
        if (null != userInfo) {
            originalNickname = userInfo.user_nickname;
        }
        bindUserInfo();
    }

    class PersonalInfoHandler extends Handler {

        private PersonalInfoHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SAVE:
                    // Removing any queued MSG_SAVE drops duplicates posted before this one ran.
                    messageHandler.removeMessages(MSG_SAVE);
                    // A blank nickname, or the placeholder text, stops the whole save, including
                    // the image upload.
                    if (null != nicknameEdit.getText() && !"".equals(nicknameEdit.getText().toString().trim())) {
                        if (nicknameEdit.getText().toString().trim().equals(context.getResources().getString(R.string.nick_reminder))) {
                            ToastUtil.showToast(R.string.nick_is_no_change, 2000);
                        } else {
                            // The upload and the info request can both start. Each successful
                            // reply posts its own MSG_SAVE_FINISHED.
                            if (headImageChanged) {
                                if (null != headImageFile) {
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), headImageFile);
                                    presenter.UpdatePersonalHeadImage("app://api.example/user", requestBody);
                                }
                            }
                            if (genderChanged || birthdayChanged || nicknameChanged) {
                                // The progress dialog is shown here only for a save without an
                                // image upload.
                                if (!headImageChanged) {
                                    showProgressDialog(context);
                                }
                                String nickname = nicknameEdit.getText().toString().trim();
                                try {
                                    // The shared UserInfo is changed in place before the request.
                                    // The failure paths restore its nickname from
                                    // originalNickname.
                                    UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
                                    userInfo.user_nickname = nickname;
                                    userInfo.user_gender = gender;
                                    userInfo.user_date_of_birth = birthdayText.getText().toString().trim();
                                    presenter.UpdatePersonalInformation("app://api.example/user", userInfo);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    } else {
                        ToastUtil.showToast(R.string.nick_reminder_is_null, 2000);
                    }
                    break;
                case MSG_SAVE_FINISHED:

                    messageHandler.removeMessages(MSG_SAVE_FINISHED);
                    // headImageChanged is already false after a successful upload, so a set
                    // headImageFile means the local path in headImageUrl is stored as user_photo.
                    if (null != headImageFile && !headImageChanged) {
                        userInfo.user_photo = headImageUrl;
                    }
                    // With no text edit still flagged, the fields are copied from the views.
                    if (!genderChanged && !birthdayChanged && !nicknameChanged) {
                        userInfo.user_nickname = nicknameEdit.getText().toString().trim();
                        if (null == gender || gender.equals("")) {
                            gender = "1";
                        }
                        userInfo.user_gender = gender;
                        userInfo.user_date_of_birth = birthdayText.getText().toString().trim();

                    }
                    updated = true;
                    // The listener is told before the dialog closes. The dialog closes only once no
                    // edit remains flagged, so a reply still in flight finishes the save.
                    LoginUserManager.getInstance().setUserInfo(userInfo);
                    if (null != listener) {
                        listener.onDialogDismiss(updated);
                    }
                    dismissProgressDialog();
                    // While another reply is still pending, its flag keeps the dialog open and
                    // that reply's MSG_SAVE_FINISHED closes it.
                    if (!headImageChanged && !genderChanged && !birthdayChanged && !nicknameChanged) {
                        dismiss();
                    }
                    break;
                case MSG_SAVE_FAILED:
                    // The flags stay set, so the edits stay pending and a later close prompts
                    // again.
                    messageHandler.removeMessages(MSG_SAVE_FAILED);
                    updated = false;
                    dismissProgressDialog();
                    break;
                case PERSONAL_INFORMATION_UPDATE_STATE:
                    messageHandler.removeMessages(PERSONAL_INFORMATION_UPDATE_STATE);
                    // Any edit colours the save text with color_f42c2c. NO_CHANGE_STATE restores
                    // color_6c6c6c only when no flag is set.
                    saveButton.setTextColor(context.getResources().getColor(R.color.color_f42c2c));
                    break;
                case PERSONAL_INFORMATION_NO_CHANGE_STATE:
                    messageHandler.removeMessages(PERSONAL_INFORMATION_NO_CHANGE_STATE);
                    if (headImageChanged || genderChanged || birthdayChanged || nicknameChanged) {

                    } else {
                        saveButton.setTextColor(context.getResources().getColor(R.color.color_6c6c6c));
                    }
            }
        }
    }

    /**
     * The picked file is shown right away and kept for upload. The head flag and the button colour
     * are set until a save succeeds.
     */
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;

        headImageFile = new File(this.headImageUrl);
        GlideApp.with(PumpkinGlobal.getInstance().mContext)
                .load(headImageFile)
                .placeholder(R.mipmap.userphoto_login)
                .error(R.mipmap.userphoto_login)
                .transform(new GlideCircleTransform(context))
                .into(headImage);

        headImageChanged = true;
        messageHandler.sendEmptyMessage(PERSONAL_INFORMATION_UPDATE_STATE);

    }

    public interface OnPersonalInfoListener {
        void onClickUpdateHead();

        void onDialogDismiss(boolean updated);
    }

    /**
     * Without a listener, head clicks and save notices reach no one.
     */
    public void setOnPersonalInfoListener(OnPersonalInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void updatePersonalHeadFailed(String msg) {
        messageHandler.sendEmptyMessage(MSG_SAVE_FAILED);
        if (NetworkUtil.isNetworkAvailable(context)) {
            if (null != msg && !"".equals(msg)) {
                ToastUtil.showToast(msg.toString(), 2000);
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    @Override
    public void updatePersonalInformationFailed(String msg) {
        // The text flags stay set, so the edits remain pending after this failure.
        messageHandler.sendEmptyMessage(MSG_SAVE_FAILED);

        if (!TextUtils.isEmpty(originalNickname)) {
            LoginUserManager.getInstance().getUserInfo().user_nickname = originalNickname;
        }

        if (NetworkUtil.isNetworkAvailable(context)) {
            if (null != msg && !"".equals(msg)) {
            }
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
    }

    /**
     * A cached local file at LoginUserManager.headUrl wins over the user's photo URL. In the URL,
     * <width> and <height> are replaced with base_dimen_68 in pixels, written as a float string
     * such as "102.0". <height> is replaced only when <width> is present.
     */
    private void bindUserInfo() {


        if (null != LoginUserManager.getInstance().headUrl && !"".equals(LoginUserManager.getInstance().headUrl)) {
            File file = new File(LoginUserManager.getInstance().headUrl);
            if (file.exists()) {
                GlideApp.with(PumpkinGlobal.getInstance().mContext)
                        .load(file)
                        .placeholder(R.mipmap.userphoto_login)
                        .error(R.mipmap.userphoto_login)
                        .transform(new GlideCircleTransform(context))
                        .into(headImage);
            } else {
                if (null != userInfo) {
                    String headImageUrl = userInfo.user_photo;
                    if (headImageUrl.contains("<width>")) {
                        headImageUrl = userInfo.user_photo.replace("<width>", "" + context.getResources().getDimension(R.dimen.base_dimen_68)).replace("<height>", "" + context.getResources().getDimension(R.dimen.base_dimen_68));
                    }
                    GlideApp.with(PumpkinGlobal.getInstance().mContext)
                            .load(headImageUrl)
                            .placeholder(R.mipmap.userphoto_login)
                            .error(R.mipmap.userphoto_login)
                            .transform(new GlideCircleTransform(context))
                            .into(headImage);
                }
            }

        } else {

            if (null != userInfo) {
                String headImageUrl = userInfo.user_photo;
                if (headImageUrl.contains("<width>")) {
                    headImageUrl = userInfo.user_photo.replace("<width>", "" + context.getResources().getDimension(R.dimen.base_dimen_68)).replace("<height>", "" + context.getResources().getDimension(R.dimen.base_dimen_68));
                }
                GlideApp.with(PumpkinGlobal.getInstance().mContext)
                        .load(headImageUrl)
                        .placeholder(R.mipmap.userphoto_login)
                        .error(R.mipmap.userphoto_login)
                        .transform(new GlideCircleTransform(context))
                        .into(headImage);
            }
        }

        if (null != userInfo) {
            String nickname = userInfo.user_nickname;
            if (null != nickname && !"".equals(nickname)) {
                nicknameEdit.setText(userInfo.user_nickname);
                // The cursor goes to the end of the trimmed name, capped at 10, the same limit the
                // watcher below enforces.
                if (userInfo.user_nickname.toString().trim().length() > 10) {
                    nicknameEdit.setSelection(10);
                } else {
                    nicknameEdit.setSelection(userInfo.user_nickname.toString().trim().length());
                }
            } else {
                // With no nickname the placeholder nick_reminder is shown, which MSG_SAVE refuses
                // to save.
                nicknameEdit.setText(R.string.nick_reminder);
                nicknameEdit.setSelection(nicknameEdit.getText().toString().trim().length());
            }
            // Only "1" and "2" are recognised. Any other value leaves gender empty and the text
            // unchanged.
            if (userInfo.user_gender.equals("1")) {
                genderText.setText(R.string.male);
                gender = "1";
            } else if (userInfo.user_gender.equals("2")) {
                genderText.setText(R.string.female);
                gender = "2";
            }
            String birthday = userInfo.user_date_of_birth;
            if (null != birthday && !"".equals(birthday)) {
                birthdayText.setText(userInfo.user_date_of_birth);
            }
            String phoneNumber = userInfo.user_phone;
            // Only phone numbers longer than 7 characters are shown.
            if (!(null == phoneNumber) && phoneNumber.length() > 7) {
                phoneText.setText(phoneNumber);
            }

        }
        // Added after the initial setText, so binding the saved nickname does not trigger these
        // watchers.
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        // A trimmed name longer than 10 characters is cut to 10. The setText re-enters this
        // watcher with the shorter text, which then passes. An emptied field is refilled with the
        // placeholder.
        nicknameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString() != null && !"".equals(editable.toString().trim())) {
                    if (!editable.toString().trim().equals(context.getResources().getString(R.string.nick_reminder))) {
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            if (editable.toString().trim().length() > 10) {
                                ToastUtil.showToast(R.string.nick_length_is_large, 2000);
                                String nickname = editable.toString().trim().substring(0, 10);
                                nicknameEdit.setText(nickname);
                                nicknameEdit.setSelection(nickname.length());
                            }
                        } else {
                            // When offline, a network toast is shown.
                            ToastUtil.showToast(R.string.net_error_check_net, 2000);
                            if (NetworkUtil.isNetworkAvailable(context)) {
                                if (editable.toString().trim().length() > 10) {
                                    ToastUtil.showToast(R.string.nick_length_is_large, 2000);
                                    String nickname = editable.toString().trim().substring(0, 10);
                                    nicknameEdit.setText(nickname);
                                    nicknameEdit.setSelection(nickname.length());
                                }
                            }


                        }
                    }
                } else if (null == editable) {
                    nicknameEdit.setText(R.string.nick_reminder);
                    nicknameEdit.setSelection(nicknameEdit.getText().toString().trim().length());
                } else {
                    nicknameEdit.setText(R.string.nick_reminder);
                    nicknameEdit.setSelection(nicknameEdit.getText().toString().trim().length());
                }
            }
        });

    }
}
