/*
 * Checks the asynchronous request path behind BrandControl, IrCloudControl, CommentControl and
 * ReportManager against the stub server. Results arrive on the main thread, and a task is listed
 * in TaskControl.pendingTasks only while it is in flight. The offline, unknown-remote and
 * unreachable-server cases all reach the callback as failures. Recorder captures each callback and
 * is reused by the other task tests.
 */
package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.BrandList;
import com.kookong.app.data.IrData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApiMapTaskTest {

    /**
     * Records the result delivered, the thread it arrived on and whether it arrived at all.
     */
    static class Recorder implements ResultCallback {
        TaskResult result;
        Thread thread;
        boolean called;

        @Override
        public void onResult(TaskResult result) {
            this.result = result;
            this.thread = Thread.currentThread();
            this.called = true;
        }

        /**
         * Polls up to 200 times at 25 ms, idling the main looper so that callbacks posted to it
         * run, and fails if none came.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 200 && !called; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("callback not called", called);
        }
    }

    @Before
    public void startServer() {
        StubDataServer.start();
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    @Test
    public void brandListComesBackOnTheMainThreadStampedAndNoLongerPending() throws Exception {
        Recorder recorder = new Recorder();
        new BrandControl().loadBrandList(2, recorder);
        // The task is registered under brandListTag as soon as the request starts.
        assertNotNull(TaskControl.pendingTasks.get(BrandControl.brandListTag));
        recorder.await();

        assertSame(Looper.getMainLooper().getThread(), recorder.thread);
        assertTrue(recorder.result.isSuccess());
        assertSame(BrandControl.brandListTag, recorder.result.getKey());
        List<BrandList.Brand> brands = (List<BrandList.Brand>) recorder.result.getData();
        assertFalse(brands.isEmpty());
        // Delivering the result removes the tag from the pending tasks.
        assertNull(TaskControl.pendingTasks.get(BrandControl.brandListTag));
    }

    @Test
    public void offlineGivesCodeMinusTwoWithoutRegistering() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the request is refused before it is registered or sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        Recorder recorder = new Recorder();
        new BrandControl().loadBrandList(2, recorder);
        assertNull(TaskControl.pendingTasks.get(BrandControl.brandListTag));
        recorder.await();

        // Code -2 marks the offline case, and the server log shows that no brand request was made.
        assertEquals(-2, recorder.result.getCode());
        assertTrue(StubDataServer.received("getBrandList").isEmpty());
    }

    @Test
    public void unknownRemoteGivesTheServersFailure() throws Exception {
        Recorder found = new Recorder();
        new IrCloudControl().saveIrData("2101", found);
        found.await();
        assertTrue(found.result.isSuccess());
        assertEquals(2101, ((IrData) found.result.getData()).rid);

        Recorder missing = new Recorder();
        // The stub does not know 999999, so the failure comes with a message and no data.
        new IrCloudControl().saveIrData("999999", missing);
        missing.await();
        assertTrue(missing.result.isFailed());
        assertNull(missing.result.getData());
        assertNotNull(missing.result.getMessage());
    }

    @Test
    public void serverDownGivesAFailedResultToTheCallback() throws Exception {
        StubDataServer.stop();
        // Nothing listens on port 1, so every request fails to connect.
        System.setProperty("tvmao.server.url", "http://127.0.0.1:1");
        Recorder brands = new Recorder();
        new BrandControl().loadBrandList(2, brands);
        brands.await();
        assertTrue(brands.result.isFailed());

        Recorder nickName = new Recorder();
        new CommentControl().changeNickName("Viewer", nickName);
        nickName.await();
        assertTrue(nickName.result.isFailed());
    }

    /** The cached user's id and the match mode (the third value) are sent as they are. */
    @Test
    public void irSignalReportReachesTheServer() throws Exception {
        ProfileInfo user = new ProfileInfo();
        user.id = 42;
        UserApi.setCachedUser(user);
        ReportManager.getInstance().reportIrSignal(2101, 2, 7, 0, 0);
        // There is no callback here, so the test polls the server's request log instead, with the
        // same limit of about 5 s.
        for (int i = 0; i < 200 && StubDataServer.received("reportIrInfo").isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The cached user is cleared before the asserts, so a failing assert does not leave it set
        // for other tests.
        UserApi.setCachedUser(null);
        Map<String, String> report = StubDataServer.received("reportIrInfo").get(0);
        assertEquals("2101", report.get("remoteId"));
        // The user id 42 comes from the cached user, and matchMode comes from the third argument,
        // 7.
        assertEquals("42", report.get("userId"));
        assertEquals("7", report.get("matchMode"));
    }
}
