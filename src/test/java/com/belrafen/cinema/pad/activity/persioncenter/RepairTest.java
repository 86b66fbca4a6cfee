/*
 * Robolectric tests that walk the playback repair flow from the mine tab's settings dialog,
 * against a server the class starts once and every test shares. diagnoseToTestFilm opens settings
 * through the settings helper and taps start. It then follows the diagnosis screen to the
 * test-film screen and checks that the server received a network analysis log and a new diagnosis
 * upload. Each test then gives, withholds or never reaches a verdict. Upload counts are always
 * taken before acting and compared afterwards, because the shared server keeps earlier tests'
 * logs.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.support.UserDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Playback diagnosis from the settings: the network checks, the test film, and the verdict. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * Alice's phone number, which the fail screen shows masked with its first three and last four
     * digits kept: 13800000001 becomes 138****0001.
     */
    static final String ALICE = "13800000001";

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Test
    public void aDiagnosisWhoseTestFilmPlaysWellEndsInRepairSuccess() {
        // Counted before the whole flow, so the upload that diagnoseToTestFilm waits for is one of
        // the two checked at the end and the verdict brings the other.
        int before = diagnosisUploads();
        Activity play = diagnoseToTestFilm();
        play.findViewById(R.id.play_normal).performClick();
        Activity done = AppDriver.waitAndFollow(play, 5000);
        assertTrue(done instanceof RepairSuccessActivity);
        assertTrue(AppDriver.visibleTexts(done.getWindow().getDecorView()).contains("修复成功，快去看片吧"));
        // The diagnosis log, then the verdict on the test film.
        assertTrue(UserDriver.waitFor(() -> diagnosisUploads() >= before + 2, 10000));
    }

    @Test
    public void aTestFilmThatStuttersLeadsToCustomerServiceWithTheUsersPhone() {
        Activity play = diagnoseToTestFilm();
        play.findViewById(R.id.play_carton).performClick();
        Activity fail = AppDriver.waitAndFollow(play, 5000);
        assertTrue(fail instanceof RepairFailActivity);
        assertEquals("138****0001", ((TextView) fail.findViewById(R.id.repair_user_id)).getText().toString());
    }

    /** Back after the test film ended only asks for a verdict; the screen stays until the user gives one. */
    @Test
    public void backAfterTheTestFilmEndedKeepsTheVerdictChoice() {
        Activity play = diagnoseToTestFilm();
        // Calling the video view's completion listener by hand, with a null player, makes the
        // screen act as if the test film had ended.
        shadowOf((VideoView) play.findViewById(R.id.video_view)).getOnCompletionListener().onCompletion(null);
        play.onBackPressed();
        assertEquals("请选择视频是否播放正常", ShadowToast.getTextOfLatestToast());
        // Back only raised a toast, so the screen is still there for the verdict tap below.
        assertFalse(play.isFinishing());
        play.findViewById(R.id.play_carton).performClick();
        assertTrue(AppDriver.waitAndFollow(play, 5000) instanceof RepairFailActivity);
    }

    @Test
    public void offlineTheDiagnosisDoesNotStart() {
        Activity main = UserDriver.mineTab(ALICE);
        // The network goes only after the mine tab has opened, so only the diagnosis start meets
        // it offline.
        UserDriver.offline();
        Dialog settings = settings(main);
        settings.findViewById(R.id.btn_play_repair_start).performClick();
        assertTrue(UserDriver.waitFor(() -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 2000));
        assertTrue(settings.isShowing());
        UserDriver.pass(500);
        // After half a second for any late start, every activity the main screen started is
        // drained, and none may be the diagnosis screen.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(DiagnosisProcessActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** From the mine tab's settings to the test film the diagnosis ends with. */
    private static Activity diagnoseToTestFilm() {
        Activity main = UserDriver.mineTab(ALICE);
        int before = diagnosisUploads();
        settings(main).findViewById(R.id.btn_play_repair_start).performClick();
        Activity diagnosis = AppDriver.waitAndFollow(main, 5000);
        assertTrue(diagnosis instanceof DiagnosisProcessActivity);
        // The diagnosis screen gets the longest wait, 30 s, before it hands over to the test-film
        // screen.
        Activity play = AppDriver.waitAndFollow(diagnosis, 30000);
        assertTrue(play instanceof DiagnosisProcessPlayActivity);
        // Each received log is an array whose first element names its kind; here that name must
        // match exactly, while diagnosisUploads matches by substring.
        assertTrue(AppDriver.server().receivedLogs().stream().anyMatch(l -> l[0].equals("network_analysis_info")));
        assertTrue(UserDriver.waitFor(() -> diagnosisUploads() > before, 10000));
        return play;
    }

    private static Dialog settings(Activity main) {
        main.findViewById(R.id.rl_setting).performClick();
        // A shown dialog is not enough: it must be the settings one, recognised by its repair
        // start button.
        assertTrue(UserDriver.waitFor(() -> AppDriver.shownDialog() != null
                && AppDriver.shownDialog().findViewById(R.id.btn_play_repair_start) != null, 5000));
        Dialog settings = AppDriver.shownDialog();
        // The fix-info row is tapped before the dialog is handed back, so callers always reach the
        // start button after it.
        settings.findViewById(R.id.ll_fix_info).performClick();
        return settings;
    }

    private static int diagnosisUploads() {
        return (int) AppDriver.server().receivedLogs().stream().filter(l -> l[0].contains("push_diagnosis_info")).count();
    }
}
