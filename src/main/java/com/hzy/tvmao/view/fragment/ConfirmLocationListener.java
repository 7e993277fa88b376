/*
 * Applies the area picked in the manual location dialog. The picker's value replaces the
 * fragment's location, even when it is null. A non-null pick starts a new area-id request, and the
 * dialog closes either way.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

    class ConfirmLocationListener implements View.OnClickListener {
        final StbChooseFragment fragment;

        ConfirmLocationListener(StbChooseFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View v) {
            this.fragment.location = this.fragment.areaPicker.getCurrentLocation();
            if (this.fragment.location != null) {
                this.fragment.requestAreaId(this.fragment.location);
            }
            this.fragment.locationDialog.dismiss();
        }
    }
