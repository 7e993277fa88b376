/*
 * Lists sub-regions for selection. getLayoutId names the row layout, and bindView puts the name of
 * the sub-region at the given position into the row's cached text view.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.hzy.tvmao.view.adapter.SimpleListAdapter;
import com.kookong.app.data.RegionList.SubRegion;
import com.kookong.app.play.R;

/**
 * 子地区列表适配器
 */
class SubRegionAdapter extends SimpleListAdapter<SubRegion> {

  public SubRegionAdapter(Context context) {
    super(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.adapter_global_choose_country;
  }

  @Override
  public void bindView(View v, int pos) {
    TextView tv = (TextView) ViewHolderUtils.findCachedView(v, R.id.text_oprater);
    SubRegion region = (SubRegion) getItem(pos);
    tv.setText(region.subRegionName);
  }


}
