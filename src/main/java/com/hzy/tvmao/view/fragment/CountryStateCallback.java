/*
 * Handles the reply to a country-state query for a set-top box abroad. ChooseDeviceFragment builds
 * it with the chosen country code, brand and country name, and onResult uses them once the task
 * finishes. It dismisses the progress dialog, rejects a missing or failed response with a toast,
 * then starts either the brand list or the TV guide setup from the outer fragment.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.BaseActivity;
import com.hzy.tvmao.view.activity.GlobalChooseBrandActivity2;
import com.hzy.tvmao.view.activity.GlobalSetupTvGuideActivity;
import com.hzy.tvmao.view.activity.ProviderSelectState;
import com.kookong.app.play.R;

import java.util.Locale;

    /**
     * Receives the country-state result for a set-top box outside China. State 0 opens the brand
     * list. Any other value opens the TV guide setup with that state.
     */
    class CountryStateCallback implements ResultCallback {
        /**
         * Supplies both the hosting activity, which must be a BaseActivity for the cast in
         * onResult, and startActivity for either destination.
         */
        final ChooseDeviceFragment outer;
        final String countryCode;
        final BrandInfo brand;
        final String countryName;

        CountryStateCallback(ChooseDeviceFragment outer, String countryCode, BrandInfo brand, String countryName) {
            this.outer = outer;
            this.countryCode = countryCode;
            this.brand = brand;
            this.countryName = countryName;
        }

        @Override
        public void onResult(TaskResult taskResult) {
            ((BaseActivity) this.outer.getActivity()).hideProgressDialog();
            // The response data must be an Integer; it is unboxed three times below. A failed query
            // opens nothing.
            ApiResponse response = (ApiResponse) taskResult.getData();
            if (response == null || !response.isSuccess()) {
                DialogUtils.showToastResource(R.string.text_stb_data_fail);
                return;
            }
            Log.d("Test", "" + ((Integer) response.data).intValue());
            // Taken once here and used only for the guide intent; the brand-list intent fetches
            // the activity again.
            FragmentActivity activity = this.outer.getActivity();
            // For example, data 0 opens GlobalChooseBrandActivity2 with countryCode and brand;
            // data 3 skips this block and opens the guide setup with fromCode(3).
            if (((Integer) response.data).intValue() == 0) {
                Intent intent = new Intent(this.outer.getActivity(), GlobalChooseBrandActivity2.class);
                Log.d("Test", Locale.getDefault().getLanguage() + ":language local");
                intent.putExtra("countryCode", this.countryCode);
                intent.putExtra("brand", this.brand);
                this.outer.startActivity(intent);
                return;
            }
            // On this path the brand is not forwarded; only country code, name and the state from
            // ProviderSelectState.fromCode are passed.
            Intent intent = new Intent(activity, GlobalSetupTvGuideActivity.class);
            intent.putExtra("countryCode", this.countryCode);
            intent.putExtra("countryName", this.countryName);
            // The raw integer is not passed; it goes through ProviderSelectState.fromCode and the
            // extra holds what that returns.
            intent.putExtra("state", ProviderSelectState.fromCode(((Integer) response.data).intValue()));
            this.outer.startActivity(intent);
        }
    }
