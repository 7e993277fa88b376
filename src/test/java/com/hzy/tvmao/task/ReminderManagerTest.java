/*
 * Checks that a reminder added without a thumbnail gets its programme's picture from the server.
 * The flow is: addReminder saves an alarm row, a getObjectPicUrl request follows, and the returned
 * URL is written into that row's thumb. The test polls until the thumb appears.
 */
package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hzy.tvmao.model.db.AlarmDao;
import com.hzy.tvmao.model.legacy.api.program.ProgramInfo;
import com.hzy.tvmao.stubs.calendar.CalendarProvider;
import com.hzy.tvmao.stubs.server.StubDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReminderManagerTest {

    @Before
    public void startServer() {
        StubDataServer.start();
        // The content provider is registered under the calendar authority so the reminder's
        // calendar writes have something to answer them.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    @Test
    public void aReminderWithoutThumbnailGetsTheProgrammesPicture() throws Exception {
        ProgramInfo program = new ProgramInfo();
        program.tid = 12;
        program.rid = "tvc1001";
        program.name = "Show";
        program.channelId = 1;
        // The programme starts one hour from now and ends two hours from now, so it is still
        // upcoming when the reminder is set.
        program.startTime = new Date(System.currentTimeMillis() + 3600000);
        program.endTime = new Date(System.currentTimeMillis() + 7200000);
        assertTrue(new ReminderManager().addReminder(program));

        // The loop polls at most 200 × 25 ms, about 5 s. It idles the main looper each round so
        // work posted back to the main thread runs, and it stops early once the first alarm has a
        // thumb.
        for (int i = 0; i < 200 && AlarmDao.getInstance().getAlarms().get(0).thumb == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("tvc1001", StubDataServer.received("getObjectPicUrl").get(0).get("resId"));
        assertTrue(AlarmDao.getInstance().getAlarms().get(0).thumb.contains("/thumb/tvc1001"));
    }
}
