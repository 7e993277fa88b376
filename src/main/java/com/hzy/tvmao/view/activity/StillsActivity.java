/*
 * Reads the still list and start position from the intent, fills a ViewPager with
 * StillsPagerAdapter and reports the first page to StillsPageListener itself. The category popup
 * holds a single category, all stills, and opens under the category label through the activity's
 * onClick.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.kookong.app.data.StillsData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Stills of a programme, one per page, opened at the still tapped on the details page. The
 * category label opens the list of still categories.
 */
public class StillsActivity extends BaseActivity {
    ViewPager viewPager;
    PopupWindow categoryPopup;
    int currentIndex;
    int totalCount;
    TextView categoryText;
    TextView counterText;
    View overlayLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stills);
    }

    @Override
    public void initViews() {
        StillsData data = (StillsData) getIntent().getSerializableExtra("BUNDLE_DETAIL_SITLLDATA");
        // Defaults to 0, the first still, when the position extra is absent.
        currentIndex = getIntent().getIntExtra("BUNDLE_DETAIL_STILL_POSITION", 0);
        viewPager = (ViewPager) findViewById(R.id.stills_pager);
        overlayLayout = findViewById(R.id.stills_overlay);
        overlayLayout.setTag(1);
        categoryText = (TextView) findViewById(R.id.stills_category);
        counterText = (TextView) findViewById(R.id.stills_counter);

        // Only the all-stills category is built, holding the full list and its size, e.g. 12
        // stills give one category of 12.
        List<StillsCategory> categories = new ArrayList<StillsCategory>();
        categories.add(new StillsCategory(data.list.size(), getString(R.string.text_stills_all), data.list));
        ListView categoryList = new ListView(this);
        categoryList.setAdapter(new StillsCategoryAdapter(this, categories));
        // The last argument makes the popup focusable, so it takes key input such as Back while
        // shown.
        categoryPopup = new PopupWindow(categoryList, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        categoryText.setOnClickListener(this);
        categoryText.setText(categories.get(0).name);

        StillsPageListener pageListener = new StillsPageListener(this);
        viewPager.setOnPageChangeListener(pageListener);
        viewPager.setAdapter(new StillsPagerAdapter(this, data.list));
        // Set before the first page is reported below.
        totalCount = data.list.size();
        viewPager.setCurrentItem(currentIndex);
        // ViewPager does not report a page that is already current, such as position 0 on a new
        // adapter, so the first page is passed to the listener by hand.
        pageListener.onPageSelected(currentIndex);
    }

    @Override
    public void onClick(View view) {
        categoryPopup.showAsDropDown(categoryText);
    }
}
