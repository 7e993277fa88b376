/*
 * Checks NotificationCenter delivery rules with a listener that records every event and the thread
 * it arrived on. A post from a background thread reaches nobody until the main looper runs, then
 * reaches only listeners of that type, once even after a duplicate register, on the main thread,
 * and no longer after unregister.
 */
package com.hzy.tvmao.core.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationCenterTest {

    static class Recorder implements NotificationListener {
        final List<NotificationEvent> events = new ArrayList<NotificationEvent>();
        final List<Thread> threads = new ArrayList<Thread>();

        @Override
        public void onResult(NotificationEvent event) {
            events.add(event);
            // Recording the thread lets the test prove delivery happens on the main looper's
            // thread rather than the poster's.
            threads.add(Thread.currentThread());
        }
    }

    @Test
    public void deliversToListenersOfTheTypeOnTheMainThreadUntilUnregistered() throws Exception {
        NotificationCenter center = NotificationCenter.getInstance();
        Recorder added = new Recorder();
        Recorder other = new Recorder();
        center.register(added, NotificationType.DEVICE_ADDED);
        // The second register of the same pair must not double delivery: exactly one event arrives
        // below.
        center.register(added, NotificationType.DEVICE_ADDED);
        center.register(other, NotificationType.LINEUP_CHANGED);

        Thread background = new Thread(new Runnable() {
            @Override
            public void run() {
                NotificationCenter.getInstance().post(new NotificationEvent(NotificationType.DEVICE_ADDED, "tv"));
            }
        });
        background.start();
        background.join();
        // The post from the background thread has only queued work; delivery waits for the main
        // looper.
        assertEquals(0, added.events.size());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, added.events.size());
        assertEquals("tv", added.events.get(0).data);
        assertSame(Looper.getMainLooper().getThread(), added.threads.get(0));
        // A listener registered for another type gets nothing.
        assertEquals(0, other.events.size());

        center.unregister(added, NotificationType.DEVICE_ADDED);
        // Posted with no data after unregistering; the count staying at 1 shows the listener is
        // gone.
        center.post(NotificationType.DEVICE_ADDED);
        assertEquals(1, added.events.size());
        // NotificationCenter is a shared instance, so the remaining listener is removed before the
        // next test.
        center.unregister(other, NotificationType.LINEUP_CHANGED);
    }
}
