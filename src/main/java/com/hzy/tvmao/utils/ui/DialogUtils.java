/*
 * Static helpers for progress dialogs, one- to three-button dialogs and centred custom toasts. The
 * progress factories return a hidden ProgressDialog, which callers then show and hide with
 * showProgressDialog and dismissProgressDialog. Each button-dialog variant passes its arguments to
 * showThreeButtonDialogWithGravity, where an empty text hides its button. Posted toasts go through
 * ToastRunnable, which cancels the toast in the shared static field before showing a new one, so a
 * newer toast replaces an older one instead of queueing behind it.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ThreadRunner;
import com.kookong.app.play.R;

/**
 * 提供dialog及toast
 */
public class DialogUtils {

    /**
     * Holds the view most recently inflated by createLoadingDialog; each call overwrites it.
     */
    private static View progressView;
    /**
     * The last toast shown through postToast. ToastRunnable writes it and cancels it.
     */
    static Toast toast = null;
    private static boolean cancelable = true;
    /**
     * One stateless instance shared by every progress dialog made here.
     */
    private static DialogInterface.OnKeyListener keyListener = new DialogBackKeyListener();

    /**
     * 创建的是一个透明的Dialog，只是一个中间唯一的圈。
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.new_circle_progress);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // show() runs before setContentView so the dialog finishes its own creation first, and the
        // custom layout then replaces ProgressDialog's default content. The final dismiss()
        // returns the dialog hidden, ready for showProgressDialog.
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_dialog_show);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.dismiss();
        return progressDialog;
    }

    /**
     * 客服邮箱对话框，确认按钮复制邮箱地址
     *
     * @param context
     */
    public static void showServiceEmailDialog(Context context) {
        showTwoButtonDialogWithGravity(context, TmApp.getInstance().getResources().getString(R.string.customer_service_email),
                TmApp.getInstance().getResources().getString(R.string.customer_service_emailadd),
                TmApp.getInstance().getResources().getString(R.string.copy),
                TmApp.getInstance().getResources().getString(R.string.dialog_cancel), Gravity.CENTER,
                new CopyEmailClickListener(), null);
    }

    /**
     * 创建带文字的加载弹窗，文字为空时使用默认文字。
     */
    public static ProgressDialog createLoadingDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.new_circle_progress);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        progressDialog.show();
        // Inflated with TmApp.getInstance() and no parent. A null or empty message falls back to
        // the default loading text.
        progressView = LayoutInflater.from(TmApp.getInstance()).inflate(R.layout.layout_progress_dialog, null);
        if (TextUtils.isEmpty(message)) {
            ((TextView) progressView.findViewById(R.id.load_text)).setText(TmApp.getInstance().getResources().getString(R.string.content_text_load_hard));
        } else {

            ((TextView) progressView.findViewById(R.id.load_text)).setText(message);
        }
        // 设置布局
        progressDialog.setContentView(progressView);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(keyListener);
        progressDialog.dismiss();
        return progressDialog;
    }

    /**
     * Null-safe, and does nothing if the dialog is already showing, so repeated calls show it only
     * once.
     */
    public static void showProgressDialog(ProgressDialog dialog) {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Null-safe, and dismisses the dialog only while it is showing.
     */
    public static void dismissProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The empty middle text keeps the middle button hidden. The null right listener means the
     * cancel button and a dialog cancel only close the dialog, so the given listener runs only on
     * confirm.
     */
    public static Dialog showConfirmDialog(Context c, CharSequence title, CharSequence content, View.OnClickListener listener) {
        return showThreeButtonDialogWithGravity(c, title, content, TmApp.getInstance().getResources().getString(R.string.is_positive), "", TmApp.getInstance().getResources().getString(R.string.is_negative), -1, listener, null, null
        );
    }

    public static void showTwoButtonDialog(Context context,
                                           CharSequence title, CharSequence content, String leftText, String rightText,
                                           View.OnClickListener leftListener, View.OnClickListener rightListener) {
        // A null middle text gives a two-button dialog. The left text and listener go to the ok
        // button, the right ones to the cancel button.
        showThreeButtonDialogWithGravity(context, title, content, leftText,
                null, rightText, -1, leftListener, null, rightListener);
    }

    public static void showTwoButtonDialogWithGravity(Context context,
                                                      CharSequence title, CharSequence content, String leftText, String rightText,
                                                      int textgravity,
                                                      View.OnClickListener leftListener, View.OnClickListener rightListener) {
        showThreeButtonDialogWithGravity(context, title, content, leftText,
                null, rightText, textgravity, leftListener, null, rightListener);
    }

    public static Dialog showThreeButtonDialog(Context context,
                                               CharSequence title, CharSequence content, String leftText, String midText, String rightText,
                                               View.OnClickListener leftListener, View.OnClickListener midListener, View.OnClickListener rightListener) {
        return showThreeButtonDialogWithGravity(context, title, content, leftText,
                midText, rightText, -1, leftListener, midListener, rightListener);
    }

    /**
     * Returns the dialog already shown. The right listener is wired to both the cancel button and
     * a dialog cancel, so it must handle either. The left listener runs only from the ok button.
     * Example: leftText "" with rightText "Close" leaves a single Close button.
     */
    public static Dialog showThreeButtonDialogWithGravity(Context context,
                                                          CharSequence title, CharSequence content, String leftText, String midText, String rightText,
                                                          int textgravity,
                                                          View.OnClickListener leftListener, View.OnClickListener midListener, View.OnClickListener rightListener) {

        Dialog dialog = new Dialog(context,
                R.style.dialog_common_transparent);
        View view = UiUtils.inflateDetached(
                R.layout.dialog_view_common_base, context);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_view_common_title);
        TextView tvContent = (TextView) view.findViewById(R.id.dialog_view_common_context);
        // -1 keeps the layout's own gravity; any other value, such as Gravity.CENTER, is applied
        // to the content text.
        if (textgravity != -1) {
            tvContent.setGravity(textgravity);
        }

        Button okBtn = (Button) view.findViewById(R.id.dialog_view_common_ok);
        Button midBtn = (Button) view.findViewById(R.id.dialog_view_common_mid);
        Button cancelBtn = (Button) view.findViewById(R.id.dialog_view_common_cancel);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        // The middle button is shown only when its text is non-empty. Its listener is set
        // directly, so a click on it does not dismiss the dialog.
        if (!TextUtils.isEmpty(midText)) {
            midBtn.setVisibility(View.VISIBLE);
            midBtn.setText(midText);
            midBtn.setOnClickListener(midListener);
        }
        if (!TextUtils.isEmpty(leftText)) {
            okBtn.setText(leftText);
        } else {
            okBtn.setVisibility(View.GONE);
            // The ok button's params, given a 10dp left margin, are set on the cancel button.
            LinearLayout.LayoutParams cancelbtnParams = (LinearLayout.LayoutParams)okBtn.getLayoutParams();
            cancelbtnParams.leftMargin = UiUtils.dpToPx(10.0F);
            cancelBtn.setLayoutParams(cancelbtnParams);
        }
        if (!TextUtils.isEmpty(rightText)) {
            cancelBtn.setText(rightText);
        } else {
            cancelBtn.setVisibility(View.GONE);
            LinearLayout.LayoutParams okbtnParams = (LinearLayout.LayoutParams)okBtn.getLayoutParams();
            okbtnParams.rightMargin = UiUtils.dpToPx(10.0F);
            okBtn.setLayoutParams(okbtnParams);
        }
        // Both buttons dismiss the dialog before running their listener, which may be null.
        okBtn.setOnClickListener(new DialogDismissClickListener(dialog, leftListener));
        cancelBtn.setOnClickListener(new DialogCancelClickListener(dialog, rightListener));
        // Cancelling, for example with the back key, runs the right listener with the cancel
        // button as the clicked view. A cancel-button click dismisses the dialog rather than
        // cancelling it, so it does not trigger this listener as well.
        dialog.setOnCancelListener(new DialogCancelListener(rightListener, cancelBtn));
        dialog.setContentView(view);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Example: a display 720 pixels wide gives a dialog 648 pixels wide.
        lp.width = (int) (display.getWidth() * 0.9); //设置宽度
        dialog.getWindow().setAttributes(lp);

        dialog.show();
        return dialog;
    }

    public static void showToast(String message) {
        postToast(TmApp.getInstance(), message, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(String message, int duration) {
        postToast(TmApp.getInstance(), message, duration);
    }

    /**
     * Uses the long duration, unlike showToast.
     */
    public static void showToastResource(int resId) {
        postToast(TmApp.getInstance(), TmApp.getInstance().getString(resId), Toast.LENGTH_LONG);
    }

    /**
     * Hands the work to ThreadRunner.post instead of showing the toast here. The toast itself is
     * built and shown inside ToastRunnable.
     */
    public static void postToast(Context context, String text, int duration) {
        ThreadRunner.post(new ToastRunnable(context, text, duration));
    }

    /**
     * Inflates the toast layout with TmApp.getInstance(), while the Toast is built with the given
     * context. The toast is centred with no offset and is returned not yet shown.
     */
    static Toast createToast(Context context, String text, int duration) {
        View layout = LayoutInflater.from(TmApp.getInstance()).inflate(R.layout.dialog_toast_view, null);
        TextView titleView = (TextView) layout.findViewById(R.id.show_toast_title);
        titleView.setText(text);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        return toast;
    }

    /**
     * Builds and shows a toast directly on the calling thread and never touches the shared toast
     * field. It therefore neither cancels toasts from postToast nor is cancelled by them.
     */
    public static void showShortToast(String text) {
        View layout = LayoutInflater.from(TmApp.getInstance()).inflate(R.layout.dialog_toast_view, null);
        TextView titleView = (TextView) layout.findViewById(R.id.show_toast_title);
        titleView.setText(text);
        Toast toast = new Toast(TmApp.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    /**
     * A touch outside never closes this dialog; the cancelable flag only decides whether the back
     * key can. The type goes to the confirm button's listener, which reports it and cancels the
     * dialog.
     */
    public static Dialog showTestGuideDialog(final Context c, boolean cancelable, final int type) {
        Dialog dialog = new Dialog(c, R.style.CustomDialog);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        View view = UiUtils.inflateDetached(
                R.layout.dialog_test_guide, c);
        Button btnNext = (Button) view.findViewById(R.id.confirm_btn);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        btnNext.setOnClickListener(new TestGuideClickListener(type, dialog));
        dialog.show();
        return dialog;
    }


}
