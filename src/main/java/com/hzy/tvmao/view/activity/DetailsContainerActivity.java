/*
 * Picks a detail fragment by the programme type in the intent extras and adds it with a copy of
 * those extras as its arguments; after onCreate it calls the fragment's onPrepare with them. The
 * page type from the extras is kept for getPageType and decides whether KEY_SHOW_HEADER is set.
 * Any other type leaves page null and the container empty.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;

import com.hzy.tvmao.view.details.DetailLauncher;
import com.hzy.tvmao.view.fragment.BaseFragment;
import com.hzy.tvmao.view.fragment.SportsDetailFragment;
import com.hzy.tvmao.view.fragment.TvShowDetailFragment;
import com.kookong.app.play.R;

/**
 * Programme details opened by DetailLauncher: hosts the TV-show page (type 12, also drama 11 and
 * movie 51) or the sports page (type 13) with the launcher's extras as its arguments, and hands the
 * arguments to the page's onPrepare once its views exist.
 */
public class DetailsContainerActivity extends BaseActivity {
    /** Present in a page's arguments when the page draws the programme header itself. */
    public static final String KEY_SHOW_HEADER = "show_header";

    private int pageType;
    /**
     * Null when the type matches neither page; every later use checks for that.
     */
    private BaseFragment page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_container);
        Bundle extras = getIntent().getExtras();
        // getInt gives 0 when the key is missing, but the extras bundle itself must exist.
        pageType = extras.getInt("detail_page");
        short typeId = extras.getShort("detail_typeId");
        // A drama (11) and a movie (51) fit the TV-show page's views.
        if (typeId == 12 || typeId == 11 || typeId == 51) {
            page = new TvShowDetailFragment();
        } else if (typeId == 13) {
            page = new SportsDetailFragment();
        }
        if (page != null) {
            // A copy, so adding KEY_SHOW_HEADER leaves the intent's own extras unchanged.
            Bundle args = new Bundle(extras);
            // The remote page adds its header when it starts.
            if (pageType != DetailLauncher.PAGE_REMOTE) {
                args.putBoolean(KEY_SHOW_HEADER, true);
            }
            page.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.details_container, page).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (page != null) {
            // Called in onPostCreate rather than onCreate, so the activity has finished its own
            // setup first; the page gets the same arguments it was given.
            page.onPrepare(page.getArguments());
        }
    }

    public int getPageType() {
        return pageType;
    }
}
