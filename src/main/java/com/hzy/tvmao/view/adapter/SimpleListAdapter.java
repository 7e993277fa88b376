/*
 * Base adapter that owns the list and the view recycling, so subclasses supply only a layout id
 * and bindView. getView reuses the convert view or inflates a new one, then always binds it.
 */
package com.hzy.tvmao.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items, each shown in a row of getLayoutId() that bindView fills.
 */
public abstract class SimpleListAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Never null: it starts empty and setData replaces null with an empty list, so getCount needs
     * no guard.
     */
    private List<T> data = new ArrayList<T>();

    public SimpleListAdapter(Context context) {
        this.context = context;
    }

    public abstract int getLayoutId();

    public abstract void bindView(View view, int position);

    /**
     * A null list empties the adapter.
     */
    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated with no parent, so the layout parameters on the XML root are not
        // applied.
        View view = convertView != null ? convertView : View.inflate(context, getLayoutId(), null);
        bindView(view, position);
        return view;
    }
}
