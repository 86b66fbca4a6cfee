package com.belrafen.cinema.pad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrafen.cinema.pad.activity.splash.SplashActivity;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app under Robolectric against the server replacement: one server and broker per test
 * JVM, the app's settings pointed at them, the main looper driven while the app waits on the
 * network, and the activities the app starts brought up as the system would.
 */
public final class AppDriver {

    private static LocalServer server;

    private AppDriver() {
    }

    /** Starts the server and broker once, and points the app's hosts at them. */
    public static synchronized LocalServer server() {
        if (server == null) {
            // The free port picked for the broker may be taken by another process before it binds.
            for (int tries = 1; server == null; tries++) {
                try {
                    server = LocalServer.start(0, 0);
                } catch (Exception e) {
                    if (tries == 3) {
                        throw new IllegalStateException("server replacement did not start", e);
                    }
                }
            }
            System.setProperty("cinema.server", "http://127.0.0.1:" + server.getHttpPort() + "/");
            System.setProperty("cinema.mqtt.broker", server.mqttBrokerUrl());
            // Retrofit answers on the main thread on a device: it takes the Android platform when
            // the VM is named Dalvik as it loads.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, AppDriver.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
        return server;
    }

    /**
     * Makes the user with this phone a member the only way the server has: a renewal order taken
     * on the server's route as the user's phone would take it, paid by this call. The server's
     * data grants no membership; call this before the user logs in, so the app reads it.
     */
    public static void payMembership(String phone) {
        server().callAs(phone, "POST", "screen/get_pay_qr_code", null, null);
        server().markOrderPaid(server().lastOrderFor(phone));
    }

    /** Runs the main looper, with the network threads going on, until the condition holds. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // The app's own code may leave the main thread's interrupt flag set: clear it so the
            // wait goes on.
            Thread.interrupted();
            LockSupport.parkNanos(20_000_000L);
        }
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.interrupted();
            LockSupport.parkNanos(20_000_000L);
        }
    }

    /** The application whose activities are tracked (each test gets a new one). */
    private static Application tracked;

    /**
     * The system's task list names the activity last resumed as the top one, as on a device (the
     * app's receivers ask for it before they act on a broadcast).
     */
    public static void trackTopActivity() {
        Application app = RuntimeEnvironment.getApplication();
        if (tracked == app) {
            return;
        }
        tracked = app;
        // Each context has its own ActivityManager here: every one is told.
        List<Context> contexts = new ArrayList<>();
        contexts.add(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                task.baseActivity = activity.getComponentName();
                for (Context context : contexts) {
                    shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                contexts.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * The app ignores a tap that comes within a short window of its last one, kept in a static that outlives a
     * test while the clock starts again with the next test: the test's first tap could fall in that window.
     * A test that starts calls this, as a new start has had no tap.
     */
    public static void forgetLastTap() {
        ReflectionHelpers.setStaticField(Utils.class, "lastClickTime", 0L);
    }

    /** Runs the main looper for a while, letting timers and network answers arrive. */
    public static void settle(long ms) {
        idleUntil(() -> false, ms);
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        controller.setup();
        return controller.get();
    }

    /** Waits until {@code from} starts one of the app's activities, then brings it up as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity waitAndFollow(Activity from, long timeoutMs) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextAppActivity(from)) != null, timeoutMs);
        if (next[0] == null) {
            return null;
        }
        try {
            return launch((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity intent of this app that was started, skipping system ones (permission requests). */
    private static Intent nextAppActivity(Activity from) {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null
                || (intent = shadowOf(from.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(from.getPackageName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * From the app's start to the login landing page: on a first start the user agrees to the
     * terms, and allows the permissions the app asks for.
     */
    public static Activity startToLoginLanding() {
        Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        if (idleUntil(() -> shownDialog() != null, 3000)) {
            shownDialog().findViewById(R.id.tv_ok_and_agree).performClick();
        }
        idleUntil(() -> allowRequestedPermissions(splash), 10000);
        return waitAndFollow(splash, 20000);
    }

    /**
     * Logs in from the login landing page as a user of the server's data would: asks for a code,
     * types the code the server sent, agrees to the terms and logs in. Returns the screen the app
     * goes to.
     */
    public static Activity logIn(Activity landing, String phone) {
        landing.findViewById(R.id.tv_register_and_login).performClick();
        Activity login = waitAndFollow(landing, 5000);
        ((EditText) login.findViewById(R.id.phone_num_et)).setText(phone);
        String before = server().lastCodeFor(phone);
        login.findViewById(R.id.get_code_bt).performClick();
        idleUntil(() -> server().lastCodeFor(phone) != null && !server().lastCodeFor(phone).equals(before), 10000);
        ((EditText) login.findViewById(R.id.identify_code_et)).setText(server().lastCodeFor(phone));
        if (!SPUtils.getInstance().getBoolean(Constants.LOGIN_AGREEMENT_CHECK)) {
            // Ticking the agreement with the form complete logs in at once.
            login.findViewById(R.id.login_box_relative).performClick();
        } else {
            login.findViewById(R.id.login_bt).performClick();
        }
        // The app may first tell the user about the membership in a dialog; the user confirms it.
        idleUntil(() -> shownDialog() != null && shownDialog().findViewById(R.id.txt_ok) != null
                || shadowOf(login).peekNextStartedActivity() != null, 20000);
        Dialog tip = shownDialog();
        if (tip != null && tip.findViewById(R.id.txt_ok) != null) {
            tip.findViewById(R.id.txt_ok).performClick();
        }
        return waitAndFollow(login, 20000);
    }

    /** Answers the permission request the activity made, as a user who allows it would. */
    public static boolean allowRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return false;
        }
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** The dialog showing on top, if any. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a user sees in a view tree. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window, with the dialog showing on top of it, into a PNG file. */
    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((bitmap.getWidth() - top.getWidth()) / 2f, (bitmap.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
