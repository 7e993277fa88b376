/*
 * BaseAdapter over a replaceable list of SearchItem rows shown as one-line text. updateData swaps
 * the list and redraws, and a null list shows as empty.
 */
package com.hzy.tvmao.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hzy.tvmao.control.bean.SearchItem;

import java.util.List;

/**
 * The rows that match the brand filter: brands, or remote models with their brand.
 */
public class SearchAdapter extends BaseAdapter {

    private final Activity activity;
    private List<SearchItem> items;

    public SearchAdapter(Activity activity, List<SearchItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void updateData(List<SearchItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SearchItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. A new row uses the platform's one-line layout, whose root is a
        // TextView, so the cast holds.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
        SearchItem item = getItem(position);
        // itemType 1 shows cname and ename, and every other type shows cname and model. Example: a
        // type-2 row reads as its cname, a space, then its model.
        row.setText(item.itemType == 1 ? item.cname + " " + item.ename : item.cname + " " + item.model);
        return row;
    }
}
