/*
 * Click listener bound to GlobalSTBChooseCountryActivity; clicks it receives take no action.
 */
package com.hzy.tvmao.view.activity;

import android.view.View;

class StbCountryClickListener implements View.OnClickListener {

    final GlobalSTBChooseCountryActivity activity;

    StbCountryClickListener(GlobalSTBChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
