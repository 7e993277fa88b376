/*
 * Opens brand selection for a set-top box once a provider is tapped. It builds a BrandInfo named
 * with the set-top box string resource and given device type 1. It passes that BrandInfo, the
 * country code and the provider's id to GlobalChooseBrandActivity2.
 */
package com.hzy.tvmao.view.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.kookong.app.data.SpGlobalList;
import com.kookong.app.play.R;

import java.util.Locale;

class SpGlobalItemClickListener implements AdapterView.OnItemClickListener {

    final GlobalSetupTvGuideActivity activity;

    SpGlobalItemClickListener(GlobalSetupTvGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long id) {
        AnalyticsHelper.trackEvent(TrackingKeys.stbCtoChoose);

        // Looked up by the row id cast to int rather than by position.
        SpGlobalList.SpGlobal item = (SpGlobalList.SpGlobal) activity.providerAdapter.getItem((int) id);
        final Intent intent = new Intent(activity, GlobalChooseBrandActivity2.class);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Log.d("Test", language + ":language local");
        BrandInfo brand = new BrandInfo();
        brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_settopbox);
        brand.deviceType = 1;
        intent.putExtra("brand", brand);
        intent.putExtra("countryCode", activity.countryCode);
        // The provider id is converted to a String before it goes into the intent.
        intent.putExtra("spGlobalId", item.spGlobalId + "");
        activity.startActivity(intent);
    }
}
