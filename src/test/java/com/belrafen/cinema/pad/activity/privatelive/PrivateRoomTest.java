/*
 * Robolectric tests on a landscape 1280×800 dp configuration that drive PrivateLiveActivity on
 * Frank's pad, while RoomSupport.actAs makes server calls as Frank, Carol or Alice from outside
 * the screen. Each test opens the room through enter, which builds the activity with an
 * ActivityController kept in the static screen field. leave destroys that screen after every test,
 * so no room screen outlives its test. Most rooms a test creates are dismissed in a finally block,
 * and a lost video or a follow is reset there too. The checks show Frank's user id as 10006 and
 * Carol's as 10003.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.ALICE;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.CAROL;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.FRANK;
import static com.belrafen.cinema.pad.activity.privatelive.RoomSupport.FRANKS_ROOM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.login.LoginSupport;
import com.belrafen.cinema.pad.activity.search.ChoiceMovieActivity;
import com.belrafen.cinema.pad.entity.MsgEntity;
import com.belrafen.cinema.pad.utils.DialogUtils;
import com.belrafen.cinema.pad.view.HallOwnerSendMoneyDialog;
import com.belrafen.cinema.pad.view.RedPacketDetailDialog;
import com.belrafen.cinema.pad.view.customdialog.JoinInProjectionHallDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A private screening room, on the pad of Frank, who owns room-10006: the owner invites, picks a
 * film, removes a viewer, sends a red packet and dissolves his room; as a viewer in Carol's room
 * he follows her pause and film, opens her red packet, reports the room, and is told when she
 * dissolves it or removes him. Other users act from their own devices through the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PrivateRoomTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the class, and both room owners' memberships are paid
        // before any test relies on them.
        AppDriver.server();
        // Frank and Carol, who open rooms, are members by orders the test pays.
        AppDriver.payMembership(FRANK);
        AppDriver.payMembership(CAROL);
    }

    /** The room screen as the hall and "my rooms" start it, once the user is in the room. */
    private static PrivateLiveActivity enter(String channelId) {
        // Frank's main screen comes first, so the app is on Frank when the room screen starts.
        RoomSupport.mainOf(FRANK);
        // A dialog an earlier test's screen left open went with that screen.
        if (DialogUtils.dialogUtils != null) {
            DialogUtils.dialogUtils.dismiss();
        }
        // The extras are those a room is started with; setup takes the activity through create,
        // start and resume, and the controller is kept so leave can destroy it.
        screen = Robolectric.buildActivity(PrivateLiveActivity.class,
                new Intent().putExtra("CHANNEL_ID", channelId).putExtra("LIVE_VIEW_SOURCE", "-98")).setup();
        PrivateLiveActivity room = screen.get();
        // The chat box's hint appearing marks the room as loaded.
        assertTrue(RoomSupport.waitForText(room, "和大家聊聊这部影片吧…", 10000));
        return room;
    }

    /**
     * Static because enter is static; it is null between tests once leave has run.
     */
    private static ActivityController<PrivateLiveActivity> screen;

    /** The user leaves the room: its screen goes with its window, so nothing of it runs while the next test's app starts. */
    @After
    public void leave() {
        if (screen != null) {
            screen.destroy();
            screen = null;
        }
    }

    /** Carol's own room, which Frank has joined from the hall. */
    private static String carolsRoomWithFrank() {
        // Carol opens a room on film 1001, and the new id is read from content.channel_id.
        JsonObject created = RoomSupport.actAs(CAROL, "POST", "pumpkin_online/create_channel_v2", "movie_id=1001", null);
        String id = created.getAsJsonObject("content").get("channel_id").getAsString();
        // Frank joins on the server before his screen opens, so enter finds him already a member.
        RoomSupport.actAs(FRANK, "POST", "pumpkin_online/join_channel", "channel_id=" + id, null);
        return id;
    }

    private static int seedsOfFrank() {
        // Frank's seed balance as the server reports it, read before and after spending.
        return RoomSupport.actAs(FRANK, "GET", "user/get_user_pumpkin_seed", null, null).getAsJsonObject("content").get("pumpkin_seed").getAsInt();
    }

    @Test
    public void ownerSeesHisViewersAndInvitesWithAKeyOthersCanUse() {
        // Alice joins before the screen opens, so her name is in the first viewers list.
        RoomSupport.actAs(ALICE, "POST", "pumpkin_online/join_channel", "channel_id=" + FRANKS_ROOM, null);
        PrivateLiveActivity room = enter(FRANKS_ROOM);
        assertTrue(RoomSupport.waitForText(room, "Alice", 5000));
        assertTrue(RoomSupport.shownText(room, "房主") != null);
        room.findViewById(R.id.act_pvt_live_tv_invatation).performClick();
        Dialog share = AppDriver.shownDialog();
        share.findViewById(R.id.dlg_share_pvt_live_link).performClick();
        assertTrue(RoomSupport.waitForToast("链接已复制", 10000));
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invitation is the share key itself, text included; the check prints it on
        // failure.
        String key = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(key, key.contains("Frank邀请你一起看Frank的放映厅"));
        // Someone who gets the key pastes it in their app, which is led to this room.
        JsonObject found = RoomSupport.actAs(CAROL, "POST", "pumpkin_online/shear_board_surprise", "share_key=" + key, null);
        // redirect_param is a JSON string of its own, parsed as a MsgEntity to read the channel it
        // leads to.
        String param = found.getAsJsonObject("content").getAsJsonObject("redirect_info").get("redirect_param").getAsString();
        assertEquals(FRANKS_ROOM, new Gson().fromJson(param, MsgEntity.class).channel_id);
    }

    /** A key of Carol's room on the clipboard, as the main screen opens, offers to join her room; joining takes Frank in. */
    @Test
    public void keyOnTheClipboardOffersToJoinTheRoom() {
        String carols = RoomSupport.actAs(CAROL, "POST", "pumpkin_online/create_channel_v2", "movie_id=1001", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        try {
            String key = RoomSupport.actAs(CAROL, "POST", "pumpkin_online/get_share_channel_key", null, "{\"channel_id\":\"" + carols + "\"}")
                    .getAsJsonObject("content").get("key").getAsString();
            // The key goes on the application's clipboard before mainOf opens the main screen,
            // where the offer appears.
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("", key));
            RoomSupport.mainOf(FRANK);
            assertTrue(AppDriver.idleUntil(() -> LoginSupport.showing(JoinInProjectionHallDialog.class) != null, 10000));
            LoginSupport.showing(JoinInProjectionHallDialog.class).findViewById(R.id.dialog_joinin_now).performClick();
            // Frank's id, 10006, must appear among the room's members on the server.
            assertTrue(AppDriver.idleUntil(() -> RoomSupport.membersOf(carols).contains("10006"), 10000));
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }

    @Test
    public void viewerIsToldWhenTheOwnerDissolvesTheRoomAndLeaves() {
        String carols = carolsRoomWithFrank();
        PrivateLiveActivity room = enter(carols);
        // Only the server is told; Frank's screen has 10 s to learn of it and show the notice.
        RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null
                && RoomSupport.shownText(AppDriver.shownDialog().getWindow().getDecorView(), "厅主已解散放映厅") != null, 10000));
        // Confirming the notice closes the room screen.
        AppDriver.shownDialog().findViewById(R.id.tv_enter).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void viewerRemovedByTheOwnerIsToldAndCannotComeBack() {
        String carols = carolsRoomWithFrank();
        PrivateLiveActivity room = enter(carols);
        try {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/remove_user", "channel_id=" + carols + "&remove_user_id=10006", null);
            assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null
                    && RoomSupport.shownText(AppDriver.shownDialog().getWindow().getDecorView(), "你已被房主移出放映厅") != null, 10000));
            AppDriver.shownDialog().findViewById(R.id.tv_enter).performClick();
            assertTrue(room.isFinishing());
            // Rejoining the room he was removed from is refused with error code 28004, the same
            // code the owner-side removal test expects for Carol.
            assertEquals("28004", RoomSupport.actAs(FRANK, "POST", "pumpkin_online/join_channel", "channel_id=" + carols, null).get("error_code").getAsString());
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }

    @Test
    public void ownerPicksAnotherFilmOnTheChoiceScreen() {
        PrivateLiveActivity room = enter(FRANKS_ROOM);
        room.findViewById(R.id.im_top_small_more).performClick();
        AppDriver.shownDialog().findViewById(R.id.dlg_share_pvt_live_change).performClick();
        // The choice screen must be started within 2 s and marked as opened from a private room.
        Intent choice = RoomSupport.startedIntent(room, 2000, ChoiceMovieActivity.class);
        assertTrue(choice.getBooleanExtra(ChoiceMovieActivity.FROM_PRIVATE_LIVE, false));
        // The choice screen stops at its integrity check (see the room-creation tests); behind it
        // the user picks 深海回声 and the screen answers as it does for a private room.
        shadowOf(room).receiveResult(choice, Activity.RESULT_OK, new Intent().putExtra("MOVIE_ID", 1002));
        assertTrue(RoomSupport.waitForText(room, "Frank正在放映《深海回声》", 10000));
        // Alice's view of the room on the server shows the new film name, so the change was stored
        // and not only shown.
        assertTrue(RoomSupport.actAs(ALICE, "GET", "pumpkin_online/get_channel_detail_v2", "channel_id=" + FRANKS_ROOM, null)
                .toString().contains("\"live_name\":\"深海回声\""));
    }

    /** The player cannot open the room's film: the owner's screen shows its error state, which offers another film. */
    @Test
    public void ownerIsOfferedAnotherFilmWhenThePlayerCannotOpenTheRoomsFilm() {
        // The server loses film 1008's video before the room is created on it; the finally block
        // restores it so other tests can still play 1008.
        AppDriver.server().setVideoLost(1008, true);
        String franks = RoomSupport.actAs(FRANK, "POST", "pumpkin_online/create_channel_v2", "movie_id=1008", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        try {
            PrivateLiveActivity room = enter(franks);
            assertTrue(RoomSupport.waitForText(room, "影片已播完，换一部继续放映吧", 10000));
            assertTrue(RoomSupport.shownText(room, "更换影片") != null);
        } finally {
            AppDriver.server().setVideoLost(1008, false);
            RoomSupport.actAs(FRANK, "POST", "pumpkin_online/dismiss", "channel_id=" + franks, null);
        }
    }

    @Test
    public void ownerRemovesAViewerFromTheViewersList() {
        String franks = RoomSupport.actAs(FRANK, "POST", "pumpkin_online/create_channel_v2", "movie_id=1003", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        RoomSupport.actAs(CAROL, "POST", "pumpkin_online/join_channel", "channel_id=" + franks, null);
        try {
            PrivateLiveActivity room = enter(franks);
            assertTrue(RoomSupport.waitForText(room, "Carol", 5000));
            View row = RoomSupport.shownText(room, "Carol");
            // Climbs from Carol's name up the view tree until it reaches the viewers-list row that
            // holds her avatar.
            while (row.findViewById(R.id.item_viewer_civ_header) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.item_viewer_civ_header).performClick();
            assertTrue(AppDriver.idleUntil(() -> AppDriver.shownDialog() != null
                    && AppDriver.shownDialog().findViewById(R.id.dialog_priv_img_user_out) != null, 5000));
            AppDriver.shownDialog().findViewById(R.id.dialog_priv_img_user_out).performClick();
            Dialog confirm = AppDriver.shownDialog();
            // The confirmation names the viewer who is about to be removed.
            assertTrue(RoomSupport.shownText(confirm.getWindow().getDecorView(), "确定将Carol移出放映厅吗？") != null);
            confirm.findViewById(R.id.tv_enter).performClick();
            // Carol's id, 10003, leaves the member list, and after that her join is refused.
            assertTrue(AppDriver.idleUntil(() -> !RoomSupport.membersOf(franks).contains("10003"), 5000));
            assertEquals("28004", RoomSupport.actAs(CAROL, "POST", "pumpkin_online/join_channel", "channel_id=" + franks, null).get("error_code").getAsString());
        } finally {
            RoomSupport.actAs(FRANK, "POST", "pumpkin_online/dismiss", "channel_id=" + franks, null);
        }
    }

    @Test
    public void ownerLeavingDissolvesTheRoom() {
        String franks = RoomSupport.actAs(FRANK, "POST", "pumpkin_online/create_channel_v2", "movie_id=1003", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        PrivateLiveActivity room = enter(franks);
        room.findViewById(R.id.im_top_small_more).performClick();
        AppDriver.shownDialog().findViewById(R.id.dlg_share_pvt_live_exit).performClick();
        Dialog confirm = AppDriver.shownDialog();
        assertTrue(RoomSupport.shownText(confirm.getWindow().getDecorView(), "解散后放映厅将关闭，确定要解散吗？") != null);
        // In this dialog tv_cancel is the button that carries out the dissolving: the screen then
        // finishes, and Carol's join is refused with 28001.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertTrue(AppDriver.idleUntil(room::isFinishing, 10000));
        assertEquals("28001", RoomSupport.actAs(CAROL, "POST", "pumpkin_online/join_channel", "channel_id=" + franks, null).get("error_code").getAsString());
    }

    @Test
    public void viewersFollowTheOwnersPauseAndFilmChange() {
        String carols = carolsRoomWithFrank();
        try {
            PrivateLiveActivity room = enter(carols);
            // A play-status update of type 1 from Carol's side reaches Frank's screen as the pause
            // notice.
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/update_play_status", null, "{\"channel_id\":\"" + carols + "\",\"type\":1}");
            assertTrue(RoomSupport.waitForText(room, "房主暂停了放映", 10000));
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/change_channel_movie", "channel_id=" + carols + "&movie_id=1002", null);
            assertTrue(RoomSupport.waitForText(room, "Carol正在放映《深海回声》", 10000));
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }

    @Test
    public void viewerOpensTheOwnersRedPacket() {
        String carols = carolsRoomWithFrank();
        try {
            PrivateLiveActivity room = enter(carols);
            // A packet of 10 seeds for everyone, split into 2 shares and sent at once.
            RoomSupport.actAs(CAROL, "POST", "red_packet/send_red_packet", null, "{\"channel_id\":\"" + carols
                    + "\",\"red_packet_type\":\"seed_all\",\"red_packet_count\":10,\"red_receive_count\":2,\"send_time_type\":\"now\"}");
            // 可领取 is the room's red packet state before Frank takes a share.
            assertTrue(RoomSupport.waitForText(room, "可领取", 10000));
            assertTrue(RoomSupport.waitForText(room, "厅主发出了一个10南瓜籽红包，大家快来领取呀。", 10000));
            // Tapping the red packet area opens its detail dialog, which must load the total
            // before its take button is used.
            room.findViewById(R.id.pvt_live_redroot).performClick();
            Dialog detail = AppDriver.shownDialog();
            assertTrue(AppDriver.idleUntil(() -> RoomSupport.shownText(detail.getWindow().getDecorView(), "本次红包共：10南瓜籽") != null, 5000));
            detail.findViewById(R.id.red_package_detail_get).performClick();
            assertTrue(RoomSupport.waitForText(room, "已领取", 10000));
            // The share's size is not fixed by the test, so any number of seeds matches.
            assertTrue(AppDriver.idleUntil(() -> AppDriver.visibleTexts(room.getWindow().getDecorView()).stream()
                    .anyMatch(t -> t.matches("您开启了Carol的红包，获得了[0-9]+南瓜籽")), 10000));
            // The server's lucky list names Frank's id, so his share was recorded.
            assertTrue(RoomSupport.actAs(FRANK, "GET", "red_packet/get_red_lucky_list", "channel_id=" + carols, null)
                    .toString().contains("\"user_id\":\"10006\""));
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }

    /** Frank follows Carol and unfollows her from her fans red packet's dialog while it counts down: it goes on a second a second. */
    @Test
    public void unfollowingDuringTheFansRedPacketCountdownKeepsItsPace() {
        String carols = carolsRoomWithFrank();
        // The request is completed with type 1 to follow before the test and type 2 in finally to
        // undo it, so later tests don't see Frank following Carol.
        String follow = "{\"be_followed_user_id\":\"10003\",\"follow_user_id\":\"10006\",\"channel_id\":\"" + carols + "\",\"type\":";
        RoomSupport.actAs(FRANK, "POST", "criticism/commit_or_cancel_follow", null, follow + "1}");
        try {
            // A fans packet with a delayed send, so its dialog counts down.
            RoomSupport.actAs(CAROL, "POST", "red_packet/send_red_packet", null, "{\"channel_id\":\"" + carols
                    + "\",\"red_packet_type\":\"seed_fans\",\"red_packet_count\":5,\"red_receive_count\":1,\"send_time_type\":\"delay\"}");
            PrivateLiveActivity room = enter(carols);
            // The room must know of the packet before its area is tapped.
            assertTrue(AppDriver.idleUntil(() -> room.redPacketDetail != null, 10000));
            room.findViewById(R.id.pvt_live_redroot).performClick();
            RedPacketDetailDialog detail = (RedPacketDetailDialog) AppDriver.shownDialog();
            detail.findViewById(R.id.red_package_detail_follow).performClick();
            // Waits until the dialog shows that Frank no longer follows, so the countdown is read
            // after the unfollow.
            assertTrue(AppDriver.idleUntil(() -> !detail.getFlowState(), 10000));
            long left = detail.getCountDownTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
            // 3.5 s of main-looper time holds three one-second ticks, so a countdown at L ms must
            // read L − 3000 and not less.
            assertEquals(left - 3000, detail.getCountDownTime());
        } finally {
            RoomSupport.actAs(FRANK, "POST", "criticism/commit_or_cancel_follow", null, follow + "2}");
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }

    /** The owner picks the fans kind in the seed red packet dialog and sends it; the room's chat tells of it and the seeds are spent. */
    @Test
    public void ownerSendsAFansRedPacketFromTheRoom() {
        String franks = RoomSupport.actAs(FRANK, "POST", "pumpkin_online/create_channel_v2", "movie_id=1003", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        // The balance is taken before the packet, so the spend can be checked exactly.
        int seeds = seedsOfFrank();
        try {
            PrivateLiveActivity room = enter(franks);
            room.findViewById(R.id.frg_pvtlive_input_img).performClick();
            AppDriver.shownDialog().findViewById(R.id.ll_pumpkin_seed_package).performClick();
            HallOwnerSendMoneyDialog send = LoginSupport.showing(HallOwnerSendMoneyDialog.class);
            // The dialog shows Frank's balance as the server gives it.
            assertTrue(AppDriver.idleUntil(() -> RoomSupport.shownText(send.getWindow().getDecorView(), String.valueOf(seeds)) != null, 10000));
            // The unit of the amount reads beside it.
            assertEquals("南瓜籽", ((TextView) send.findViewById(R.id.tv_receive_result_desc)).getText().toString());
            // The fans kind is picked before the amount 10 and the count 2 are typed in.
            send.findViewById(R.id.rl_fans_package).performClick();
            ((EditText) send.findViewById(R.id.et_pumpkin_seed_num)).setText("10");
            ((EditText) send.findViewById(R.id.et_people_num)).setText("2");
            // The button takes a tap once a time to send is chosen, as the offered default is.
            assertTrue(send.findViewById(R.id.tv_confirm_send).isClickable());
            send.findViewById(R.id.tv_confirm_send).performClick();
            assertTrue(RoomSupport.waitForText(room, "厅主发出了一个10南瓜籽粉丝红包，关注厅主就可以领取哦。", 10000));
            assertFalse(send.isShowing());
            // The packet's 10 seeds come off Frank's balance.
            assertEquals(seeds - 10, seedsOfFrank());
        } finally {
            RoomSupport.actAs(FRANK, "POST", "pumpkin_online/dismiss", "channel_id=" + franks, null);
        }
    }

    /** The member packet's dialog gives its amount in 天, while the field below keeps counting the packets. */
    @Test
    public void ownerOpensTheMemberDaysRedPacketDialog() {
        String franks = RoomSupport.actAs(FRANK, "POST", "pumpkin_online/create_channel_v2", "movie_id=1003", null)
                .getAsJsonObject("content").get("channel_id").getAsString();
        try {
            PrivateLiveActivity room = enter(franks);
            room.findViewById(R.id.frg_pvtlive_input_img).performClick();
            AppDriver.shownDialog().findViewById(R.id.ll_user_vip_package).performClick();
            HallOwnerSendMoneyDialog send = LoginSupport.showing(HallOwnerSendMoneyDialog.class);
            // The kind label changes to one starting with 会员 once the member kind has loaded.
            assertTrue(AppDriver.idleUntil(() -> ((TextView) send.findViewById(R.id.tv_user_vip_or_pumpkin_seed)).getText().toString().startsWith("会员"), 10000));
            assertTrue(RoomSupport.shownText(send.getWindow().getDecorView(), "可领会员天数") != null);
            assertEquals("天", ((TextView) send.findViewById(R.id.tv_receive_result_desc)).getText().toString());
            View count = send.findViewById(R.id.et_people_num);
            ViewGroup form = (ViewGroup) count.getParent();
            // The label just before the count field in its parent still reads 红包个数.
            assertEquals("红包个数", ((TextView) form.getChildAt(form.indexOfChild(count) - 1)).getText().toString());
        } finally {
            RoomSupport.actAs(FRANK, "POST", "pumpkin_online/dismiss", "channel_id=" + franks, null);
        }
    }

    @Test
    public void redPacketAllTakenBeforeTheViewerComesShowsSo() {
        String carols = carolsRoomWithFrank();
        try {
            RoomSupport.actAs(CAROL, "POST", "red_packet/send_red_packet", null, "{\"channel_id\":\"" + carols
                    + "\",\"red_packet_type\":\"seed_all\",\"red_packet_count\":5,\"red_receive_count\":1,\"send_time_type\":\"now\"}");
            String packet = RoomSupport.actAs(CAROL, "GET", "pumpkin_online/get_channel_detail_v2", "channel_id=" + carols, null)
                    .getAsJsonObject("content").get("red_packet_id").getAsString();
            // Alice takes the only share (one receiver) before Frank enters, so his screen opens
            // on a packet that is already empty.
            RoomSupport.actAs(ALICE, "POST", "red_packet/receive_red_packet", "channel_id=" + carols + "&red_packet_id=" + packet, null);
            PrivateLiveActivity room = enter(carols);
            assertTrue(RoomSupport.waitForText(room, "已领完", 10000));
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }

    @Test
    public void viewerGivesAGiftWhichTheRoomIsToldOf() {
        String carols = carolsRoomWithFrank();
        // The balance is taken before the gift is sent.
        int seeds = seedsOfFrank();
        try {
            PrivateLiveActivity room = enter(carols);
            room.findViewById(R.id.frg_pvtlive_input_img).performClick();
            Dialog gifts = AppDriver.shownDialog();
            assertTrue(AppDriver.idleUntil(() -> RoomSupport.shownText(gifts.getWindow().getDecorView(), "爆米花") != null, 10000));
            View gift = RoomSupport.shownText(gifts.getWindow().getDecorView(), "爆米花");
            // Climbs from the gift's name up to the grid item that holds its send button.
            while (gift.findViewById(R.id.gift_adapter_item_send_gift) == null) {
                gift = (View) gift.getParent();
            }
            // The item is tapped to select the gift before its send button is tapped.
            gift.performClick();
            gift.findViewById(R.id.gift_adapter_item_send_gift).performClick();
            assertTrue(RoomSupport.waitForText(room, "Frank送出爆米花", 10000));
            // A popcorn costs 5 seeds.
            assertEquals(seeds - 5, seedsOfFrank());
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }

    @Test
    public void voiceMessageOfAnotherViewerArrivesInTheChat() {
        PrivateLiveActivity room = enter(FRANKS_ROOM);
        // Alice joins after the room screen is open, so her voice message arrives while Frank is
        // watching.
        RoomSupport.actAs(ALICE, "POST", "pumpkin_online/join_channel", "channel_id=" + FRANKS_ROOM, null);
        RoomSupport.actAs(ALICE, "POST", "phonetics/send_sound", "channel_id=" + FRANKS_ROOM, null);
        // The voice message appears as its length, 3''.
        assertTrue(RoomSupport.waitForText(room, "3''", 10000));
        assertTrue(RoomSupport.shownText(room, "Alice") != null);
    }

    @Test
    public void viewerReportsTheRoom() {
        String carols = carolsRoomWithFrank();
        try {
            PrivateLiveActivity room = enter(carols);
            room.findViewById(R.id.im_top_small_more).performClick();
            Dialog more = AppDriver.shownDialog();
            // The report form opens inside the same more dialog, and its third reason is then
            // checked directly.
            more.findViewById(R.id.dlg_share_pvt_live_report).performClick();
            ((RadioButton) more.findViewById(R.id.report_content_three)).setChecked(true);
            more.findViewById(R.id.act_report_pvt_live_tv_report).performClick();
            assertTrue(RoomSupport.waitForToast("举报成功，我们会尽快处理", 10000));
            // A successful report closes the dialog.
            assertFalse(more.isShowing());
        } finally {
            RoomSupport.actAs(CAROL, "POST", "pumpkin_online/dismiss", "channel_id=" + carols, null);
        }
    }
}
