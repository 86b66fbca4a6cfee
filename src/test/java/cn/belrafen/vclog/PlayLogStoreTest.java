package cn.belrafen.vclog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.belrafen.vclog.entity.logmodel.PlayLog;
import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;
import cn.belrafen.vclog.logCollect.PlayerActionLogCollect;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.foundation.FoundationSupport;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The play logs as the app's players keep them in the log database, before any upload. */
@RunWith(RobolectricTestRunner.class)
public class PlayLogStoreTest {

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    private static PlayerActionLogCollect action(String operateType, String position) {
        // As the trailer player records an operation.
        PlayerActionLogCollect action = new PlayerActionLogCollect();
        action.decodeType_p_1 = "0";
        action.operateType_p_2 = operateType;
        action.isPlayStatus_p_3 = "1";
        action.bufferStartTime_p_4 = "0";
        action.bufferEndTime_p_5 = "0";
        action.startPosition_p_6 = position;
        action.endPosition_p_7 = position;
        action.playTotalTime_p_8 = "0";
        action.errorCode_p_9 = "0";
        return action;
    }

    @Test
    public void playerActionIsKeptUnderItsFilmsRecordWithItsValues() {
        FoundationSupport.started();
        // The log session every log belongs to, as the app opens it for a logged-out user.
        PumpkinGlobal.getInstance().setCommonLog(4, "0");
        assertNotNull(VCLogGlobal.commonLogCollect);
        // An operation before any film record has nothing to belong to.
        assertFalse(action("1", "0").save());

        MoviePlayerLogCollect film = new MoviePlayerLogCollect("5");
        film.movieId_a_7 = "42";
        film.movieUrl_a_8 = "http://cdn.invalid/42.m3u8";
        assertTrue(film.save());
        assertTrue(action("3", "1500").save());

        List<PlayLog> kept = VCLogGlobal.getInstance().playerActionLogOperator
                .getAllLogByMovieTag(VCLogGlobal.commonLogCollect.get_tag(), film.get_movieTag());
        assertEquals(1, kept.size());
        assertEquals("3", kept.get(0).getP_2());
        assertEquals("1500", kept.get(0).getP_6());
        assertFalse(kept.get(0).getP_0().isEmpty());
    }
}
