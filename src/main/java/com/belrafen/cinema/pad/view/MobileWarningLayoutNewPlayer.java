/*
 * A warning panel shown over the player, with a tip text, a back area and a continue button.
 * show() casts the message to PlayStatusMessage, and update() fills the text and button label and
 * stores the message type. A click on continue reports that stored type through MobileListener; a
 * click on back reports clickBack. Type 2 shows the message's own tip, while any other type builds
 * a text around the video size.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableString;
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

public class MobileWarningLayoutNewPlayer extends RelativeLayout implements View.OnClickListener {

    private TextView tipText;

    private RelativeLayout backLayout;

    private Button continueButton;

    private MobileListener mobileListener;

    private LayoutInflater inflater;

    private RelativeLayout rootLayout;

    private RelativeLayout warningRoot;

    /**
     * Holds the last type set by update() and is what clickContinuePlay receives; it stays 0 until
     * update runs.
     */
    private int type;

    public MobileWarningLayoutNewPlayer(Context context) {
        super(context);

        initView(context);
    }

    public MobileWarningLayoutNewPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public MobileWarningLayoutNewPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);

        // Inflating with this as the root attaches the layout and returns this view, so
        // warningRoot is this object itself.
        warningRoot = (RelativeLayout) inflater.inflate(R.layout.player_mobile_warning_new_player, this);
        tipText = (TextView) findViewById(R.id.tipMessage);
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        continueButton = (Button) findViewById(R.id.btn_continureplay);
        continueButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    /**
     * Clears the tip as well as hiding the panel, so the text stays empty until the next update.
     */
    public void hide() {
        tipText.setText("");
        setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continureplay) {

            if (mobileListener != null) {
                mobileListener.clickContinuePlay(type);
            }

        } else if (v.getId() == R.id.layout_back) {

            if (mobileListener != null) {
                mobileListener.clickBack();
            }
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setBackIsVisible(int isVisible) {
        if (backLayout != null) {
            backLayout.setVisibility(isVisible);
        }
    }

    public void setMobileListener(MobileListener playMobileListener) {
        mobileListener = playMobileListener;
    }

    public void show(BaseTipMessage message) {
        // Only PlayStatusMessage instances are accepted; any other subclass throws
        // ClassCastException here.
        PlayStatusMessage playStatusMessage = (PlayStatusMessage) message;

        update(playStatusMessage);

        setVisibility(View.VISIBLE);
    }

    public void update(PlayStatusMessage message) {

        type = message.getType();
        if (message.getType() == 2){
            tipText.setText(message.getTipText());
        }else {
            tipText.setText(buildTipText(message.getVideoSize()));
        }
        continueButton.setText(message.getBtnText());
    }

    private SpannableString buildTipText(String videoSize) {
        // With size "12.5MB" and a five-character prefix, the span covers indices 5 to 11, so only
        // those six characters take the color 0xFFF42C2C.
        if (!TextUtils.isEmpty(videoSize)) {
            String videoSizeOne = getResources().getString(R.string.mobile_play_flow);
            String videoSizeTwo = getResources().getString(R.string.mobile_play_flow_two);
            String videoKb = videoSizeOne + videoSize + videoSizeTwo;
            int color = 0xFFF42C2C;
            ColorStateList colorStateList = ColorStateList.valueOf(color);
            SpannableString spannableString = new SpannableString(videoKb);
            // Size 0, style 0 and a null family leave the text's size and face unchanged, so only
            // the color applies.
            spannableString.setSpan(new TextAppearanceSpan(null, 0, 0, colorStateList, null), videoSizeOne.length(), videoSizeOne.length() + videoSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        // An empty or null size falls back to the plain not-on-wifi message.
        String netNotWifi = getResources().getString(R.string.play_net_not_wifi);
        return new SpannableString(netNotWifi);
    }

    public interface MobileListener {
        void clickContinuePlay(int type);

        void clickBack();
    }
}
