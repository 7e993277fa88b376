/*
 * Draws the entries of letters in equal rows down its height and maps a touch's y position to a
 * row. While a finger is down or moving, each event shows the row's letter in the TextView and
 * reports it to the StringCallback; lifting or a cancel hides the TextView.
 */
package com.hzy.tvmao.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z strip beside the brand list. Touching a letter shows it in the given TextView and hands it
 * to the listener.
 */
public class SideBar extends View {
    /**
     * Public and mutable; drawing and touch both divide the height by its length, so changing it
     * changes the rows.
     */
    public static String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private StringCallback listener;
    private TextView textView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(StringCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter's baseline sits a fifth of a row above the row's bottom, and its text size
        // is 80% of the row height.
        float rowHeight = (float) getHeight() / letters.length;
        paint.setTextSize(rowHeight * 0.8f);
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // y is divided by the height, times 27, and cut to an int, e.g. y 50 in a 540-high bar
        // gives row 2, "C"; touches below the bar give an index past the end and are ignored.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index >= 0 && index < letters.length) {
            if (textView != null) {
                textView.setText(letters[index]);
                textView.setVisibility(View.VISIBLE);
            }
            if (listener != null) {
                listener.onResult(letters[index]);
            }
        }
        return true;
    }
}
