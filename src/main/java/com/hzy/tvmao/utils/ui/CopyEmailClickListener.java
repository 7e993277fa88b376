/*
 * Copies the customer-service email string resource to the system clipboard as plain text with no
 * label, then shows a success toast through DialogUtils.showToast. It gets the clipboard and
 * resources through TmApp.getInstance(), so it needs nothing from the clicked view.
 */
package com.hzy.tvmao.utils.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.kookong.app.play.R;

/*
 * 复制邮箱到剪切板
 */
final class CopyEmailClickListener implements View.OnClickListener {
    @SuppressWarnings("deprecation")
	@Override
    public void onClick(View v) {

        ClipboardManager cmb = (ClipboardManager) TmApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, TmApp.getInstance().getResources().getString(R.string.customer_service_emailadd)));
        DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.copy_success));
    }
}
