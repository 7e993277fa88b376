/*
 * BaseAdapter over a replaceable list of BrandItem rows, each shown as its cname and ename joined
 * by a space, plus a lookup from an index letter to a list position. updateData swaps the list and
 * redraws, and a null list counts as empty.
 */
package com.hzy.tvmao.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hzy.tvmao.control.bean.BrandItem;

import java.util.List;

/**
 * The brand list: the pinned rows first, then every brand sorted by initial.
 */
public class BrandAdapter extends BaseAdapter {

    private final Activity activity;
    private List<BrandItem> brands;

    public BrandAdapter(Activity activity, List<BrandItem> brands) {
        this.activity = activity;
        this.brands = brands;
    }

    public void updateData(List<BrandItem> brands) {
        this.brands = brands;
        notifyDataSetChanged();
    }

    /**
     * The list position of the first sorted (not pinned) brand whose initial is the letter; the list
     * has one header row before the brands. INVALID_POSITION when no brand starts with it.
     */
    public int getPositionForLetter(char letter) {
        // getCount guards against a null list, so a null list returns INVALID_POSITION without
        // touching brands.
        for (int i = 0; i < getCount(); i++) {
            BrandItem item = brands.get(i);
            // Pinned rows (topFlag not 0) and rows without an initial are skipped. Only the
            // initial is upper-cased before the compare, so a lower-case letter such as 'a' never
            // matches.
            if (item.topFlag == 0 && item.initial != null && item.initial.length() > 0
                    && Character.toUpperCase(item.initial.charAt(0)) == letter) {
                // Example: a first match at index 3 of brands is returned as position 4, one
                // below, because of the header row.
                return i + 1;
            }
        }
        return AdapterView.INVALID_POSITION;
    }

    @Override
    public int getCount() {
        return brands == null ? 0 : brands.size();
    }

    @Override
    public BrandItem getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row uses the platform's one-line layout, whose root is a TextView, so the cast
        // holds.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
        BrandItem item = getItem(position);
        row.setText(item.cname + " " + item.ename);
        return row;
    }
}
