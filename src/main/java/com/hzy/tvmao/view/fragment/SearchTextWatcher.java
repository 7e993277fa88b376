/*
 * Sends every change in the filter box to filterBrands. The before and after hooks do nothing.
 */
package com.hzy.tvmao.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final BrandChooseFragment fragment;

    SearchTextWatcher(BrandChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence cs, int start, int before, int count) {
        // Runs on every edit, including deleting back to empty, which puts the fragment back into
        // brand mode.
        fragment.filterBrands(cs);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
