/*
 * SimpleListAdapter whose rows use the choose-country layout and show only each CountryItem's
 * name; the code field is not displayed.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.kookong.app.play.R;

/**
 * Lists countries by name.
 */
public class CountryListAdapter extends SimpleListAdapter<CountryItem> {

    public CountryListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_global_choose_country;
    }

    @Override
    public void bindView(View view, int position) {
        TextView text = ViewHolderUtils.findCachedView(view, R.id.text_oprater);
        // The base getItem returns Object, hence the cast.
        text.setText(((CountryItem) getItem(position)).name);
    }
}
