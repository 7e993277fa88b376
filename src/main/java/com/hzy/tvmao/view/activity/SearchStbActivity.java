package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.kookong.app.play.R;

/**
 * Set-top box search for the area given in the "area" extra ("city:province+city+district").
 */
public class SearchStbActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_choose_country);
        setActionBarTitle(getIntent().getStringExtra("area"));
    }
}
