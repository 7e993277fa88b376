/*
 * Saves the tapped country as the default, reports it and turns off the lead page flag. On a first
 * launch it then opens device selection. In every case it posts COUNTRY_CHANGED and closes the
 * country screen.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.legacy.api.CountryCode;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.view.adapter.CountryItem;

class CountryItemClickListener implements AdapterView.OnItemClickListener {

    final GlobalSTBChooseCountryActivity activity;

    CountryItemClickListener(GlobalSTBChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        // The adapter is indexed by the row id cast to int rather than by position.
        CountryItem choosed = (CountryItem) activity.adapter.getItem((int) id);
        SharedPrefs.getInstance().putString("default_country_code", choosed.code);
        SharedPrefs.getInstance().putString("default_country_name", choosed.name);
        // CountryCode.fromCode turns the stored code into a value whose name() is what gets
        // reported.
        AnalyticsHelper.reportCountry(CountryCode.fromCode(choosed.code).name());
        SharedPrefs.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        if (activity.isFirstIn) {
            Intent intent = new Intent(activity, ChooseDeviceV2Activity.class);
            activity.startActivity(intent);
        }

        NotificationCenter.getInstance().post(NotificationType.COUNTRY_CHANGED);

        activity.finish();
    }
}
