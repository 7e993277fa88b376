/*
 * Checks the current-user handling in UserApi. A login survives a store restart, read back through
 * getCachedUser once the in-memory copy is cleared. A user action reported before any login goes
 * out with userId "0".
 */
package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.stubs.server.StubDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login keeps one current user; reports go out with that user, or as user 0 before any login. */
@RunWith(RobolectricTestRunner.class)
public class UserApiTest {

    @Before
    public void setUp() throws Exception {
        StubDataServer.start();
        // Clearing cachedUser after the restart keeps a user from an earlier test out of this one.
        StoreRestart.restart();
        UserApi.cachedUser = null;
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    @Test
    public void loginStoresTheCurrentUserAcrossARestart() throws Exception {
        ApiMapTaskTest.Recorder recorder = new ApiMapTaskTest.Recorder();
        new UserApi().login("token-demo", recorder);
        recorder.await();
        assertTrue(recorder.result.isSuccess());

        // Restarting the store and nulling the cache forces getCachedUser to read the user back
        // from storage rather than from memory.
        StoreRestart.restart();
        UserApi.cachedUser = null;
        assertEquals(1, UserApi.getCachedUser().id);
        assertEquals("token-demo", UserApi.getCachedUser().token);
    }

    @Test
    public void anActionReportWithNoUserGoesOutAsUserZero() throws Exception {
        // The report is sent with AppConfig.debug off. The finally block restores the saved value
        // so later tests see the flag unchanged.
        boolean debug = AppConfig.debug;
        AppConfig.debug = false;
        try {
            ReportManager.getInstance().reportAction("about_open");
            // The loop polls the stub for a reportUserAction request for up to 200 × 25 ms, idling
            // the main looper each round.
            for (int i = 0; i < 200 && StubDataServer.received("reportUserAction").isEmpty(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("0", StubDataServer.received("reportUserAction").get(0).get("userId"));
        } finally {
            AppConfig.debug = debug;
        }
    }
}
