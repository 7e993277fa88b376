/*
 * Handles the confirm button of the test guide dialog. It passes the type to AnalyticsHelper, adds
 * a named action report for types 1, 2 and 5, then cancels the dialog.
 */
package com.hzy.tvmao.utils.ui;

import android.app.Dialog;
import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.utils.AnalyticsHelper;

/**
 * 测试向导
 */
final class TestGuideClickListener implements View.OnClickListener {
    final int type;
    final Dialog dialog;

    TestGuideClickListener(int type, Dialog dialog) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Runs for every type, including types that have no named action below.
        AnalyticsHelper.reportTipsKnown(type);
        if (type == 1) {
            ReportManager.getInstance().reportAction(
                    "stb_tip_know");
        } else if (type == 2) {
            ReportManager.getInstance().reportAction(
                    "tv_tip_know");
        } else if (type == 5) {
            ReportManager.getInstance().reportAction(
                    "ac_tip_know");
        }
        // cancel() is used rather than dismiss(), so any cancel listener set on the dialog also
        // fires.
        dialog.cancel();
    }
}
