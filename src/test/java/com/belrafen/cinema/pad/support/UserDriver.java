package com.belrafen.cinema.pad.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The device around a logged-in user: the main screen reached as the user reaches it, the network
 * the device is on, its storage, and the screens the user opens.
 */
public final class UserDriver {

    /** Free space of a roomy device: 8 GB of 16 GB, in 4 KB blocks. */
    public static final int ROOMY = 2_000_000;

    private static Activity main;

    private UserDriver() {
    }

    /**
     * The main screen of the user with this phone, logged in once per process, a member by the
     * order the test pays first. On a first start the home tab leads to the young-mode page; the
     * user chooses the standard mode and gets a fresh main screen.
     */
    public static Activity main(String phone) {
        if (main != null && main.getApplication() != RuntimeEnvironment.getApplication()) {
            // A new test of the class runs in a new application: the user, still logged in,
            // comes back to a new main screen.
            main = AppDriver.launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            pass(1500);
        }
        if (main == null) {
            AppDriver.payMembership(phone);
            Activity first = AppDriver.logIn(AppDriver.startToLoginLanding(), phone);
            Activity choice = AppDriver.waitAndFollow(first, 20000);
            choice.findViewById(R.id.ll_standard_model).performClick();
            main = AppDriver.waitAndFollow(choice, 10000);
            pass(1500);
        }
        return main;
    }

    /** The main screen of the user with this phone, with the mine tab open. */
    public static Activity mineTab(String phone) {
        Activity main = main(phone);
        main.findViewById(R.id.ll_main_home).performClick();
        main.findViewById(R.id.ll_main_mine).performClick();
        pass(500);
        return main;
    }

    /** Taps an item of the mine tab and returns the dialog it shows, once a list in it has rows. */
    public static Dialog openFromMine(Activity main, int item, int listId) {
        main.findViewById(item).performClick();
        assertTrue(waitFor(() -> AppDriver.shownDialog() != null && AppDriver.shownDialog().findViewById(listId) != null, 5000));
        Dialog dialog = AppDriver.shownDialog();
        waitFor(() -> ((RecyclerView) dialog.findViewById(listId)).getChildCount() > 1, 5000);
        pass(300);
        return dialog;
    }

    /**
     * Tells the system which screen is in front, as the device's task list reports it to the
     * app (Robolectric keeps no task list of its own).
     */
    public static <T extends Activity> T inFront(T activity) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return activity;
    }

    /**
     * Lets time pass on the device until the condition holds: the main looper's clock moves on
     * with the real time (so the app's delayed messages and timers run) while network threads
     * work.
     */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        return AppDriver.waitFor(condition, timeoutMs);
    }

    /** Lets this much time pass on the device. */
    public static void pass(long ms) {
        waitFor(() -> false, ms);
    }

    /** The device's storage: 16 GB with this many free 4 KB blocks, wherever the app looks. */
    public static void storage(int freeBlocks) {
        ShadowStatFs.registerStats("/", 4_000_000, freeBlocks, freeBlocks);
    }

    /**
     * The device's volumes: its built-in storage, and an SD card of 8 GB with 6 GB free in this
     * directory if one is given, which the system announces as mounted.
     */
    public static void volumes(File sdCard) {
        ShadowStorageManager.reset();
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated", Environment.getExternalStorageDirectory(),
                "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        if (sdCard != null) {
            sdCard.mkdirs();
            ShadowStatFs.registerStats(sdCard, 2_000_000, 1_500_000, 1_500_000);
            shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("sdcard", sdCard, "SD", Process.myUserHandle(),
                    Environment.MEDIA_MOUNTED).setIsRemovable(true).build());
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(sdCard)));
        }
    }

    /** The SD card in this directory is taken out, and the system says so. */
    public static void removeSdCard(File sdCard) {
        volumes(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.fromFile(sdCard)));
    }

    /** The device joins Wi-Fi, and the system tells the app that the network changed. */
    public static void wifi() {
        network(ConnectivityManager.TYPE_WIFI);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The device is on mobile data only, and the system tells the app that the network changed. */
    public static void mobile() {
        network(ConnectivityManager.TYPE_MOBILE);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The device loses its network, and the system tells the app. */
    public static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static void network(int type) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(type == ConnectivityManager.TYPE_WIFI ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                type == ConnectivityManager.TYPE_WIFI ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(type == ConnectivityManager.TYPE_WIFI ? wifi : mobile);
    }

    /** A film's detail screen, opened with the extras the home page puts. */
    public static Activity detail(Activity from, int movieId, int movieType) {
        Intent intent = new Intent(from, NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", "");
        intent.putExtra("MOVIE_POSITION", "0");
        intent.putExtra("FROM_PAGE_CODE", "X1");
        Activity detail = AppDriver.launch(NewMovieDetailActivity.class, intent);
        AppDriver.idleUntil(() -> detail.findViewById(R.id.ll_download).isShown()
                && AppDriver.visibleTexts(detail.getWindow().getDecorView()).size() > 8, 10000);
        return detail;
    }

    /** Taps the view with this id in the row of a list that shows this text. */
    public static boolean tapInRow(RecyclerView list, String text, int viewId) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppDriver.visibleTexts(row).contains(text)) {
                View target = viewId == 0 ? row : row.findViewById(viewId);
                target.performClick();
                return true;
            }
        }
        return false;
    }

    /** Lays the list out again, as the next frame would, so rows show the adapter's data. */
    public static void relayout(View view) {
        ViewGroup root = (ViewGroup) view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }
}
