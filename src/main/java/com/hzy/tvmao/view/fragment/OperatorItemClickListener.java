/*
 * Sends a tap in the operator list to the right remote lookup. The last row is a fixed extra entry
 * that calls loadDvbsList. Earlier rows map by index to fragment.operators. Type 0 loads set-top
 * box remotes in place, and any other type opens ChooseIPTVSTBActivity.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.view.activity.ChooseIPTVSTBActivity;

    class OperatorItemClickListener implements AdapterView.OnItemClickListener {
        final StbChooseFragment fragment;

        OperatorItemClickListener(StbChooseFragment fragment) {
            this.fragment = fragment;
        }

        public void onItemClick(AdapterView<?> av, View view, int pos, long l) {
            RemoteManager.getInstance().clear();
            // The last position is not an operator, so positions 0 to getCount() - 2 are read as
            // indexes into operators.
            if (pos == this.fragment.operatorAdapter.getCount() - 1) {
                ReportManager.getInstance().reportAction("stb_op_dvbs");
                this.fragment.loadDvbsList();
                return;
            }
            ReportManager.getInstance().reportAction("stb_op_choose");
            if (this.fragment.operators.get(pos).type == 0) {
                // Device type 1 is passed here, the same number the device menu uses for set-top
                // boxes.
                this.fragment.loadStbList(1, this.fragment.operators.get(pos).spId, this.fragment.areaId, this.fragment.operators.get(pos).spName);
                return;
            }
            Intent it = new Intent(this.fragment.getActivity(), ChooseIPTVSTBActivity.class);
            it.putExtra("AreaId", this.fragment.areaId);
            it.putExtra("SpId", this.fragment.operators.get(pos).spId);
            it.putExtra("SpName", this.fragment.operators.get(pos).spName);
            // location must be set by now. With city C, province P and district D this extra reads
            // "C:PCD".
            it.putExtra("area", String.valueOf(this.fragment.location.getCity()) + ":" + this.fragment.location.getProvince() + this.fragment.location.getCity() + this.fragment.location.getDistrict());
            this.fragment.startActivity(it);
        }
    }
