/*
 * Shows a searchable list of countries or regions that is built locally in initViews, so loadData
 * has nothing to fetch. Each CountryItem pairs a name from R.array.country with the CountryCode
 * constant at the same index. Clicks on rows, clicks on the header and typed text go to listener
 * classes that are given this activity.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.hzy.tvmao.model.legacy.api.CountryCode;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.adapter.CountryItem;
import com.hzy.tvmao.view.adapter.CountryListAdapter;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

public class GlobalSTBChooseCountryActivity extends BaseActivity {

    EditText searchEdit;
    ListView countryList;
    CountryListAdapter adapter;
    List<CountryItem> countries;
    /**
     * Read from the "is_first_in" extra, false when it is absent.
     */
    boolean isFirstIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_choose_country);
        setTitle(R.string.select_country_or_region);
    }

    @Override
    public void initViews() {
        isFirstIn = getIntent().getBooleanExtra("is_first_in", false);
        searchEdit = (EditText) findViewById(R.id.country_list_search_et);
        countryList = (ListView) findViewById(R.id.choose_country_lv);

        adapter = new CountryListAdapter(this);
        countries = new ArrayList<CountryItem>();
        String[] items = getResources().getStringArray(R.array.country);
        CountryCode[] codes = CountryCode.values();
        // Names and codes are matched by index only. The enum must list its constants in the
        // array's order and hold at least as many as the array has names, or codes[i] throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < items.length; i++) {
            countries.add(new CountryItem(items[i],
                    codes[i].getCode()));
        }

        adapter.setData(countries);

        // The 10 dp header takes list position 0 and has its own click listener, set apart from
        // the item listener in bindListeners.
        View header = new View(this);
        header.setOnClickListener(new StbCountryClickListener(this));
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils
                .dpToPx(10.0F)));
        countryList.setHeaderDividersEnabled(false);
        countryList.addHeaderView(header);
        countryList.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {

        countryList.setOnItemClickListener(new CountryItemClickListener(this));
        searchEdit.addTextChangedListener(new CountrySearchWatcher(this));
    }

    @Override
    public void loadData() {
    }
}
