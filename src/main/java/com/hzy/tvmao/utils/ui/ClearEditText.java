/*
 * EditText with only the two-argument constructor used when inflating from XML; it adds no
 * behaviour of its own.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The brand filter box; the text is cleared by the user as in any EditText.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
