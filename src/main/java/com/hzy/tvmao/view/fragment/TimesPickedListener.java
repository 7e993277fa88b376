/*
 * Copies the picker's value into the count view's text and its tag when the dialog's OK is
 * pressed.
 */
package com.hzy.tvmao.view.fragment;

import android.content.DialogInterface;

import com.hzy.tvmao.view.lib.picker.NumberPicker;

/**
 * Writes the picked number of shots to the count view; its tag holds the number.
 */
class TimesPickedListener implements DialogInterface.OnClickListener {
    final SlrCameraFragment fragment;
    final NumberPicker picker;

    TimesPickedListener(SlrCameraFragment slrcamerafragment, NumberPicker picker) {
        this.fragment = slrcamerafragment;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.countText.setText(String.valueOf(picker.getValue()));
        // The value is stored as an Integer so that TimesClickListener can preset the picker from
        // it the next time.
        fragment.countText.setTag(picker.getValue());
    }
}
