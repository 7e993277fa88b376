/*
 * Shows each key in TestIrFragment's current key list as a button labelled with the key name;
 * clicking it sends that key through TestIrKeyClickListener. Every call reads the fragment's list,
 * so the adapter keeps no copy of it.
 */
package com.hzy.tvmao.view.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.kookong.app.data.IrData;

/**
 * <P>Class TestIrKeyAdapter.</P>
 */
class TestIrKeyAdapter extends BaseAdapter {

    final TestIrFragment fragment;

    TestIrKeyAdapter(TestIrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.keys.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh Button is built on every call and convertView is never reused; setHeight takes
        // pixels, so 150 is in pixels.
        Button button = new Button(fragment.getActivity());
        button.setHeight(150);
        button.setGravity(Gravity.CENTER);
        IrData.IrKey key = fragment.keys.get(position);
        button.setText(key.fname);
        button.setOnClickListener(new TestIrKeyClickListener(this, key));
        return button;
    }
}
