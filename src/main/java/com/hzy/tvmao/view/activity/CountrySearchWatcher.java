/*
 * Filters the activity's country list as the user types and hands the matches to the adapter. The
 * other two TextWatcher hooks do nothing.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.hzy.tvmao.view.adapter.CountryItem;

import java.util.ArrayList;
import java.util.List;

class CountrySearchWatcher implements TextWatcher {

    final GlobalSTBChooseCountryActivity activity;

    CountrySearchWatcher(GlobalSTBChooseCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        List<CountryItem> countryList = new ArrayList<CountryItem>();
        for (int i = 0; i < activity.countries.size(); i++) {
            // Matching ignores case and any spaces around the query. Blank text matches every
            // country, so the full list comes back. For example, typing " FRA" matches "France".
            if (activity.countries.get(i).name.toLowerCase().contains(s.toString().trim().toLowerCase())) {
                countryList.add(activity.countries.get(i));
            }
        }
        activity.adapter.setData(countryList);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
