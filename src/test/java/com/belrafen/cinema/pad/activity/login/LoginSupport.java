package com.belrafen.cinema.pad.activity.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.activity.youngmodel.YoungSelectModelActivity;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Ways into the app that the tests of the start, login and main screen share. */
public final class LoginSupport {

    private LoginSupport() {
    }

    /**
     * The server, and Retrofit set up as on a device: Retrofit picks its platform by the VM's name,
     * and only on Android does it deliver {@code enqueue} answers on the main thread. Call it in
     * {@code @BeforeClass}, before the app is created.
     */
    public static void startServer() {
        AppDriver.server();
    }

    /** The showing dialog of this class that was shown last, or null. */
    public static <T extends Dialog> T showing(Class<T> type) {
        return showing(null, type);
    }

    /** The showing dialog of this class that was shown last on this screen (any screen if null), or null. */
    public static <T extends Dialog> T showing(Activity host, Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (type.isInstance(dialog) && dialog.isShowing() && (host == null || hostOf(dialog) == host)) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    private static Context hostOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Launches the app from the launcher icon. */
    public static SplashActivity launchApp() {
        return AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /**
     * The login landing page: on a first start through the consent; later from a start of the
     * app when no one is logged in, or as a logout opens it.
     */
    public static Activity landing() {
        if (SPUtils.getInstance().getBoolean("IS_FIRST_START_APP_SPLASH", true)) {
            return AppDriver.startToLoginLanding();
        }
        UserInfo user = LoginUserManager.getInstance().getUserInfo();
        if (user == null || user.user_id == 0) {
            return startToNextScreen();
        }
        return AppDriver.launch(MultifunctionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MultifunctionActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** Makes sure the user with this phone is the one logged in, logging in by phone code if not. */
    public static void loggedIn(String phone) {
        UserInfo user = LoginUserManager.getInstance().getUserInfo();
        if (user == null || user.user_id == 0 || !phone.equals(user.user_phone_noscreat)) {
            AppDriver.logIn(landing(), phone);
        }
    }

    /** Starts the app as a user who agreed before, allows the permissions, and follows to the next screen. */
    public static Activity startToNextScreen() {
        SplashActivity splash = launchApp();
        AppDriver.idleUntil(() -> AppDriver.allowRequestedPermissions(splash), 10000);
        return AppDriver.waitAndFollow(splash, 20000);
    }

    /**
     * Logs in by phone code and returns the main screen the user stays on: after a first login the
     * app asks once for the viewing mode, and the user picks the standard one.
     */
    public static MainActivity mainScreen(String phone) {
        Activity next = AppDriver.logIn(landing(), phone);
        if (SPUtils.getInstance().getBoolean("REMINDER_YOUNG_MODEL")) {
            return (MainActivity) next;
        }
        Activity shown = AppDriver.waitAndFollow(next, 10000);
        if (shown instanceof YoungSelectModelActivity) {
            shown.findViewById(R.id.ll_standard_model).performClick();
            next = AppDriver.waitAndFollow(shown, 5000);
        }
        return (MainActivity) next;
    }
}
