/*
 * Tests the air-conditioner code-set trial. The AC remotes of brand 501 are queried from the stub
 * server into IrDataCache, and TestACIRActivity is launched through its static start helper. The
 * test then pages from the stateless set's key grid to the stateful set's power key and saves. The
 * controller field lets tearDown pause, stop and destroy the activity before the server is
 * stopped.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.shadows.ShadowConsumerIrManager;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.AcRemoteController;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.IrDataCache;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;
import com.kookong.app.play.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TestACIRActivityTest {

    /**
     * Held so tearDown can drive the activity through the end of its lifecycle.
     */
    private ActivityController<TestACIRActivity> controller;

    @Before
    public void setUp() throws Exception {
        StoreRestart.restart();
        StubDataServer.start();
        ShadowConsumerIrManager.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        StubDataServer.stop();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Brand 501 has the code sets 5101 (no state) and 5102 (with state) in the stub data. */
    @Test
    public void secondCodeSetIsTestedAndSavedAsStatefulAc() throws Exception {
        // The callback fills the static IrDataCache list; settle waits for the reply, and two code
        // sets must be present before the activity is started.
        new AcRemoteController().queryAcRemotesByCode(5, 501, 0, 0, new ResultCallback() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResult(TaskResult result) {
                IrDataCache.irDataList = (ArrayList<IrData>) ((IrDataList) result.getData()).getIrDataList();
            }
        });
        settle();
        assertEquals(2, IrDataCache.irDataList.size());
        // start launches from the application context, so the intent is read from the
        // application's shadow and rebuilt through a controller.
        TestACIRActivity.start(RuntimeEnvironment.getApplication(), "Gree", 501, TestACIRActivity.MODE_BRAND);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        controller = Robolectric.buildActivity(TestACIRActivity.class, intent).setup();
        TestACIRActivity activity = controller.get();
        settle();

        // page 1: the key grid of the stateless set sends the key's own pulse
        android.widget.GridView grid = (android.widget.GridView) activity.findViewById(R.id.ac_nostate_command_gv);
        grid.getChildAt(0).performClick();
        // Lengths are compared: the sent pattern has one value for each comma-separated entry in
        // the first key's pulse.
        assertEquals(IrDataCache.irDataList.get(0).keys.get(0).pulse.split(",").length,
                ShadowConsumerIrManager.awaitSent(1, 2000).get(0).pattern.length);
        assertEquals(1, activity.remoteSession.getKeyPressCount());

        activity.findViewById(R.id.test_ir_next_bt).performClick();
        settle();
        // Next moves the session to page 2, the stateful set.
        assertEquals(2, activity.remoteSession.getCurrentPage());
        activity.findViewById(R.id.ac_command_power).performClick();
        int[] pattern = ShadowConsumerIrManager.awaitSent(2, 2000).get(1).pattern;
        // The stateful power frame has 4 + 8 * 16 = 132 values.
        assertEquals(4 + 8 * 16, pattern.length);

        activity.findViewById(R.id.test_ir_ok_bt).performClick();
        // OK saves the second set, 5102, under device type 52 and starts the main screen.
        assertEquals(52, DeviceManager.getInstance().getCurrentDevice().getDeviceType());
        assertEquals(5102, DeviceManager.getInstance().getCurrentRemote().getRemoteId());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
