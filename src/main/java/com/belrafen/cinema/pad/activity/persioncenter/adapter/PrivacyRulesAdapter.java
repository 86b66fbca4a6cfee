/*
 * Lists eight privacy permission entries, each with a title, a description whose tail is drawn in
 * an accent colour, and a status label chosen from a permission check for that row. Titles and
 * messages are read from the application's resources when the adapter is constructed, and
 * positions 0 to 7 must stay aligned across both arrays and the switch in onBindViewHolder. Each
 * bind attaches two small listeners that read itemClickListener at click time: the setting area
 * calls onSetting, and the description calls onRules with the row position.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.PermissionManagerUtils;
import com.belrafen.vcinemalibrary.utils.Utils;

//隐私规则列表
public class PrivacyRulesAdapter extends RecyclerView.Adapter<PrivacyRulesAdapter.PrivacyRulesViewHolder> {

    /**
     * Context used for layout inflation and for the status label strings; the title and message
     * arrays use the application context instead.
     */
    private Context context;

    //隐私策略名称
    private String[] titles = {
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.camera_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.album_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.calendar_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.call_phone_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.storage_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.location_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.phone_rules),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.phone_audio)
    };

    //隐私策略的描述，从第5个字符起换成强调色
    private String[] messages = {
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.camera_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.album_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.calendar_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.call_phone_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.storage_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.location_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.phone_rules_msg),
            PumpkinApplication.getInstance().getApplicationContext().getResources().getString(R.string.phone_audio_msg)
    };

    /**
     * The passed context is kept only for inflation and label lookups; the arrays are already
     * filled by field initializers when this body runs.
     */
    public PrivacyRulesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count follows titles, which holds eight entries here, so messages needs the same
        // length or onBindViewHolder indexes past its end.
        return titles == null ? 0 : titles.length;
    }

    //点击跳转到对应的隐私策略界面
    public interface OnPrivacyRulesItemClickListener {

        //点击设置
        void onSetting();

        //点击跳转到对应的隐私策略
        void onRules(int position);
    }

    //点击跳转到对应的隐私策略界面
    OnPrivacyRulesItemClickListener itemClickListener;

    /**
     * Stores the single listener used by both click handlers; passing null makes later clicks do
     * nothing, since each handler checks for null.
     */
    public void setOnPrivacyRulesItemClickListener(OnPrivacyRulesItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull PrivacyRulesViewHolder holder, int position) {
        holder.titleView.setText(titles[position]);

        // The span colour is a fixed ARGB literal with full alpha, built fresh on every bind
        // rather than taken from resources.
        ColorStateList colorStateList = ColorStateList.valueOf(0xFFD29D4C);
        SpannableString spannableString = new SpannableString(messages[position]);
        // Only the colour argument takes effect: a null family with NORMAL style leaves the
        // typeface as it is, and size 0 leaves the text size unchanged.
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(null,
                Typeface.NORMAL,
                0,
                colorStateList,
                null);
        // The span runs from index 4 to the end of the message, so for a 30-character message
        // characters 4 to 29 take the colour; every message needs at least 4 characters, because
        // setSpan rejects a start past the end.
        spannableString.setSpan(textAppearanceSpan, 4, messages[position].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.msgView.setText(spannableString);

        // Each row shows open_rules when its permission check returns true, and rules_setting
        // otherwise; the case numbers must match the title order.
        switch (position) {//第一控制标题后面的的文案：设置隐私策略或者开启允许策略中心
            //相机
            case 0:
                // The camera row needs two checks: both the permission check and
                // Utils.cameraIsCanUse() must return true to show open_rules, and failing either
                // one shows rules_setting.
                if (PermissionManagerUtils.isOpenCameraPermission(context)) {
                    if (Utils.cameraIsCanUse()) {
                        holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                    } else {
                        holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                    }
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;

            //相册
            case 1:
                if (PermissionManagerUtils.isOpenAlbumPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;

            //日历
            case 2:
                if (PermissionManagerUtils.isOpenCalendarPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
            //通话
            case 3:
                if (PermissionManagerUtils.isOpenCallPhonePermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
            //存储
            case 4:
                if (PermissionManagerUtils.isOpenStoragePermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
            //定位
            case 5:
                if (PermissionManagerUtils.isOpenLocationPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
            //电话
            case 6:
                if (PermissionManagerUtils.isOpenContanctsPermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;

            //录音
            case 7:
                if (PermissionManagerUtils.isOpenMicrophonePermission(context)) {
                    holder.settingText.setText(context.getResources().getString(R.string.open_rules));
                } else {
                    holder.settingText.setText(context.getResources().getString(R.string.rules_setting));
                }
                break;
        }

        // Both handlers are recreated on every bind, so a recycled holder's description click
        // carries the current row position, not an earlier one.
        holder.settingLayout.setOnClickListener(new PrivacyRulesSettingClickListener(this));

        //点击隐私策略的文案跳转到隐私策略界面
        holder.msgView.setOnClickListener(new PrivacyRulesItemClickListener(this, position));
    }

    @NonNull
    @Override
    public PrivacyRulesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so the item's layout params come from
        // the RecyclerView, which adds the view itself.
        return new PrivacyRulesViewHolder(LayoutInflater.from(context).inflate(R.layout.item_privacy_rules, parent, false));
    }

    /**
     * Holds the four views looked up once per inflated row, so binding avoids repeated
     * findViewById calls.
     */
    class PrivacyRulesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Clickable area wired to onSetting on each bind.
         */
        LinearLayout settingLayout;

        TextView titleView;

        /**
         * Status label set from the permission switch.
         */
        TextView settingText;

        /**
         * Description text carrying the coloured span; it is also the click target for onRules.
         */
        TextView msgView;

        public PrivacyRulesViewHolder(View itemView) {
            super(itemView);
            settingLayout = itemView.findViewById(R.id.ll_setting_privacy_rule);
            titleView = itemView.findViewById(R.id.text_privacy_rule_content);
            settingText = itemView.findViewById(R.id.text_setting_rule);
            msgView = itemView.findViewById(R.id.text_privacy_rule_msg);
        }
    }
}
