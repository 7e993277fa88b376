package com.hzy.tvmao.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.view.fragment.ChooseDeviceFragment;
import com.kookong.app.play.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseDeviceV2ActivityTest {

    @Test
    public void tvTileOpensTheBrandScreenForTvsInChina() {
        SharedPrefs.getInstance().putString("default_country_code", "CN");
        ChooseDeviceV2Activity activity = Robolectric.buildActivity(ChooseDeviceV2Activity.class).setup().get();
        ChooseDeviceFragment tiles = (ChooseDeviceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.choose_device_fragment);
        tiles.getView().findViewById(R.id.choose_tv).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseBrandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((BrandInfo) next.getSerializableExtra("brand")).deviceType);
    }
}
