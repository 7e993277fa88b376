/*
 * ArrayAdapter over ItemState whose base getView inflates or reuses the row and fills the name
 * TextView. getView then sets the name from getValue and the check box from isChecked, finding
 * both through ViewHolderUtils.
 */
package com.hzy.tvmao.view.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hzy.tvmao.model.legacy.api.program.ItemState;
import com.hzy.tvmao.utils.ui.ViewHolderUtils;
import com.kookong.app.play.R;

import java.util.List;

/**
 * Rows of the category settings: the name (the drag handle) and a box checked while the category
 * is shown.
 */
class CategorySortAdapter extends ArrayAdapter<ItemState> {
    final CategrySettingsActivity activity;

    CategorySortAdapter(CategrySettingsActivity activity, Context context, int layoutId, List<ItemState> items) {
        // Passing the name's id as the text field makes the base class write each item's toString
        // there, which getView then overwrites with getValue.
        super(context, layoutId, R.id.tvwall_cat_sort_catename, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ItemState item = getItem(position);
        ((TextView) ViewHolderUtils.findCachedView(row, R.id.tvwall_cat_sort_catename)).setText(item.getValue());
        ((CheckBox) ViewHolderUtils.findCachedView(row, R.id.tvwall_cat_sort_check)).setChecked(item.isChecked());
        return row;
    }
}
