/*
 * An input filter that caps text at maxLen characters. Whenever typed or pasted text has to be cut
 * or rejected, it shows one of two toasts, chosen by the reply flag.
 */
package com.belrafen.cinema.pad.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;

public class MaxTextLengthFilter implements InputFilter {
    private int maxLen;

    // 是否为回复评论
    private boolean isComment ;
    public MaxTextLengthFilter(int max, boolean isReplyComment) {
        maxLen = max;
        isComment = isReplyComment;

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the room left once the replaced range is freed. With max 10, 8 characters
        // present and nothing selected, keep is 2, so pasting 5 characters keeps only the first 2.
        int keep = maxLen - (dest.length() - (dend - dstart));

        if (keep < end - start) {
            if (isComment){
                ToastUtil.showToast(R.string.comment_response_exceed_content, 2000);

            }else {
                ToastUtil.showToast(R.string.exceed_comment_content_text_num, 2000);

            }
        }

        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            // Returning null accepts the source as is.
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}
