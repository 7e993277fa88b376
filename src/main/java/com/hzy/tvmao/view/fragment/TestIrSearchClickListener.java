/*
 * Starts a lookup of the remote id typed into TestIrFragment. It shows the progress dialog,
 * empties the key list and asks IrCloudControl.saveIrData to load the remote, with the fragment
 * receiving the result in onResult.
 */
package com.hzy.tvmao.view.fragment;

import android.view.View;

import com.hzy.tvmao.utils.ui.DialogUtils;

/**
 * <P>Class TestIrSearchClickListener.</P>
 */
class TestIrSearchClickListener implements View.OnClickListener {

    final TestIrFragment fragment;

    TestIrSearchClickListener(TestIrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showProgressDialog(fragment.progressDialog);
        // Surrounding whitespace is trimmed off; an empty id is still sent.
        String ridStr = fragment.ridInput.getText().toString().trim();
        fragment.keys.clear();
        fragment.presenter.saveIrData(ridStr, fragment);
    }
}
