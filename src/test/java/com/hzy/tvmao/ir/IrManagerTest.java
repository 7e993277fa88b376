/*
 * Tests IrManager sends and learning against ShadowConsumerIrManager, which records each
 * transmission with its frequency and pattern, and IrReceiver, which is handed a signal in advance
 * for learning to find. awaitSent waits in milliseconds for a count of transmissions and returns
 * those recorded so far, so sends made on another thread can be checked. A fresh manager and a
 * reset shadow in setUp keep counts from leaking between tests.
 */
package com.hzy.tvmao.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hzy.tvmao.AppConfig;
import com.hzy.tvmao.ir.engine.IrReceiver;
import com.hzy.tvmao.ir.engine.LearnCallback;
import com.hzy.tvmao.ir.key.IrCandidate;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager.Transmission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IrManagerTest {

    private IrManager manager;

    @Before
    public void setUp() {
        // debug is switched off before each test, so every test sees the same setting.
        AppConfig.debug = false;
        ShadowConsumerIrManager.reset();
        manager = new IrManager();
    }

    @Test
    public void sendPatternReachesEmitterAsMicroseconds() throws Exception {
        // The engine chosen under this test runner is the one expected to reach the shadowed
        // emitter.
        assertEquals("KitKatIrEngine", manager.getEngineName());
        // Spaces in the string are tolerated: "9000, 4500" still yields 4500.
        manager.sendPattern(38000, "9000, 4500,560,1690,560");

        List<Transmission> sent = ShadowConsumerIrManager.awaitSent(1, 2000);
        assertEquals(1, sent.size());
        assertEquals(38000, sent.get(0).frequency);
        assertArrayEquals(new int[] {9000, 4500, 560, 1690, 560}, sent.get(0).pattern);
    }

    @Test
    public void ampersandPatternAlternatesHalves() throws Exception {
        // A pattern with '&' sends its halves in turn: first, second, then first again; each send
        // is awaited so their order is fixed.
        manager.sendPattern(36000, "100,200&300,400");
        ShadowConsumerIrManager.awaitSent(1, 2000);
        manager.sendPattern(36000, "100,200&300,400");
        ShadowConsumerIrManager.awaitSent(2, 2000);
        manager.sendPattern(36000, "100,200&300,400");
        List<Transmission> sent = ShadowConsumerIrManager.awaitSent(3, 2000);

        assertEquals(3, sent.size());
        assertArrayEquals(new int[] {100, 200}, sent.get(0).pattern);
        assertArrayEquals(new int[] {300, 400}, sent.get(1).pattern);
        assertArrayEquals(new int[] {100, 200}, sent.get(2).pattern);
    }

    @Test
    public void sendBeyondFivePendingIsDropped() throws Exception {
        // each signal lasts two seconds, so all stay pending while the seven sends are made
        for (int i = 0; i < 7; i++) {
            manager.sendPattern(38000, "1000000,1000000");
        }
        // Of seven sends, one is dropped, leaving six in pendingCodes.
        assertEquals(6, manager.pendingCodes.size());
        // Waiting 1.5 s for seven still returns six, because the dropped send never reaches the
        // emitter.
        List<Transmission> sent = ShadowConsumerIrManager.awaitSent(7, 1500);
        assertEquals(6, sent.size());
    }

    @Test
    public void learnReturnsSignalTheReceiverGot() throws Exception {
        final IrCandidate[] learned = new IrCandidate[1];
        // The signal is given before learn starts, so the receiver already has it to report.
        IrReceiver.give(40000, new int[] {2400, 600, 1200, 600});

        assertTrue(manager.learn(new LearnCallback() {
            @Override
            public void onSuccess(IrCandidate key) {
                learned[0] = key;
            }

            @Override
            public void onFailure(String msg) {
            }
        }));
        // Polls up to 200 times 10 ms, about 2 s, idling the main looper each time, since the
        // callback is not made on this thread.
        for (int i = 0; i < 200 && learned[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(40000, learned[0].frequency);
        // The learned pulse comes back joined by commas without spaces, the same form sendPattern
        // takes.
        assertEquals("2400,600,1200,600", learned[0].pulse);
        // Sending the learned key reproduces the received pattern.
        manager.sendPattern(learned[0].frequency, learned[0].pulse);
        assertArrayEquals(new int[] {2400, 600, 1200, 600},
                ShadowConsumerIrManager.awaitSent(1, 2000).get(0).pattern);
    }
}
