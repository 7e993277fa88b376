/*
 * Walks the user through picking a TV provider for a country, either directly or after choosing a
 * region and sub-region, with a zip-code entry mode alongside. The launching intent supplies the
 * country code, the country name and a starting ProviderSelectState. initData uses that state to
 * request either the region list or the country's providers, and the listener and callback objects
 * built with this activity drive the later steps. Every screen change goes through
 * updateViewState, which stores the new state and sets the title and each widget's visibility and
 * enabled flag from that state alone.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.hzy.tvmao.task.TaskOwner;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.data.RegionList;
import com.kookong.app.play.R;

import java.util.ArrayList;

public class GlobalSetupTvGuideActivity extends BaseActivity {
    private LinearLayout chooseCountryLayout;
    private TextView chooseCountryText;

    private RelativeLayout zipCodeLayout;
    EditText zipCodeInput;
    private TextView editZipCodeText;

    Spinner provinceSpinner;
    Spinner regionSpinner;

    private ListView providerList;
    Button doneButton;

    /**
     * The three adapters feed the provider list, the first-level regions in provinceSpinner and
     * the sub-regions in regionSpinner. initView creates them before finding the views, so each
     * widget gets its adapter as soon as it is found.
     */
    SpGlobalAdapter providerAdapter;
    RegionAdapter provinceAdapter;
    SubRegionAdapter regionAdapter;

    String countryCode;
    String countryName;
    /**
     * The current step of the flow. initView reads it from the intent, updateViewState replaces it
     * on every change, and initData and refreshProviders branch on it.
     */
    ProviderSelectState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_tv_guide);

    }

    @Override
    public void initView() {
        providerAdapter = new SpGlobalAdapter(this);
        provinceAdapter = new RegionAdapter(this);
        regionAdapter = new SubRegionAdapter(this);

        countryCode = getIntent().getStringExtra("countryCode");
        countryName = getIntent().getStringExtra("countryName");
        // The intent must carry a non-null "state" extra, because the log call below and the
        // switch in initData both dereference it.
        state = (ProviderSelectState) getIntent().getSerializableExtra("state");

        Log.d("Test", state.name());

        chooseCountryLayout = (LinearLayout) findViewById(R.id.ll_choose_country);
        chooseCountryText = (TextView) findViewById(R.id.tv_choose_country);
        zipCodeLayout = (RelativeLayout) findViewById(R.id.rl_enter_zip_code);
        zipCodeInput = (EditText) findViewById(R.id.et_input_zip_code);
        editZipCodeText = (TextView) findViewById(R.id.tv_setup_tv_guide_edit_zip_code);
        provinceSpinner = (Spinner) findViewById(R.id.sp_choose_province);
        provinceSpinner.setAdapter(provinceAdapter);
        regionSpinner = (Spinner) findViewById(R.id.sp_choose_region);
        regionSpinner.setAdapter(regionAdapter);
        providerList = (ListView) findViewById(R.id.lv_provider_list);
        providerList.setAdapter(providerAdapter);
        doneButton = (Button) findViewById(R.id.btn_setup_tv_guide_done);

        chooseCountryText.setText(countryName);
        // This runs only after every view has been found, because updateViewState touches each of
        // them; it also sets the title.
        this.updateViewState(this.state);
    }

    @Override
    public void initListener() {
        zipCodeInput.addTextChangedListener(new ZipTextWatcher(this));
        providerList.setOnItemClickListener(new SpGlobalItemClickListener(this));
        editZipCodeText.setOnClickListener(new ZipCodeClickListener(this));
        doneButton.setOnClickListener(new RegionNextClickListener(this));
        provinceSpinner.setOnItemSelectedListener(new RegionSelectedListener(this));
        regionSpinner.setOnItemSelectedListener(new SetupSpinnerListener(this));
    }

    @Override
    public void initData() {
        TaskOwner taskOwner = new TaskOwner();

        // STATE_CHOOSE_REGION shows loading and fetches the country's regions.
        // STATE_CHOOSE_PROVIDER_DIRECT fetches providers for the country alone and leaves null the
        // region slot that loadProviders fills. Any other starting state requests nothing here.
        switch (state) {
            case STATE_CHOOSE_REGION:
                this.showLoading();
                taskOwner.requestRegions(this.countryCode, new RegionLoadCallback(this));
                break;
            case STATE_CHOOSE_PROVIDER_DIRECT:
                taskOwner.requestProviders(this.countryCode, null, null, new SpGlobalListCallback(this));
                break;
        }
    }

    final void showRegionList() {
        // Clears the providers so the previous region's list is not left behind. It then shows the
        // region spinners and the done button again.
        providerAdapter.setData(new ArrayList());
        this.updateViewState(ProviderSelectState.STATE_CHOOSE_REGION);
    }


    /**
     * A region or sub-region chosen while its providers are shown reloads the providers.
     */
    final void refreshProviders() {
        // In every other state a selection change does nothing here, so moving the spinners while
        // first choosing a region sends no request.
        if (state == ProviderSelectState.STATE_CHOOSE_PROVIDER_CHOOSE_REGION) {
            loadProviders(new TaskOwner());
        }
    }

    void loadProviders(TaskOwner taskOwner) {

        this.showLoading();

        // The selected item id is used as an index into the sub-region adapter. If that index is
        // below its count, the sub-region id is sent; otherwise the id of the province selected in
        // provinceSpinner is sent. For example, with no sub-regions (count 0) the province's
        // regionId is requested.
        int regionIndex = (int) regionSpinner.getSelectedItemId();
        String regionCode;
        if (regionAdapter.getCount() > regionIndex) {
            RegionList.SubRegion region = (RegionList.SubRegion) regionAdapter.getItem(regionIndex);
            regionCode = region.subRegionId;
            Logger.debug("subRegionCode:" + regionCode + "," + region.subRegionName);
        } else {
            RegionList.Region region = (RegionList.Region) provinceAdapter
                    .getItem(provinceSpinner.getSelectedItemPosition());
            regionCode = region.regionId;
            Logger.debug("regionCode:" + regionCode + "," + region.regionName);
        }

        taskOwner.requestProviders(countryCode, null, regionCode, new SpGlobalLoadCallback(this));
    }

    void updateViewState(ProviderSelectState state) {
        // Every widget setting below depends on state only, so calling this again with the same
        // state gives the same layout.
        this.state = state;
        // Provider states get the provider title and STATE_INPUT_ZIP_CODE gets the zip-code title.
        // Everything else, such as STATE_CHOOSE_REGION, gets the region title.
        this.setTitle(ProviderSelectState.isProviderState(state) ? R.string.select_your_tv_provider
                : (ProviderSelectState.STATE_INPUT_ZIP_CODE == state) ? R.string.input_zip_code : R.string.select_your_region);

        // The zip field has its editable background only while a zip code is being entered. It is
        // disabled only once that zip's providers are listed, which is also the only state that
        // shows editZipCodeText.
        zipCodeInput.setBackgroundResource((ProviderSelectState.STATE_INPUT_ZIP_CODE == state) ? R.drawable.selector_setup_tv_guide_edit_zip_code
                : android.R.color.transparent);
        zipCodeInput
                .setEnabled(ProviderSelectState.STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE != state);

        editZipCodeText
                .setVisibility(ProviderSelectState.STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE == state ? View.VISIBLE
                        : View.GONE);

        zipCodeLayout.setVisibility((ProviderSelectState.STATE_INPUT_ZIP_CODE == state)
                || (ProviderSelectState.STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE == state) ? View.VISIBLE
                : View.GONE);

        provinceSpinner.setVisibility((ProviderSelectState.STATE_CHOOSE_REGION == state)
                || (ProviderSelectState.STATE_CHOOSE_PROVIDER_CHOOSE_REGION == state) ? View.VISIBLE
                : View.GONE);
        regionSpinner.setVisibility((ProviderSelectState.STATE_CHOOSE_REGION == state)
                || (ProviderSelectState.STATE_CHOOSE_PROVIDER_CHOOSE_REGION == state) ? View.VISIBLE
                : View.GONE);

        providerList
                .setVisibility((ProviderSelectState.STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE == state)
                        || (ProviderSelectState.STATE_CHOOSE_PROVIDER_DIRECT == state)
                        || (ProviderSelectState.STATE_CHOOSE_PROVIDER_CHOOSE_REGION == state) ? View.VISIBLE
                        : View.GONE);

        // In STATE_CHOOSE_REGION, done is always enabled; in other states it needs non-empty zip
        // text. The button is hidden in all three provider-list states, so for example entering
        // STATE_INPUT_ZIP_CODE with an empty field leaves done visible but disabled.
        doneButton.setEnabled(state == ProviderSelectState.STATE_CHOOSE_REGION ? true
                : !zipCodeInput.getText().toString().isEmpty());
        doneButton.setVisibility((ProviderSelectState.STATE_CHOOSE_PROVIDER_INPUT_ZIP_CODE == state)
                || (ProviderSelectState.STATE_CHOOSE_PROVIDER_DIRECT == state)
                || (ProviderSelectState.STATE_CHOOSE_PROVIDER_CHOOSE_REGION == state) ? View.GONE
                : View.VISIBLE);
    }
}
