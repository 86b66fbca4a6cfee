/*
 * A warning overlay for playback on a mobile connection: it inflates its own layout, shows a tip
 * and a continue button built from a PlayStatusMessage, and reports button presses to a
 * MobileListener. show() fills the views through update() and makes the overlay visible, guarded
 * by a static flag shared by all instances; hide() clears the tip and hides the overlay. The type
 * stored by update() is passed back on continue, so the listener knows which warning was
 * confirmed.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.net.BaseTipMessage;
import com.belrafen.cinema.pad.entity.net.PlayStatusMessage;

public class PersonVideoMobileWarningLayout extends RelativeLayout implements View.OnClickListener {


    private LayoutInflater inflater;

    private RelativeLayout rootLayout;

    private RelativeLayout warningLayout;

    private TextView tipTextView;


    private Button continueButton;


    private MobileListener mobileListener;


    /**
     * Type from the last PlayStatusMessage shown; 2 means the message carries its own tip text.
     */
    private int type;

    /**
     * Static, so one value covers every instance. While it is true, show() returns without
     * updating, and hide() leaves it unchanged.
     */
    public static boolean isShowLayout = false;

    public PersonVideoMobileWarningLayout(Context context) {
        super(context);
        initView(context);
    }

    public PersonVideoMobileWarningLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PersonVideoMobileWarningLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * initView
     * @param context
     */
    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views to this RelativeLayout, so
        // the findViewById calls below search them.
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.personvideo_mobile_warning_new_player,this);

        tipTextView = (TextView)findViewById(R.id.tipMessage);
        continueButton = (Button) findViewById(R.id.btn_continureplay);
        continueButton.setOnClickListener(this);

    }

    /**
     * hide layout
     */
    public void hide(){
        tipTextView.setText("");
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continureplay){
            if (mobileListener != null){
                mobileListener.clickContinuePlay(type);
            }

        }else if (v.getId() == R.id.layout_back){
            if (mobileListener != null){
                mobileListener.clickBack();
            }
        }
    }

    public void setMobileListener(MobileListener mobileListener) {
        this.mobileListener = mobileListener;
    }

    public interface MobileListener{
        /**
         * click continueplay btn
         */
        void clickContinuePlay(int type);

        /**
         * click back layout
         */
        void clickBack();
    }

    /**
     * The message must be a PlayStatusMessage, or the cast in the call to update() throws
     * ClassCastException.
     */
    public void show(BaseTipMessage baseTipMessage) {
        if (isShowLayout){
            return;
        }
        isShowLayout = true;
       update((PlayStatusMessage) baseTipMessage);
        setVisibility(VISIBLE);
    }

    public void update(PlayStatusMessage playStatusMessage){
        type =  playStatusMessage.getType();
        if (playStatusMessage.getType() == 2){
            tipTextView.setText(playStatusMessage.getTipText());
        }else{
            tipTextView.setText(buildTipText(playStatusMessage.getVideoSize()));
        }
        continueButton.setText(playStatusMessage.getBtnText());
    }


    /**
     * build tiptext
     * @param videoSize
     */
    private SpannableString buildTipText(String videoSize) {
        // With a size, the text is the four-character prefix, then the size, then a resource
        // suffix, and the size is colored; for example, size "12MB" spans indices 4 to 8. An empty
        // or null size falls back to a plain resource string.
        if (!TextUtils.isEmpty(videoSize)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("即将消耗");
            stringBuilder.append(videoSize);
            stringBuilder.append(getResources().getString(R.string.mobile_play_flow_two));
            String str = stringBuilder.toString();

            /** set font color */
            ColorStateList csl = ColorStateList.valueOf(0xfff42c2c);
            SpannableString spannableString = new SpannableString(str);
            TextAppearanceSpan tap = new TextAppearanceSpan(null, 0, 0,csl,null);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text inserted at either
            // edge of the span.
            spannableString.setSpan(tap,4,4 + videoSize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            String mMobileTip = getResources().getString(R.string.play_net_not_wifi);
            return new SpannableString(mMobileTip);
        }
    }

}
