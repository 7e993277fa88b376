/*
 * Opens the set-top box search screen for the current area. It records the action, passes a
 * readable area string and hands the area id to RemoteManager before the screen starts.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.view.activity.SearchStbActivity;

    class SearchClickListener implements View.OnClickListener {
        final StbChooseFragment fragment;

        SearchClickListener(StbChooseFragment fragment) {
            this.fragment = fragment;
        }

        public void onClick(View v) {
            ReportManager.getInstance().reportAction("stb_op_search");
            Bundle bundle = new Bundle();
            // This needs fragment.location. The string is the city, a colon, then province, city
            // and district, for example "C:PCD". A null city is written as "null".
            bundle.putString("area", String.valueOf(this.fragment.location.getCity()) + ":" + this.fragment.location.getProvince() + this.fragment.location.getCity() + this.fragment.location.getDistrict());
            RemoteManager.getInstance().setAreaId(this.fragment.areaId);
            AppManager.getInstance().startActivity(this.fragment.getActivity(), SearchStbActivity.class, bundle);
        }
    }
