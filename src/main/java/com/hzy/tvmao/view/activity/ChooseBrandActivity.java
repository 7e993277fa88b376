/*
 * Sets the brand-choosing layout and titles the screen with the name of the BrandInfo passed in
 * the "brand" extra.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.kookong.app.play.R;

/**
 * Hosts BrandChooseFragment: the brands of the device type given in the "brand" extra.
 */
public class ChooseBrandActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_brand);
        // The "brand" extra must be present; without it the cast gives null and reading name
        // throws.
        setActionBarTitle(((BrandInfo) getIntent().getSerializableExtra("brand")).name);
    }
}
