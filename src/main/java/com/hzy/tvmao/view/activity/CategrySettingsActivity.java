/*
 * Lets the user reorder categories by dragging and check which ones are shown, and saves both on
 * leaving. loadCategories builds the rows from the saved order and takes a static snapshot of the
 * current selection. drop moves rows in the adapter. saveCategories runs on any menu item or on
 * back: it writes the full order and, if the checked list differs from the snapshot, stores it in
 * CategoryStore and posts CATEGORY_CHANGED. The snapshot is static, so all instances share it and
 * it holds whatever the last loadCategories call read.
 */
package com.hzy.tvmao.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.legacy.api.CategoryStore;
import com.hzy.tvmao.model.legacy.api.program.ItemState;
import com.hzy.tvmao.settings.TrackingKeys;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.view.lib.dslv.DragSortController;
import com.hzy.tvmao.view.lib.dslv.DragSortListView;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

public class CategrySettingsActivity extends BaseActivity implements
        DragSortListView.DropListener {

    List<ItemState> categories;
    CategorySortAdapter categoryAdapter;
    private DragSortListView categoryListView;
    private DragSortController dragController;
    /**
     * Selection read by the last loadCategories call; saveCategories compares the new checked list
     * against it.
     */
    private static String[] previousCategories;

    /**
     * Preference key shared by loadSavedCategories and saveCategoryPrefs.
     */
    private static String sortPrefKey = "SORTCATEGORYPREFERENCE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setIcon(null);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setTitle(TmApp.getInstance().getResources()
                    .getString(R.string.text_csetting_edit));
        }

        // Called last, after the action bar is set up, because it runs initViews, bindListeners
        // and loadData.
        setContentView(R.layout.activity_catagorysettings);
    }

    @Override
    public void initViews() {
        categoryListView = (DragSortListView) findViewById(R.id.tvwall_cat_sort_listview);
        // The drag controller needs categoryListView, so it is set up right after the lookup.
        setupDragController();
    }

    @Override
    public void bindListeners() {
        categoryListView.setDropListener(this);
    }

    @Override
    public void loadData() {
        categories = loadCategories();

        // With no categories no adapter is set, but the item click listener is still bound.
        if (categories != null && categories.size() > 0) {
            categoryAdapter = new CategorySortAdapter(this,
                    CategrySettingsActivity.this,
                    R.layout.layout_tvwall_category_sort_item, categories);
            categoryListView.setAdapter(categoryAdapter);
        }

        categoryListView
                .setOnItemClickListener(new CategrySettingsItemClickListener(
                        CategrySettingsActivity.this));
    }

    /**
     * The same controller serves as float view manager and touch listener; dragging starts on a
     * long press on the name view, and the remove mode is fling.
     */
    private void setupDragController() {
        dragController = new DragSortController(categoryListView);
        dragController.setDragHandleId(R.id.tvwall_cat_sort_catename);
        dragController.setSortEnabled(true);
        dragController.setDragInitMode(DragSortController.ON_LONG_PRESS);
        dragController.setRemoveMode(DragSortController.FLING_REMOVE);

        dragController.setBackgroundColor(Color.YELLOW);

        categoryListView.setFloatViewManager(dragController);
        categoryListView.setOnTouchListener(dragController);
    }

    @Override
    public void drop(int from, int to) {
        // A drop back onto its own row changes nothing and tracks no event.
        if (from != to) {
            ItemState itemState = categoryAdapter.getItem(from);
            categoryAdapter.remove(itemState);
            categoryAdapter.insert(itemState, to);

            AnalyticsHelper.trackEvent(TrackingKeys.tvCategorySortPage);
        }
    }

    /**
     * Every menu item, not only home, saves and closes; returning true without calling super skips
     * BaseActivity's home handling and its interceptBack check.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        saveCategories();

        finish();

        return true;
    }

    @Override
    public void onBackPressed() {
        // Saved before super, which may finish the activity.
        saveCategories();
        super.onBackPressed();
    }

    /**
     * The full order is always written. The checked list is written only when it differs from the
     * snapshot in content or order, and then a CATEGORY_CHANGED notification is posted.
     */
    private void saveCategories() {
        // Both lists follow the current row order, so the checked list keeps display order, not
        // the order items were checked in.
        List<String> checkedCategories = new ArrayList<String>();
        List<String> allCategories = new ArrayList<String>();
        for (ItemState category : categories) {
            allCategories.add(category.getValue());
            if (category.isChecked()) {
                checkedCategories.add(category.getValue());
            }
        }
        String[] checkedArgs = checkedCategories.toArray(new String[checkedCategories.size()]);
        String[] allArgs = allCategories.toArray(new String[allCategories.size()]);

        // The order is written even when the selection is unchanged.
        saveCategoryPrefs(allArgs);
        if (previousCategories == null || !sameCategories(previousCategories, checkedArgs)) {
            CategoryStore.setSelectedCategories(checkedArgs);
            NotificationCenter.getInstance().post(NotificationType.CATEGORY_CHANGED);
        }
    }

    public static String[] loadSavedCategories() {
        String[] ret = SharedPrefs.getInstance().getStringArray(sortPrefKey);
        // When the first stored entry is empty, the defaults from CategoryStore are returned
        // instead.
        if (!TextUtils.isEmpty(ret[0])) {
            return ret;
        } else {
            return CategoryStore.defaultCategories;
        }
    }

    public static void saveCategoryPrefs(String[] categories) {
        SharedPrefs.getInstance().putStringArray(sortPrefKey, categories);
    }

    /**
     * Example: saved order [A, B, C] with selection [C, A] gives rows A (checked), B, C (checked).
     * Saving these rows unchanged produces the checked list [A, C], which differs from the
     * snapshot [C, A] in order, so it is still written and the notification posted.
     */
    public static List<ItemState> loadCategories() {
        previousCategories = CategoryStore.getSelectedCategories();
        String[] allCategories = loadSavedCategories();
        List<ItemState> categories = new ArrayList<ItemState>();

        // With no selection every row starts unchecked.
        if (previousCategories == null || previousCategories.length <= 0) {
            for (String s : allCategories) {
                categories.add(new ItemState(s));
            }
        } else {
            for (String cat : allCategories) {
                ItemState itemState = new ItemState(cat);

                // A row is checked when its value equals any selected value; the scan stops at the
                // first match.
                for (String pcat : previousCategories) {
                    if (pcat.equals(cat)) {
                        itemState.setChecked(true);
                        break;
                    }
                }
                categories.add(itemState);
            }
        }

        return categories;
    }

    /**
     * True only for equal length and equal strings at every index. Two empty arrays return false,
     * because same is set only inside the loop, so an empty checked list against an empty snapshot
     * counts as a change.
     */
    public static boolean sameCategories(String[] pcategories, String[] categories) {
        boolean same = false;
        if (pcategories.length == categories.length) {
            for (int i = 0; i < pcategories.length; i++) {
                // Prints each compared pair to standard output.
                System.out.println(pcategories[i] + "\t" + categories[i]);
                if (!pcategories[i].equals(categories[i])) {
                    same = false;
                    return same;
                }
                same = true;
            }
        }

        return same;
    }
}
