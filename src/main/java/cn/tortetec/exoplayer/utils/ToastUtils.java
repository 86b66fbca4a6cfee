/*
 * Shows one custom toast at a time, with a message, an optional icon and a background. Each
 * overload fills in defaults and resolves string resources: bottom gravity, no icon and the
 * translucent round background. Every call ends in the five-argument String version. That version
 * cancels the toast held in currentToast, then inflates toast_view, styles it, and shows the new
 * toast.
 */
package cn.tortetec.exoplayer.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.tortetec.exoplayer.R;

public class ToastUtils {
    /**
     * Last toast shown. It is cancelled before a new one is built, so a new message replaces the
     * old one instead of queueing behind it.
     */
    private static Toast currentToast;


    public static void showToast(Context context, String msg) {
        showToast(context, msg, Gravity.BOTTOM);
    }

    /**
     * Resource-id overloads do nothing when context is null or resId is not positive, so 0 can be
     * passed to show no message.
     */
    public static void showToast(Context context, int resId) {
        if (context != null && resId > 0) {
            showToast(context, resId, Gravity.BOTTOM);
        }
    }

    public static void showToast(Context context, String msg, int gravity) {
        showToast(context, msg, 0, gravity);
    }

    public static void showToast(Context context, int resId, int gravity) {
        if (context != null && resId > 0) {
            showToast(context, resId, 0, gravity);
        }
    }

    public static void showToast(Context context, int resId, int iconResId, int gravity) {
        if (context != null && resId > 0) {
            showToast(context, context.getString(resId), iconResId, gravity);
        }
    }

    public static void showToast(Context context, String msg, int iconResId, int gravity) {
        showToast(context, msg, iconResId, R.drawable.translucence_round_bg, gravity);
    }

    public static void showToast(Context context, int resId, int iconResId, int bgResId, int gravity) {
        if (context != null && resId > 0) {
            showToast(context, context.getString(resId), iconResId, bgResId, gravity);
        }
    }

    public static void showToast(Context context, String msg, int iconResId, int bgResId, int gravity) {
        // A null context, or an empty or null msg, shows nothing and leaves the current toast on
        // screen.
        if (context != null && !TextUtils.isEmpty(msg)) {
            if (currentToast != null) {
                currentToast.cancel();
                currentToast = null;
            }

            currentToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            // The y offset of 100 is in pixels, measured from the edge chosen by gravity.
            currentToast.setGravity(gravity, 0, 100);
            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            LinearLayout toastLinearLayout = toastView.findViewById(R.id.toast_linear);
            toastLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            TextView txtMessage = toastView.findViewById(R.id.toast_text);
            // The size is in sp, the default unit of TextView.setTextSize.
            txtMessage.setTextSize(15);
            txtMessage.setText(msg);

            // A bgResId of 0 or less keeps the layout's own background. iconResId below follows
            // the same rule.
            if (bgResId > 0) {
                toastLinearLayout.setBackgroundResource(bgResId);
            }

            if (iconResId > 0) {
                ImageView ivIcon = new ImageView(context);
                ivIcon.setImageResource(iconResId);
                ivIcon.setPadding(0, 0, 5, 0);
                // Index 0 puts the icon before the text in the horizontal row.
                toastLinearLayout.addView(ivIcon, 0);
            }

            // Converts 10 dp to pixels. On a density 2.0 screen this gives 20 px, and the cast
            // drops any fraction.
            int p = (int) (10 * context.getResources().getDisplayMetrics().density);
            toastLinearLayout.setGravity(Gravity.CENTER);
            toastLinearLayout.setPadding(p,p,p,p);
            currentToast.setView(toastView);
            currentToast.show();
        }
    }
}
