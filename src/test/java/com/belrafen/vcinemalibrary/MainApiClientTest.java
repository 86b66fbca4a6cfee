/*
 * Checks the main API client through RequestManager against the local test server: an error
 * reply's text reaches onFailed with no result, and a fetched home page survives a save and
 * read-back through SPUtils object storage. The Got callback records whichever callback fires, and
 * each test polls its fields with AppDriver.idleUntil until one is set. The server starts once per
 * class, and the app foundation is started before each test so RequestManager has a running app to
 * send from.
 */
package com.belrafen.vcinemalibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrafen.cinema.pad.AppDriver;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MoviePersonWayEntity;
import com.belrafen.cinema.pad.foundation.FoundationSupport;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.vcinemalibrary.base.BaseEntity;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main API client (OkHttpRequestClient with its converter) as RequestManager uses it, and the
 * object storage the home keeps its first page in for when there is no network.
 */
@RunWith(RobolectricTestRunner.class)
public class MainApiClientTest {

    /** What an ObserverCallback got. */
    static final class Got<T extends BaseEntity> extends ObserverCallback<T> {
        /**
         * Volatile so a value written by whichever thread runs the callback is seen by the polling
         * lambda.
         */
        volatile T result;
        volatile String failure;

        @Override
        public void onSuccess(T result) {
            this.result = result;
        }

        @Override
        public void onFailed(String msg) {
            failure = msg;
        }
    }

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @Before
    public void startApp() {
        FoundationSupport.started();
    }

    @Test
    public void serverErrorReachesOnFailedWithItsText() {
        Got<MoviePersonWayEntity> got = new Got<>();
        // The server answers this id with an error, so only onFailed fires and result stays null.
        RequestManager.get_movie_person_way("987654", got);
        assertTrue(AppDriver.idleUntil(() -> got.failure != null, 10000));
        assertEquals("未找到该影人", got.failure);
        assertNull(got.result);
    }

    @Test
    public void homePageKeptForOfflineReadsBackWhole() {
        Got<HomeResult> got = new Got<>();
        RequestManager.get_daily_and_prevue_v2("", "nonce", got);
        assertTrue(AppDriver.idleUntil(() -> got.result != null, 10000));
        assertFalse(got.result.content.isEmpty());

        // As the home saves its first page, and reads it back when there is no network.
        SPUtils.getInstance().saveObject("HOME_LISTVIEW_DATE", got.result);
        // Comparing the list size, the first category's name and its inner list size checks that
        // the nested lists came back too, not just the outer object.
        HomeResult kept = (HomeResult) SPUtils.getInstance().readObject("HOME_LISTVIEW_DATE");
        assertEquals(got.result.content.size(), kept.content.size());
        assertEquals(got.result.content.get(0).category_name, kept.content.get(0).category_name);
        assertEquals(got.result.content.get(0).contents.size(), kept.content.get(0).contents.size());
    }
}
