/*
 * Retries automatic location from the again button. It hides the failure layout and calls
 * requestLocation, whose callback shows the layout again if the new fix also fails.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

    class LocationDismissListener implements View.OnClickListener {
        final StbChooseFragment fragment;

        LocationDismissListener(StbChooseFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View v) {
            this.fragment.locationLayout.setVisibility(View.GONE);
            this.fragment.requestLocation();
        }
    }
