/*
 * Drives IrDataCallback on its own. A session listing remote ids 2101 and 2102, with one IrData
 * already cached, receives a successful result whose list is empty for 2102. Whichever listener
 * method is called, its first argument must be RESULT_DONE.
 */
package com.hzy.tvmao.view.remote;

import static org.junit.Assert.assertEquals;

import com.hzy.tvmao.task.result.TaskResult;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IrDataCallbackTest {

    /** A remote id that brings no code set, while others are cached, still ends the request. */
    @Test
    public void anEmptyAnswerWithRemotesCachedIsReported() {
        TestRemoteSession session = new TestRemoteSession(Arrays.asList(2101, 2102), 1);
        session.cachedData.add(new IrData());
        IrDataList none = new IrDataList();
        none.irDataList = new ArrayList<IrData>();
        // A one-slot holder lets the anonymous listener store what it gets. Both methods store it,
        // so only the value is checked, not which path ran.
        final Object[][] reported = new Object[1][];
        new IrDataCallback(session, new RemoteCallback() {
            @Override
            public void onSuccess(Object... args) {
                reported[0] = args;
            }

            @Override
            public void onFailure(Object... args) {
                reported[0] = args;
            }
        }, "2102").onResult(new TaskResult(TaskResult.SUCCESS, "", none));
        assertEquals(TestRemoteSession.RESULT_DONE, reported[0][0]);
    }
}
