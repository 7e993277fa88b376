/*
 * Hides the soft keyboard whenever the key grid is touched.
 */
package com.hzy.tvmao.view.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.hzy.tvmao.utils.KeyboardUtils;

/**
 * <P>Class TestIrTouchListener.</P>
 */
class TestIrTouchListener implements View.OnTouchListener {

    final TestIrFragment fragment;

    TestIrTouchListener(TestIrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(fragment.getActivity(), v);
        // Returning false leaves the event unconsumed, so the grid still scrolls and its buttons
        // still receive clicks.
        return false;
    }
}
