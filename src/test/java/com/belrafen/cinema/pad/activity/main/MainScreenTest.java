package com.belrafen.cinema.pad.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.LoginSupport;
import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog;
import com.belrafen.cinema.pad.view.customdialog.RemoveEquipmentDialog;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen behind the login: its five tabs, the device limit, the message badge. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final String ALICE = "13800000001";
    private static final String DAVE = "13800000004";

    @BeforeClass
    public static void startServer() {
        LoginSupport.startServer();
        // Alice and Dave are members by orders the test pays.
        AppDriver.payMembership(ALICE);
        AppDriver.payMembership(DAVE);
    }

    @Before
    public void setUp() {
        AppDriver.trackTopActivity();
    }

    private static List<String> tab(MainActivity main) {
        return AppDriver.visibleTexts(main.findViewById(R.id.home_container));
    }

    /** Job 8: the five tabs each show their page, filled from the server, and the bar marks the chosen one. */
    @Test
    public void tabsSwitchBetweenTheirPages() {
        MainActivity main = LoginSupport.mainScreen(ALICE);
        assertTrue(AppDriver.idleUntil(() -> tab(main).contains("晨光之城"), 10000));
        main.findViewById(R.id.ll_main_search).performClick();
        assertTrue(AppDriver.idleUntil(() -> tab(main).contains("热门搜索"), 10000));
        assertFalse(tab(main).contains("观看历史"));
        main.findViewById(R.id.ll_main_find).performClick();
        assertTrue(AppDriver.idleUntil(() -> tab(main).contains("午夜影院"), 10000));
        main.findViewById(R.id.ll_main_cache).performClick();
        assertTrue(AppDriver.idleUntil(() -> tab(main).contains("暂无缓存内容"), 10000));
        main.findViewById(R.id.ll_main_mine).performClick();
        // Her membership ends where the month the test paid takes it.
        assertTrue(AppDriver.idleUntil(() -> tab(main).containsAll(Arrays.asList("Alice", LocalDate.now().plusDays(31) + " 到期")), 10000));
        main.findViewById(R.id.ll_main_home).performClick();
        assertTrue(AppDriver.idleUntil(() -> tab(main).contains("晨光之城") && !tab(main).contains("Alice"), 10000));
    }

    /**
     * Job 8: Dave is at his device limit: the server keeps the home page from this pad, and the app
     * lists his devices and lets him go on only once he has cleaned them up; cleaning leaves this
     * pad alone on the account, and the home page loads.
     */
    @Test
    public void deviceLimitAsksToRemoveDevicesFirst() {
        MainActivity main = LoginSupport.mainScreen(DAVE);
        assertTrue(AppDriver.idleUntil(() -> LoginSupport.showing(main, CheckEquipmentsDialog.class) != null, 10000));
        CheckEquipmentsDialog devices = LoginSupport.showing(main, CheckEquipmentsDialog.class);
        TextView button = devices.findViewById(R.id.btn_remove_equipment_tip);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(devices.getWindow().getDecorView())
                .containsAll(Arrays.asList("卧室电视", "手机", "本机")), 10000));
        assertFalse("返回首页".equals(button.getText().toString()));
        assertFalse(tab(main).contains("晨光之城"));
        button.performClick();
        assertTrue(devices.isShowing());

        devices.findViewById(R.id.tv_clean_equipment).performClick();
        LoginSupport.showing(RemoveEquipmentDialog.class).findViewById(R.id.text_retry).performClick();
        assertTrue(AppDriver.idleUntil(() -> "返回首页".equals(button.getText().toString()), 10000));
        button.performClick();
        assertFalse(devices.isShowing());
        assertTrue(AppDriver.idleUntil(() -> tab(main).contains("晨光之城"), 10000));
    }

    /**
     * Job 8: the message badge shows the unread count the server keeps, and follows the notices
     * it sends over MQTT, as "99+" above 99.
     */
    @Test
    public void messageBadgeShowsServerCountAndFollowsNotices() {
        AppDriver.server().sendUnreadNotice(ALICE, 3);
        MainActivity main = LoginSupport.mainScreen(ALICE);
        TextView badge = main.findViewById(R.id.tv_main_message_num);
        assertTrue(AppDriver.idleUntil(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()), 10000));
        AppDriver.server().sendUnreadNotice(ALICE, 120);
        assertTrue(AppDriver.idleUntil(() -> "99+".equals(badge.getText().toString()), 10000));
        AppDriver.server().sendUnreadNotice(ALICE, 0);
        assertTrue(AppDriver.idleUntil(() -> badge.getVisibility() == View.GONE, 10000));
        // the lab dot shows then, and a count a notice brings back stands clear of it
        View lab = main.findViewById(R.id.tv_main_lab_num);
        AppDriver.server().sendUnreadNotice(ALICE, 7);
        assertTrue(AppDriver.waitFor(() -> lab.getVisibility() == View.VISIBLE && badge.getVisibility() == View.VISIBLE
                && "7".equals(badge.getText().toString()) && lab.getTop() >= badge.getBottom(), 10000));
    }
}
