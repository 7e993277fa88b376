/*
 * Checks three paths through device setup. The TV tile opens the brand screen for TVs when the
 * stored country is China. The set-top box tile abroad, with no network, shows the data-failed
 * toast and opens nothing. A failed remote load reported to the brand-row callback sends the user
 * to MainActivity.
 */
package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.hzy.tvmao.control.bean.SearchItem;
import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.view.fragment.ChooseDeviceFragment;
import com.kookong.app.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooseDeviceV2ActivityTest {

    @Test
    public void tvTileOpensTheBrandScreenForTvsInChina() {
        // The country code is stored before the activity is built so that setup reads it.
        SharedPrefs.getInstance().putString("default_country_code", "CN");
        ChooseDeviceV2Activity activity = Robolectric.buildActivity(ChooseDeviceV2Activity.class).setup().get();
        ChooseDeviceFragment tiles = (ChooseDeviceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.choose_device_fragment);
        tiles.getView().findViewById(R.id.choose_tv).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseBrandActivity.class.getName(), next.getComponent().getClassName());
        // The brand passed on carries deviceType 2, the value this TV tile sends.
        assertEquals(2, ((BrandInfo) next.getSerializableExtra("brand")).deviceType);
    }

    /** Abroad the box tile first asks for the country's state; offline that fails and opens nothing. */
    @Test
    public void stbTileAbroadOfflineSaysTheDataFailed() {
        SharedPrefs.getInstance().putString("default_country_code", "US");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device is offline, so the state request the box tile makes
        // abroad cannot succeed.
        shadowOf(cm).setActiveNetworkInfo(null);
        ChooseDeviceV2Activity activity = Robolectric.buildActivity(ChooseDeviceV2Activity.class).setup().get();
        ChooseDeviceFragment tiles = (ChooseDeviceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.choose_device_fragment);
        tiles.getView().findViewById(R.id.choose_stb).performClick();
        // Idling the main looper lets the failure toast be posted. No activity may have been
        // started.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.text_stb_data_fail),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.show_toast_title)).getText().toString());
    }

    /** A remote load that fails for a row of the air conditioner brands still leads home. */
    @Test
    public void failedRemoteLoadOnTheAcBrandScreenLeadsHome() {
        BrandInfo ac = new BrandInfo();
        ac.name = "AC";
        ac.deviceType = 5;
        GlobalChooseBrandActivity2 brands = Robolectric.buildActivity(GlobalChooseBrandActivity2.class,
                new Intent().putExtra("brand", ac)).setup().get();
        // The callback chain is built directly and given a TaskResult made with 0, so no network
        // load is needed to reach this path. The brand screen then starts MainActivity.
        new BrandRemoteSelectCallback(new BrandItemClickListener(brands), new SearchItem()).onResult(new TaskResult(0));
        assertEquals(MainActivity.class.getName(), shadowOf(brands).getNextStartedActivity().getComponent().getClassName());
    }
}
