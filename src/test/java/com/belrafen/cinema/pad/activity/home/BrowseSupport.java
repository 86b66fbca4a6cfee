package com.belrafen.cinema.pad.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.main.MainActivity;
import com.belrafen.cinema.pad.activity.youngmodel.YoungSelectModelActivity;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.home.list.AbsHomeListView;

import org.robolectric.shadows.ShadowNetworkInfo;

/** Shared steps of the browsing tests: a logged-in main screen, and finding things on it. */
public final class BrowseSupport {

    public static final String ALICE = "13800000001";

    private BrowseSupport() {
    }

    /**
     * The server, and Retrofit set up as on a device: Retrofit picks its platform by the VM's name,
     * and only on Android does it deliver {@code enqueue} answers on the main thread. Call it in
     * {@code @BeforeClass}, before the app is created.
     */
    public static void server() {
        AppDriver.server();
    }

    /**
     * Alice on the main screen. The first call in a process makes her a member by an order the
     * test pays and logs her in (on a first login the app offers the young-mode choice, where she
     * picks the standard mode); later calls open the main screen as the login does.
     */
    public static MainActivity main() {
        Activity next;
        if (LoginUserManager.getInstance().getUserInfo() == null || LoginUserManager.getInstance().getUserInfo().user_id == 0) {
            AppDriver.payMembership(ALICE);
            next = AppDriver.logIn(AppDriver.startToLoginLanding(), ALICE);
            Activity choice = AppDriver.waitAndFollow(next, 5000);
            if (choice instanceof YoungSelectModelActivity) {
                choice.findViewById(R.id.ll_standard_model).performClick();
                next = AppDriver.waitAndFollow(choice, 5000);
            }
        } else {
            next = AppDriver.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        MainActivity main = (MainActivity) next;
        AppDriver.idleUntil(() -> homeRow(main, null) != null, 10000);
        return main;
    }

    /** Sets the device's network: on Wi-Fi, or with no connection. */
    public static void network(Context context, boolean onWifi) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(onWifi
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    public static RecyclerView homeList(Activity main) {
        return main.findViewById(R.id.fragment_home_recycler_view);
    }

    /**
     * The home row with this title, scrolled into view (any row when the title is null); null if
     * the home list has none.
     */
    public static AbsHomeListView<?> homeRow(Activity main, String title) {
        RecyclerView list = homeList(main);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            AppDriver.settle(0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView instanceof AbsHomeListView) {
                AbsHomeListView<?> row = (AbsHomeListView<?>) holder.itemView;
                if (title == null || title.equals(row.getDataEntity() == null ? null : row.getDataEntity().getTem_name())) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The titles of the rows the home list holds. */
    public static java.util.List<String> homeRowTitles(Activity main) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        RecyclerView list = homeList(main);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 1; i < count; i++) {
            list.scrollToPosition(i);
            AppDriver.settle(0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView instanceof AbsHomeListView) {
                titles.add(((AbsHomeListView<?>) holder.itemView).getDataEntity().getTem_name());
            }
        }
        list.scrollToPosition(0);
        AppDriver.settle(0);
        return titles;
    }

    /** The next activity the app started from this screen, as an intent (not brought up). */
    public static Intent started(Activity from, long timeoutMs) {
        Intent[] next = new Intent[1];
        AppDriver.idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = shadowOf(from.getApplication()).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }

    /** The first descendant view of this class. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
