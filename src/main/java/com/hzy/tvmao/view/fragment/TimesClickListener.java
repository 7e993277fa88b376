/*
 * Opens a dialog with a 1 to 99 number picker, preset from the count view's tag; OK hands the
 * picker to TimesPickedListener, which writes the choice back.
 */
package com.hzy.tvmao.view.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.hzy.tvmao.view.lib.picker.NumberPicker;
import com.kookong.app.play.R;

/**
 * 点击拍摄次数: picks how many shots the senior mode takes (1 to 99).
 */
class TimesClickListener implements android.view.View.OnClickListener {
    final SlrCameraFragment fragment;

    TimesClickListener(SlrCameraFragment slrcamerafragment) {
        this.fragment = slrcamerafragment;
    }

    @Override
    public void onClick(View view) {
        NumberPicker picker = new NumberPicker(view.getContext(), null);
        picker.setMinValue(1);
        picker.setMaxValue(99);
        // The tag must already hold an Integer, because a null tag fails on unboxing. The platform
        // picker clamps a stored value outside 1..99.
        picker.setValue((Integer) fragment.countText.getTag());
        new AlertDialog.Builder(view.getContext())
                .setTitle(R.string.set_shot_times)
                .setView(picker)
                .setPositiveButton(R.string.ok, new TimesPickedListener(fragment, picker))
                .show();
    }
}
