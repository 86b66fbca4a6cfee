package cn.belrafen.vclog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.belrafen.vclog.entity.logmodel.ActionLog;
import cn.belrafen.vclog.logCollect.CommonLogCollect;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.RouteSupport;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The log library: actions are stored in BelrafenLog2.db under the common record in force, and a
 * send pass uploads each record with its actions (gzip + AES) to the log host, then deletes what
 * was sent. The app's screens log what the user does, and its timed send pass (at the interval the
 * log settings answer gives) delivers it.
 */
@RunWith(RobolectricTestRunner.class)
public class LogCollectTest {

    private VCLogGlobal log;

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void initLog() {
        Context app = RuntimeEnvironment.getApplication();
        // The device id the app's start settles on; every upload carries it.
        UserInfoGlobal.getInstance().setmDeviceId("device-1");
        log = VCLogGlobal.getInstance();
        // As the app starts it: at most 50 actions before a send, a send pass every minute.
        log.init(app, 50, 60_000, System.currentTimeMillis(), "4", AppDriver.server().logBaseUrl(), "", "10001", "device-1");
        idle();
    }

    /** Waits for the send pass running now, if any. */
    private static void idle() {
        AppDriver.idleUntil(() -> !VCLogGlobal.IS_SENDING, 5000);
    }

    private static void userIs(String phone) {
        new CommonLogCollect("4", "pad", phone, "2", "1.0", "device-1", "10001", "").save(false);
    }

    private List<String> storedActions() {
        List<String> actions = new ArrayList<>();
        for (String tag : log.commonLogOperator.getAllTagsWithoutSent()) {
            for (ActionLog a : log.userActionLogOperator.getAllLogByTag(tag)) {
                actions.add(a.getA_1());
            }
        }
        return actions;
    }

    private static List<String> received() {
        List<String> frames = new ArrayList<>();
        for (String[] l : AppDriver.server().receivedLogs()) {
            if (l[0].equals("terminal_log/push_info.json")) {
                frames.add(l[1]);
            }
        }
        return frames;
    }

    /** Whether the log host received a frame with all these parts. */
    private static boolean sent(String... parts) {
        return received().stream().anyMatch(f -> java.util.Arrays.stream(parts).allMatch(f::contains));
    }

    /** Runs forced send passes, one at a time, until the log host has a frame with these parts. */
    private boolean sendUntilSent(String... parts) {
        return AppDriver.idleUntil(() -> {
            if (!VCLogGlobal.IS_SENDING) {
                log.checkAndSend(true);
            }
            return sent(parts);
        }, 10000);
    }

    @Test
    public void tabTapOnTheMainScreenReachesTheLogHostUnderTheUser() {
        // A send pass every second rather than the data's five minutes, which would outlast the test.
        AppDriver.server().setLogInterval(1000);
        RouteSupport.mainOf(RouteSupport.ALICE).findViewById(R.id.ll_main_mine).performClick();
        assertTrue(AppDriver.idleUntil(() -> sent("\"a_1\":\"ZD10\"", "\"t_7\":\"13800000001\""), 15000));
    }

    @Test
    public void actionsAreStoredUnderTheUserAndSentToTheLogHost() {
        log.setActionLog("BEFORE_USER");
        userIs("13800000001");
        log.setActionLog("ZD7", "home");
        assertTrue(sendUntilSent("\"a_1\":\"ZD7|home\""));
        assertTrue(sent("\"a_1\":\"ZD7|home\"", "\"t_7\":\"13800000001\"", "\"t_12\":\"10001\""));
        assertFalse(sent("BEFORE_USER"));
        idle();
        assertFalse(storedActions().contains("ZD7|home"));
    }

    @Test
    public void actionsLoggedOfflineAreKeptAndSentLater() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        userIs("13800000002");
        log.setActionLog("OFFLINE_ACTION");
        idle();
        log.checkAndSend(true);
        idle();
        assertFalse(sent("OFFLINE_ACTION"));
        assertTrue(storedActions().contains("OFFLINE_ACTION"));

        shadowOf(cm).setActiveNetworkInfo(online);
        assertTrue(sendUntilSent("OFFLINE_ACTION"));
    }
}
