/*
 * Setters store values and return the builder for chaining. create() inflates the common layout,
 * fills it, wires the button and cancel listeners, sizes the window and shows it. The listener
 * objects keep a reference to this builder and read positiveListener and negativeListener only
 * when they fire, which is why those two fields are package-visible.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;

/**
 * 封装了 有三个按钮 的Dialog功能。 按钮文字为空时会去掉该按钮。
 */
public class CommonDialogBuilder {
    private CharSequence title;
    private CharSequence message;
    private CharSequence midText;
    /**
     * Read at click time by CommonDialogPositiveListener, so a change made after create() still
     * applies to a dialog already shown.
     */
    View.OnClickListener positiveListener;
    private View.OnClickListener midListener;
    /**
     * Runs for both a cancel-button click and a dialog cancel. When it is null, both of those only
     * close the dialog.
     */
    View.OnClickListener negativeListener;
    /**
     * Both defaults are read from string resources through TmApp.getInstance() when the builder is
     * constructed. An empty or null text removes its button.
     */
    private CharSequence positiveText = TmApp.getInstance().getString(R.string.is_positive);
    private CharSequence negativeText = TmApp.getInstance().getString(R.string.is_negative);
    private Context context;

    public CommonDialogBuilder(Context context) {
        this.context = context;
    }

    public CommonDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public CommonDialogBuilder setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    //取消按钮，需要修改文字的时候
    public CommonDialogBuilder setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    //确定按钮的监听
    public CommonDialogBuilder setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    /**
     * Each call makes and shows a new dialog. Every dialog made from one builder shares its
     * listener fields.
     */
    public Dialog create() {
        Dialog dialog = new Dialog(context,
                R.style.dialog_common_transparent);
        View view = UiUtils.inflateDetached(
                R.layout.dialog_view_common_base, context);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_view_common_title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_view_common_context);
        Button okBtn = (Button) view.findViewById(R.id.dialog_view_common_ok);
        Button midBtn = (Button) view.findViewById(R.id.dialog_view_common_mid);
        Button cancelBtn = (Button) view.findViewById(R.id.dialog_view_common_cancel);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(message)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(message);
        }
        if (!TextUtils.isEmpty(midText)) {
            midBtn.setVisibility(View.VISIBLE);
            midBtn.setText(midText);
            midBtn.setOnClickListener(midListener);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            okBtn.setText(positiveText);
        } else {
            okBtn.setVisibility(View.GONE);
            // With the ok button gone, the ok button's layout params, given a 10dp left margin,
            // are set on the cancel button.
            LinearLayout.LayoutParams cancelbtnParams = (LinearLayout.LayoutParams)okBtn.getLayoutParams();
            cancelbtnParams.leftMargin = UiUtils.dpToPx(10.0F);
            cancelBtn.setLayoutParams(cancelbtnParams);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            cancelBtn.setText(negativeText);
        } else {
            cancelBtn.setVisibility(View.GONE);
            // With the cancel button gone, the ok button gets a 10dp right margin.
            LinearLayout.LayoutParams okbtnParams = (LinearLayout.LayoutParams)okBtn.getLayoutParams();
            okbtnParams.rightMargin = UiUtils.dpToPx(10.0F);
            okBtn.setLayoutParams(okbtnParams);
        }

        // Both button listeners dismiss the dialog before running the stored listener.
        okBtn.setOnClickListener(new CommonDialogPositiveListener(this, dialog));
        cancelBtn.setOnClickListener(new CommonDialogNegativeListener(this, dialog));
        // Cancelling the dialog, for example with the back key, runs the negative listener with
        // the cancel button as the clicked view. A cancel-button click dismisses the dialog rather
        // than cancelling it, so that click does not reach this listener a second time.
        dialog.setOnCancelListener(new CommonDialogCancelListener(this, cancelBtn));
        dialog.setContentView(view);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Example: a display 1080 pixels wide gives a dialog 972 pixels wide.
        lp.width = (int) (display.getWidth() * 0.9); //设置宽度
        dialog.getWindow().setAttributes(lp);

        dialog.show();
        return dialog;
    }
}
