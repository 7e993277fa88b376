/*
 * Closes the manual location dialog without reading the picker, so the stored location and area id
 * stay as they were.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

    class CancelLocationListener implements View.OnClickListener {
        final StbChooseFragment fragment;

        CancelLocationListener(StbChooseFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View v) {
            this.fragment.locationDialog.dismiss();
        }
    }
