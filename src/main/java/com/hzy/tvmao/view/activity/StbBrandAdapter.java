/*
 * Lists set-top box brands by their cname, one row each, in the shared country row layout.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.adapter.SimpleListAdapter;
import com.kookong.app.data.BrandList;
import com.kookong.app.play.R;

public class StbBrandAdapter extends SimpleListAdapter<BrandList.Brand> {

    final GlobalChooseSTBBrandActivity activity;

    public StbBrandAdapter(GlobalChooseSTBBrandActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_global_choose_country;
    }

    @Override
    public void bindView(View view, int position) {
        TextView tvOprater = (TextView) ViewHolderUtils.findCachedView(view, R.id.text_oprater);
        BrandList.Brand item = (BrandList.Brand) getItem(position);
        // Only the brand's cname is shown. The search watcher matches on the same field, so the
        // text shown is the text that can be searched.
        tvOprater.setText(item.cname);
    }
}
