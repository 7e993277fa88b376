/*
 * Hosts the picker for set-top boxes in China, titled by the "brand" extra, and forwards the
 * location taps declared in the layout to the fragment's area dialog.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.view.fragment.StbChooseFragment;
import com.kookong.app.play.R;

/**
 * Hosts StbChooseFragment: a set-top box in China, by location and operator.
 */
public class ChooseSTBActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_stb);
        // The "brand" extra must be a BrandInfo; without it, reading name throws.
        setActionBarTitle(((BrandInfo) getIntent().getSerializableExtra("brand")).name);
    }

    /**
     * The location line and the failed-location prompt (android:onClick) open the area picker.
     */
    public void chooseLocation(View view) {
        ((StbChooseFragment) getSupportFragmentManager().findFragmentById(R.id.choose_stb_fragment)).showLocationDialog();
    }
}
