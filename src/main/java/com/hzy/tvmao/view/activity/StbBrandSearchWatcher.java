/*
 * Filters the set-top box brands as the user types by comparing the trimmed text with each brand's
 * cname, then puts the result into the adapter.
 */
package com.hzy.tvmao.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.kookong.app.data.BrandList;

import java.util.ArrayList;
import java.util.List;

class StbBrandSearchWatcher implements TextWatcher {

    final GlobalChooseSTBBrandActivity activity;

    StbBrandSearchWatcher(GlobalChooseSTBBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty or blank text lists all brands again.
        if (TextUtils.isEmpty(s) || s.toString().trim().isEmpty()) {
            // The full allBrands list itself is passed, not a filtered copy.
            activity.adapter.setData(activity.allBrands);
            return;
        }
        String keyword = s.toString().trim();

        List<BrandList.Brand> brands = new ArrayList<BrandList.Brand>();
        for (int i = 0; i < activity.allBrands.size(); i++) {
            // Matching is case sensitive, and cname must contain the whole trimmed keyword. For
            // example, "Sam" matches "Samsung" but "sam" does not.
            if (activity.allBrands.get(i).cname.contains(keyword)) {
                brands.add(activity.allBrands.get(i));
            }
        }
        activity.adapter.setData(brands);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
