/*
 * Handles the result of an operator query started from an AreaIdCallback. Everything it changes
 * (progress dialog, operators list, adapter and views) belongs to callback.fragment. Depending on
 * the outcome it either replaces the list and adapter or empties what is already shown.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.adapter.OperatorAdapter;
import com.kookong.app.data.SpList;
import com.kookong.app.play.R;

import java.util.List;

    /**
     * Fills the operator list from the query result. On failure it empties the list and hides the
     * operator message.
     */
    class OperatorListCallback implements ResultCallback {
        /**
         * The only link back to the fragment whose fields are changed here.
         */
        final AreaIdCallback callback;

        OperatorListCallback(AreaIdCallback callback) {
            this.callback = callback;
        }

        public void onResult(TaskResult taskResult) {
            // Dismissed first, so the spinner closes on both success and failure.
            DialogUtils.dismissProgressDialog(this.callback.fragment.progressDialog);
            if (!taskResult.isSuccess()) {
                // The list is cleared in place; it is still null if no load has succeeded yet.
                if (this.callback.fragment.operators != null) {
                    this.callback.fragment.operators.clear();
                }
                // Hidden on failure so no operator message stays next to an emptied list.
                this.callback.fragment.operatorMsgView.setVisibility(View.GONE);
                // the adapter only exists after a successful load
                if (this.callback.fragment.operatorAdapter != null) {
                    this.callback.fragment.operatorAdapter.setData(this.callback.fragment.operators);
                }
                // Every failure shows this same choose_too_many_city_try_later message; the task's
                // own error is not inspected.
                DialogUtils.showShortToast(this.callback.fragment.getActivity().getString(R.string.choose_too_many_city_try_later));
                // The old adapter, if any, stays on operatorList, now holding the emptied list.
                return;
            }
            // Each success replaces the list and builds a new adapter with mode 1.
            this.callback.fragment.operators = (List<SpList.Sp>) taskResult.getData();
            this.callback.fragment.operatorAdapter = new OperatorAdapter(this.callback.fragment.getActivity(), 1);
            this.callback.fragment.operatorAdapter.setData(this.callback.fragment.operators);
            this.callback.fragment.operatorList.setAdapter(this.callback.fragment.operatorAdapter);
            // Shown only here, the counterpart of the GONE in the failure branch.
            this.callback.fragment.operatorMsgView.setVisibility(View.VISIBLE);
        }
    }
