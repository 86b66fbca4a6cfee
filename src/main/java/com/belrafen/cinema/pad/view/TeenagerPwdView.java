/*
 * A code-entry widget made of a numeric EditText with a hidden cursor and a TeenagerPwdTextView
 * for display, inflated into this layout. Text changes go to a TeenagerPwdTextWatcher built with
 * this view, which can reach codeInput, codeTextView, code and inputFinishListener because they
 * are package-private. showKeyInput focuses the field and requests the soft keyboard.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belrafen.cinema.pad.R;

public class TeenagerPwdView extends RelativeLayout {

    EditText codeInput;
    TeenagerPwdTextView codeTextView;
    String code = "";
    private int model;
    public interface OnInputFinishListener {
        void onfinish(String str);
    }

    public TeenagerPwdView(Context context) {
        super(context);
        initView();
    }

    public TeenagerPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TeenagerPwdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Setting the field's text to empty also fires the text watcher.
     */
    public void clearText() {
        this.code = "";

        codeInput.setText(code);
    }

    public int getModel() {
        return model;
    }

    public void openInputMethod(Context context, View editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it.
        imm.showSoftInput(editText, 0);
    }

    public void setInputFinishListener(OnInputFinishListener inputFinishListener) {
        this.inputFinishListener = inputFinishListener;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void showKeyInput() {
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        codeInput.requestFocus();
        openInputMethod(getContext(), codeInput);
    }

    private void initView() {
        // Inflating with this view as the root attaches the layout to it, so convertView is this
        // view.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_teenager_pwd_view, this);
        codeTextView = convertView.findViewById(R.id.teenager_pwd_view_for_layout);
        codeInput = convertView.findViewById(R.id.et_teenager_pwd);

        codeInput.setCursorVisible(false);
        // Restricts the soft keyboard and the input to digits.
        codeInput.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        codeInput.addTextChangedListener(new TeenagerPwdTextWatcher(this));
    }

    OnInputFinishListener inputFinishListener;

}
