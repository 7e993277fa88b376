/*
 * SimpleListAdapter of SpList.Sp operators that reports one row more than its data. The extra last
 * row shows a fixed string resource instead of an operator.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.kookong.app.data.SpList;
import com.kookong.app.play.R;

/**
 * The operators of an area, then one last row for DVB-S satellite receivers.
 */
public class OperatorAdapter extends SimpleListAdapter<SpList.Sp> {

    public OperatorAdapter(Context context, int mode) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_global_choose_country;
    }

    @Override
    public int getCount() {
        // With no operators set the count is 1, so the extra row is always present.
        return super.getCount() + 1;
    }

    @Override
    public void bindView(View view, int position) {
        TextView text = ViewHolderUtils.findCachedView(view, R.id.text_oprater);
        // The last position is checked first, because getItem at that position would be one past
        // the end of the data.
        text.setText(position == getCount() - 1 ? context.getString(R.string.dvbrsname)
                : ((SpList.Sp) getItem(position)).spName);
    }
}
