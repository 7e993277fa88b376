/*
 * Shows the device-type menu of the remote setup and sends each tap to the matching selection
 * screen. A tap builds a BrandInfo with a display name and a numeric device type, and reports the
 * choice to ReportManager and AnalyticsHelper. The next screen is then picked by device type and
 * by whether CountryUtil says the user is in China. Set-top boxes outside China first wait on an
 * asynchronous country-state query handled by CountryStateCallback. Every other route starts an
 * activity at once, with the brand as an extra.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.entity.device.BrandInfo;
import com.hzy.tvmao.task.ReportManager;
import com.hzy.tvmao.task.TaskOwner;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.CountryUtil;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.view.activity.BaseActivity;
import com.hzy.tvmao.view.activity.ChooseBrandActivity;
import com.hzy.tvmao.view.activity.ChooseSTBActivity;
import com.hzy.tvmao.view.activity.GlobalChooseBrandActivity2;
import com.kookong.app.play.R;

import java.util.Locale;

public class ChooseDeviceFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The tile views are bound once in initViews, and each uses this fragment as its click
     * listener.
     */
    private View tvView;

    private View boxView;

    private View dvdView;

    private View stbView;

    private View ampView;

    private View acView;
    private View projectorView;
    private View fanView;
    private View slrCameraView;
    private View lightView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choosedevice_ir;
    }

    @Override
    public void initViews() {

        // rootView is the layout inflated from getLayoutId. Every id looked up here must exist in
        // it, or the setOnClickListener calls below throw NullPointerException.
        tvView = rootView.findViewById(R.id.choose_tv);
        boxView = rootView.findViewById(R.id.choose_box);
        dvdView = rootView.findViewById(R.id.choose_dvd);
        stbView = rootView.findViewById(R.id.choose_stb);
        ampView = rootView.findViewById(R.id.choose_amp);
        acView = rootView.findViewById(R.id.choose_ac);
        projectorView = rootView.findViewById(R.id.choose_projector);
        fanView = rootView.findViewById(R.id.choose_fan);
        slrCameraView = rootView.findViewById(R.id.choose_slr_camera);
        lightView= rootView.findViewById(R.id.choose_light);

        tvView.setOnClickListener(this);
        boxView.setOnClickListener(this);
        dvdView.setOnClickListener(this);
        stbView.setOnClickListener(this);
        ampView.setOnClickListener(this);
        acView.setOnClickListener(this);
        projectorView.setOnClickListener(this);
        fanView.setOnClickListener(this);
        slrCameraView.setOnClickListener(this);
        lightView.setOnClickListener(this);
    }

    /**
     * Nothing needs loading, because the menu is static and all work starts from onClick.
     */
    @Override
    public void startLoading() {
    }

    @Override
    public void onClick(View v) {
        // A fresh BrandInfo is built on each tap, so values from an earlier tap never carry over
        // into the intent extras.
        BrandInfo brand = new BrandInfo();
        String actionTitle = "";
        // Device types run from 1 to 10: set-top box 1, TV 2, box 3, DVD 4, air conditioner 5,
        // projector 6, amplifier 7, fan 8, SLR camera 9, light 10. The same number goes to
        // analytics and decides the route below.
        switch (v.getId()) {
            case R.id.choose_stb:
                actionTitle = "set_stb";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_settopbox);
                brand.deviceType = 1;
                break;
            case R.id.choose_ac:
                actionTitle = "set_air_con";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_air_condition);
                brand.deviceType = 5;
                break;
            case R.id.choose_box:
                actionTitle = "set_box";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_box);
                brand.deviceType = 3;
                break;
            case R.id.choose_projector:
                actionTitle = "set_projector";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_projector);;
                brand.deviceType = 6;
                break;
            case R.id.choose_dvd:
                actionTitle = "set_dvd";
                // DVD is the only type named by a literal instead of a string resource, so its
                // name is the same in every language.
                brand.name = "DVD";
                brand.deviceType = 4;
                break;
            case R.id.choose_amp:
                actionTitle = "set_power_amp";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_power_amplifier);
                brand.deviceType = 7;
                break;
            case R.id.choose_tv:
                actionTitle = "set_tv";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_tv);;
                brand.deviceType = 2;
                break;
            case R.id.choose_fan:
                actionTitle = "set_fan";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_fan);;
                brand.deviceType = 8;
                break;
            case R.id.choose_light:
                actionTitle = "set_light";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_light);;
                brand.deviceType = 10;
                break;
            case R.id.choose_slr_camera:
                actionTitle = "set_slr_camera";
                brand.name = TmApp.getInstance().getResources().getString(R.string.content_text_slr_camera);;
                brand.deviceType = 9;
                break;
            // An unmatched view id leaves the name and type as BrandInfo's constructor set them,
            // and an empty action string is still reported.
            default:
                break;
        }
        // Reporting happens before any navigation, so every tap is counted even if the next screen
        // never opens.
        ReportManager.getInstance().reportAction(actionTitle);
        Logger.log("点击了fragment的id:" + brand.name);
        AnalyticsHelper.reportDeviceTypeChange(brand.deviceType);
        // 进入到选择品牌界面
        if (brand.deviceType == 1) {
            if (CountryUtil.isChinaCountry()) {
                Intent it = new Intent(getActivity(), ChooseSTBActivity.class);
                it.putExtra("brand", brand);
                startActivity(it);
            } else {
                // Outside China the set-top box route waits on a country-state query. Both
                // preference reads return null when no country was saved. CountryStateCallback
                // gets the code, the brand and the name so it can carry on when the result
                // arrives.
                TaskOwner taskOwner = new TaskOwner();
                final String code = SharedPrefs.getInstance().getString("default_country_code", null);
                final String name = SharedPrefs.getInstance().getString("default_country_name", null);
                ((BaseActivity) getActivity()).showProgressDialog(false);
                taskOwner.queryCountryState(code, new CountryStateCallback(this, code, brand, name));
            }
        } else {
            if (CountryUtil.isChinaCountry()) {
                Intent intent = new Intent(getActivity(), ChooseBrandActivity.class);
                intent.putExtra("brand", brand);
                startActivity(intent);
            } else {
                // Other devices outside China also carry the saved country code, which is null if
                // none was stored.
                Intent intent = new Intent(getActivity(), GlobalChooseBrandActivity2.class);
                Log.d("Test", Locale.getDefault().getLanguage() + ":language local");
                intent.putExtra("brand", brand);
                intent.putExtra("countryCode", SharedPrefs.getInstance().getString("default_country_code", null));
                startActivity(intent);
            }
        }
    }
}
