/*
 * Fills the detail screen from MediaDataService replies. loadData reads the program from the
 * fragment arguments and starts the fetches, and onResult routes each reply by its key to code
 * that fills or hides one section. The desc field is state shared between replies: the base,
 * movie, drama and section replies may each overwrite it, and showDesc renders whatever it holds
 * at that moment. Each guest group gets its own GuestsGridAdapter, whose result keys are sorted by
 * RoleOrderComparator and whose badge backgrounds come from getResultBackground. loadData
 * registers the vote panel for vote notifications, and onDestroy unregisters it.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.model.legacy.api.DateUtil;
import com.hzy.tvmao.model.legacy.api.program.EntryList;
import com.hzy.tvmao.task.MediaDataService;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ImageLoader;
import com.hzy.tvmao.utils.NetworkUtil;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.HorizontalListView;
import com.hzy.tvmao.utils.ui.Orientation;
import com.hzy.tvmao.utils.ui.ProgramHeaderView;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.hzy.tvmao.view.details.DetailLauncher;
import com.hzy.tvmao.view.details.VotePanel;
import com.hzy.tvmao.view.widget.GridViewEx;
import com.kookong.app.data.DramaDetailData;
import com.kookong.app.data.DramaEpisodeData;
import com.kookong.app.data.MovieDetailData;
import com.kookong.app.data.ObjectCounter;
import com.kookong.app.data.ProgramData;
import com.kookong.app.data.StillsData;
import com.kookong.app.data.TvcolumnDetailData;
import com.kookong.app.data.TvcsectionData;
import com.kookong.app.data.TvcsectionData.SimpleRole;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Detail page for a TV show: header, description, playtime, guests and results, stills and votes.
 * Four requests start together in loadData. Each reply reaches onResult under its own task key. A
 * fifth request, for the section, starts only after the base detail succeeds. A drama (11) or a
 * movie (51) is shown here too, with its own detail in place of the TV show's and no section; a
 * drama lists its episodes.
 */
public class TvShowDetailFragment extends BaseFragment implements ResultCallback {

    /**
     * Created in loadData; onResult also uses it to start the section fetch, so it must exist
     * before the first reply arrives.
     */
    private MediaDataService dataLoader;

    ImageView descButton;
    private View guestsView;// 客串
    private LinearLayout resultLayout, guestsLayout;
    private View descView, playtimeView, stillsView;
    private HorizontalListView stillsList;
    private TextView descTitle, stillsNum, periodsPlaytime;
    private View playtimeMoreLayout;
    private View descMoreLayout;
    private View descLayout;
    TextView descText;
    private ScrollView scrollView;
    private LinearLayout episodesLayout;
    private VotePanel votePanel;

    /**
     * Set only in loadData from the arguments; addHeaderView passes it to the header view as it
     * stands at call time.
     */
    private ProgramData.PairProgram mProgram; // 传过来的数据
    /**
     * The resource id sent with every fetch, including the later section fetch.
     */
    String resId;
    /**
     * The programme's type: 12 a TV show, 11 a drama, 51 a movie. Sent with the count, playtime and
     * stills fetches, and passed on to the playtime list screen.
     */
    short typeId;
    /**
     * Last description written by any reply; base, movie, drama and section data may each replace
     * it, and showDesc reads it.
     */
    String desc;
    /**
     * Created in initViews and shown once in loadData when the network is up; the first reply of
     * any kind dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tvshow_detail;
    }

    @Override
    public void initViews() {

        descMoreLayout = rootView.findViewById(R.id.tvshowdetail_desc_more_layout);
        playtimeMoreLayout = rootView.findViewById(R.id.tvshowdetail_playtime_more_layout);
        descButton = (ImageView) rootView.findViewById(R.id.tvshowdetail_desc_bt);
        periodsPlaytime = (TextView) rootView.findViewById(R.id.tvshow_periods_playtime);
        playtimeView = rootView.findViewById(R.id.tvshowdetail_playtime_view);
        descView = rootView.findViewById(R.id.tvshowdetail_desc_view);
        guestsView = rootView.findViewById(R.id.tvshowdetail_guests_view);
        stillsView = rootView.findViewById(R.id.tvshowdetail_stills_view);
        stillsList = (HorizontalListView) rootView.findViewById(R.id.tvshowdetail_stills_list);
        descText = (TextView) rootView.findViewById(R.id.tvshowdetail_desc);
        descLayout = rootView.findViewById(R.id.tvshowdetail_desc_layout);
        descTitle = (TextView) rootView.findViewById(R.id.tvshowdetail_desc_title);
        resultLayout = (LinearLayout) rootView.findViewById(R.id.tvshowdetail_result);
        guestsLayout = (LinearLayout) rootView.findViewById(R.id.tvshowdetail_guests_layout);
        stillsNum = (TextView) rootView.findViewById(R.id.tvshowdetail_stills_num);
        scrollView = (ScrollView) rootView.findViewById(R.id.tvshowdetail_scrollview);
        episodesLayout = (LinearLayout) rootView.findViewById(R.id.tvshowdetail_episodes);

        // The dialog is built here but shown only by loadData, so initViews must run first.
        progressDialog = DialogUtils.createProgressDialog(getActivity());

    }

    @Override
    public void initData() {

        playtimeMoreLayout.setOnClickListener(new TvShowPlaytimeMoreListener(this));
    }

    /****
     * 添加HeaderView
     */
    final void addHeaderView() {
        // The container is looked up on each call, so this needs rootView to be inflated; the
        // header is built from mProgram as it is at that moment.
        FrameLayout headerContainer = (FrameLayout) rootView
                .findViewById(R.id.tvshowdetail_headerview_container);
        ProgramHeaderView.getInstance().show(headerContainer, mProgram, getActivity());
    }

    /****
     * 是否显示头部
     */
    @Override
    public void onPrepare(Bundle bundle) {
        super.onPrepare(bundle);
        // Only the presence of the key matters; its value is never read.
        if (bundle.containsKey(DetailsContainerActivity.KEY_SHOW_HEADER)) {
            addHeaderView();
        }
    }

    @Override
    public void onStart() {

        // The attached activity is cast without a check, so the host must be a
        // DetailsContainerActivity. The header is posted only for the PAGE_REMOTE page type.
        if (getActivity() != null) {
            if (((DetailsContainerActivity) getActivity()).getPageType() == DetailLauncher.PAGE_REMOTE) {
               ThreadRunner.execute(new AddHeaderTask(this));
            }
        } else {
            // With no activity attached, the header task is still posted; AddHeaderOnStartTask
            // makes the same addHeaderView call as AddHeaderTask.
            ThreadRunner.execute(new AddHeaderOnStartTask(this));
        }

        super.onStart();
    }

    @Override
    public void loadData() {
        // The program must be present under programDataKey, because its resId and typeId are read
        // right after with no null check.
        mProgram = (ProgramData.PairProgram) getArguments().getSerializable(DetailLauncher.programDataKey);
        this.resId = this.mProgram.resId;
        this.typeId = this.mProgram.typeId;
        dataLoader = new MediaDataService();
        votePanel = new VotePanel(getActivity(), rootView, mProgram);
        // Registered before the network check, so the panel receives vote notifications even when
        // offline; onDestroy removes it.
        NotificationCenter.getInstance().register(votePanel, NotificationType.VOTE_CREATED);
        // When offline, only a toast is shown; no request is sent and the dialog never appears.
        // The type id is the one TvShowPlaytimeMoreListener passes on.
        if (NetworkUtil.isNetworkAvailable()) {
            // Shown once for the whole batch of fetches; onResult dismisses it on whichever reply
            // arrives first.
            progressDialog.show();
            // A movie (51) or a drama (11) has its own detail, a drama its episodes too.
            if (typeId == 51) {
                dataLoader.fetchMovieDetail(resId, this);
            } else if (typeId == 11) {
                dataLoader.fetchDramaDetail(resId, this);
                dataLoader.fetchDramaEpisodes(resId, 1, this);
            } else {
                dataLoader.fetchTvShowDetail(resId, this);
            }
            // Count, playtime and stills are fetched for every type, each with the typeId passed
            // along.
            dataLoader.fetchCount(resId, typeId, this);
            dataLoader.fetchPlaytimeList(resId, typeId, 40, this);
            dataLoader.fetchStills(resId, typeId, this);
            // The vote panel loads its own data and does not report through onResult.
            votePanel.load();
        } else {
            DialogUtils.postToast(getActivity(),
                    TmApp
                            .getInstance().getResources().getString(R.string.text_lineupedit_neterror),
                    10);
        }
    }

    @Override
    public void onResult(TaskResult taskResult) {
        String key = taskResult.getKey();
        // The first reply of any key closes the dialog, so the later fetches finish with no dialog
        // on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (MediaDataService.TV_SHOW_BASE_KEY.equals(key)) {
            if (taskResult.isSuccess()) {
                if ((taskResult.getData() != null)
                        && (taskResult.getData() instanceof TvcolumnDetailData)) {
                    TvcolumnDetailData data = (TvcolumnDetailData) taskResult
                            .getData();
                    // An empty base desc leaves desc at its earlier value instead of clearing it.
                    if (!TextUtils.isEmpty(data.desc)) {
                        desc = data.desc;
                    }
                    // The section fetch is chained here, so it starts only after a successful base
                    // reply whose data is a TvcolumnDetailData. The base desc is not shown yet:
                    // the section reply calls showDesc on both success and failure.
                    dataLoader.fetchTvShowSection(resId, this);
                }
            } else {
                // A failed base request hides the description, and no section fetch is made.
                descView.setVisibility(View.GONE);
            }

        }

        // No isSuccess check is made here. desc is replaced only when the data is a
        // MovieDetailData or DramaDetailData; otherwise it keeps its earlier value, and showDesc
        // then shows or hides the section based on it.
        if (MediaDataService.MOVIE_BASE_KEY.equals(key) || MediaDataService.DRAMA_BASE_KEY.equals(key)) {
            Object data = taskResult.getData();
            if (data instanceof MovieDetailData) {
                desc = ((MovieDetailData) data).desc;
            } else if (data instanceof DramaDetailData) {
                desc = ((DramaDetailData) data).desc;
            }
            // Movies and dramas get the generic column title, because they have no section to
            // build a title from.
            descTitle.setText(R.string.content_text_column_desc);
            showDesc();
        }

        // Episodes are bound only when the data has the expected type, so a failed reply with
        // other data is ignored.
        if (MediaDataService.DRAMA_EPI_KEY.equals(key) && taskResult.getData() instanceof DramaEpisodeData) {
            bindEpisodes((DramaEpisodeData) taskResult.getData());
        }

        if (MediaDataService.TV_SHOW_SECTION_KEY.equals(key)) {
            if (taskResult.isSuccess()) {
                if (taskResult.getData() != null) {
                    // Success with null data leaves the description and guest sections untouched.
                    bindSectionData(taskResult.getData());
                }

            } else {
                // The base desc, if any, is shown instead.
                showDesc();
            }
        }

        if (MediaDataService.COUNT_KEY.equals(key)) {
            if (taskResult.isSuccess()) {
                // The stills count is written into a format string; any reply of another type, or
                // a failed reply, leaves the text as the layout sets it.
                if (taskResult.getData() instanceof ObjectCounter) {
                    ObjectCounter objectCounter = (ObjectCounter) taskResult.getData();
                    stillsNum.setText(String.format(getResources().getString(R.string.detail_stills_num),
                            objectCounter.stillNum));
                }
            }
        }

        if (MediaDataService.PLAYTIME_LIST_KEY.equals(key)) {
            if (taskResult.isSuccess()) {
                // A successful reply is cast to EntryList without a type or null check, so this
                // needs the data to always be an EntryList.
                final EntryList items = (EntryList) taskResult.getData();
                // The playtime section is shown only when at least one entry exists; a null or
                // empty list hides it, as a failure does.
                if ((items.getItems() != null) && (items.getItems().size() > 0)) {
                    playtimeView.setVisibility(View.VISIBLE);
                } else {
                    playtimeView.setVisibility(View.GONE);
                }
            } else {
                playtimeView.setVisibility(View.GONE);
            }
        }

        if (MediaDataService.STILLS_KEY.equals(key)) {
            if (taskResult.isSuccess()) {
                if (taskResult.getData() != null) {
                    bindStillsData(taskResult.getData());
                    // After the stills are bound, the scroll position returns to the top.
                    scrollView.scrollTo(0, 0);
                }

            } else {
                stillsView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in loadData.
        NotificationCenter.getInstance().unregister(votePanel, NotificationType.VOTE_CREATED);
        super.onDestroy();
    }

    /**
     * A drama's episodes, one row each, under the number of episodes.
     */
    private void bindEpisodes(DramaEpisodeData data) {
        // Rows are added to episodesLayout without clearing it first, so each call appends its
        // rows after any already there.
        rootView.findViewById(R.id.tvshowdetail_episodes_view).setVisibility(View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tvshowdetail_episodes_num)).setText(
                getString(R.string.detail_episodes_num, data.epiCount));
        for (String episode : data.episodes) {
            TextView row = new TextView(getActivity());
            // setPadding takes pixels, so these are raw pixel values, not dp.
            row.setPadding(16, 8, 16, 8);
            row.setText(episode);
            row.setTextColor(getResources().getColor(R.color.text_dark));
            episodesLayout.addView(row);
        }
    }

    /**
     * Shows desc in the description section, folded over 120 characters; an empty desc hides it.
     */
    private void showDesc() {
        // Example: a 150-character desc shows its first 120 characters plus "...", with the fold
        // button visible and both click listeners attached. An 80-character desc is shown in full,
        // with the button INVISIBLE so it keeps its space.
        if (!TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.VISIBLE);
            if (desc.length() > 120) {
                descButton.setVisibility(View.VISIBLE);
                descText.setText(desc.substring(0, 120) + "...");
                // Tag 0 marks the folded state, for the code that toggles it.
                descText.setTag(0);// 默认折叠
                descLayout.setOnClickListener(new TvShowDescTextListener(this));
                descMoreLayout.setOnClickListener(new TvShowDescMoreListener(this));
            } else if (desc.length() > 0) {
                descButton.setVisibility(View.INVISIBLE);
                // Clearing both listeners matters when a shorter desc replaces a longer one that
                // had attached them.
                descLayout.setOnClickListener(null);
                descMoreLayout.setOnClickListener(null);
                descText.setText(desc);
            }
        } else {
            descView.setVisibility(View.GONE);
        }
    }

    private void bindSectionData(Object mData) {
        if (mData instanceof TvcsectionData) {
            TvcsectionData data = (TvcsectionData) mData;
            //（第2集）
            if (!TextUtils.isEmpty(data.secTitle) && !TextUtils.isEmpty(data.secDesc)) {
                desc = data.secDesc;
                StringBuilder sb = new StringBuilder();
                // The title is built from parts: ssnum 2, stnum 5 and secTitle T give the di
                // string, "2", the ji string, "5", the qi string, a space, then "T". When stnum is
                // 0, the formatted play date takes the place of "5" and qi.
                if (data.ssnum > 0) {
                    sb.append(TmApp.getInstance().getResources()
                            .getString(R.string.text_dramaepi_di)).append(data.ssnum).append(TmApp.getInstance()
                            .getResources().getString(R.string.text_tvshow_ji));
                }
                if (data.stnum > 0) {
                    sb.append(data.stnum).append(TmApp.getInstance().getResources()
                            .getString(R.string.text_tvshow_qi));
                } else if (data.secPlayDate != null) {
                    sb.append(DateUtil.DATE_FORMAT.get().format(data.secPlayDate));
                }

                sb.append(" ").append(data.secTitle);
                descTitle.setText(sb.toString());

            } else {
                descTitle.setText(TmApp.getInstance().getResources()
                        .getString(R.string.content_text_column_desc));
            }
            //（时间）
            Date secPlayDate = data.secPlayDate;
            // The play time row is shown only when the section carries a date; otherwise it is
            // hidden.
            if (secPlayDate != null) {
                rootView.findViewById(R.id.ll_tvshow_periods_playtime).setVisibility(View.VISIBLE);
                periodsPlaytime.setText(DateUtil.formatDateTime(secPlayDate));
            } else {
                rootView.findViewById(R.id.ll_tvshow_periods_playtime).setVisibility(View.GONE);
            }

            // Called after desc may have been replaced by secDesc, so the section text wins over
            // the base text.
            showDesc();

            // The guests section is hidden only when both maps are null; a section with non-null
            // but empty collections is shown with nothing in it.
            if ((data.topResults == null) && (data.cfgRoleNames == null)) {
                guestsView.setVisibility(View.GONE);
            } else {
                guestsView.setVisibility(View.VISIBLE);
                if (data.topResults != null && data.topResults.size() > 0) {
                    // The keys are collected in the map's own iteration order, and the loop below
                    // reads them back by the same index. Each key gets one result row, inserted at
                    // position i in resultLayout.
                    List<Integer> orders = new ArrayList<Integer>();
                    for (Map.Entry<Integer, List<SimpleRole>> results : data.topResults
                            .entrySet()) {
                        orders.add(results.getKey());
                    }
                    for (int i = 0; i < data.topResults.size(); i++) {
                        View resultItem = createGuestView(data.topResults
                                .get(orders.get(i)));
                        resultLayout.addView(resultItem, i);
                    }
                }

                // One params object is reused for every group row: full width, centred vertically,
                // with 6-pixel top and bottom margins.
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                mLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                mLayoutParams.setMargins(0, 6, 0, 6);
                if (data.cfgRoleNames != null && data.cfgRoleNames.size() > 0) { // 客串名单
                    // resultCfgMap must be non-null whenever role names exist. Its sorted keys,
                    // for example {2, -1, 1, 0} giving [-1, 0, 2, 1], are shared by every group's
                    // adapter for badge colours.
                    List<Integer> allResults = new ArrayList<Integer>(
                            data.resultCfgMap.keySet());
                    Collections.sort(allResults, new RoleOrderComparator(this));
                    for (int i = 0; i < data.cfgRoleNames.size(); i++) {
                        View root = getActivity().getLayoutInflater().inflate(
                                R.layout.tvshow_guests_item, null);
                        TextView addstitles = (TextView) root
                                .findViewById(R.id.tvshow_guestss_adds_title);
                        final ImageView addsImageMore = (ImageView) root
                                .findViewById(R.id.activity_tvshow_guests_mores);
                        final View moreLayout = root
                                .findViewById(R.id.tvshow_guestss_more_layout);
                        addstitles.setText(data.cfgRoleNames.get(i));
                        // Every name in cfgRoleNames needs a list in roleMapList. A group of three
                        // or fewer roles is shown expanded with no more button, and a larger group
                        // starts collapsed at three cells.
                        if (data.roleMapList.get(data.cfgRoleNames.get(i)).size() <= 3) {
                            // INVISIBLE rather than GONE keeps the arrow's space, so rows with and
                            // without the button line up.
                            addsImageMore.setVisibility(View.INVISIBLE);
                            GridViewEx gridview = (GridViewEx) root
                                    .findViewById(R.id.tvshow_guests_add_gridviews);
                            GuestsGridAdapter addAdapter = new GuestsGridAdapter(
                                    this, allResults, data.resultCfgMap,
                                    data.roleMapList.get(data.cfgRoleNames
                                            .get(i)), true);
                            gridview.setAdapter(addAdapter);
                            guestsLayout.addView(root, mLayoutParams);

                        } else {
                            addsImageMore.setVisibility(View.VISIBLE);
                            GridViewEx gridview = (GridViewEx) root
                                    .findViewById(R.id.tvshow_guests_add_gridviews);

                            GuestsGridAdapter addAdapter = new GuestsGridAdapter(
                                    this, allResults, data.resultCfgMap,
                                    data.roleMapList.get(data.cfgRoleNames
                                            .get(i)), false);

                            gridview.setAdapter(addAdapter);
                            gridview.setTag(data.roleMapList.get(data.cfgRoleNames
                                    .get(i)));
                            // The listener unboxes this tag on each click, so it is set to 0,
                            // meaning collapsed, before the listener is attached.
                            moreLayout.setTag(0);
                            guestsLayout.addView(root, mLayoutParams);
                            moreLayout.setOnClickListener(new GuestsMoreClickListener(this, moreLayout, gridview, addsImageMore));

                        }
                    }
                }
            }
        }

    }

    /**
     * Fills one pair row from a result's role list. The list must hold at least one role. The
     * second slot is filled only when there are exactly two roles; with one role it keeps whatever
     * the layout shows.
     */
    private View createGuestView(List<SimpleRole> mapResults) {
        View resultItem = getActivity().getLayoutInflater().inflate(
                R.layout.tvshow_topresult_item, null);

        LinearLayout firstGuestLayout, secondGuestLayout;
        ImageView firstGuestImage, secondGuestImage;
        TextView firstGuestName, secondGuestName;
        firstGuestLayout = (LinearLayout) resultItem
                .findViewById(R.id.tvshow_guests_pair_woLayout);
        secondGuestLayout = (LinearLayout) resultItem
                .findViewById(R.id.tvshow_guests_pair_manLayout);
        firstGuestImage = (ImageView) resultItem
                .findViewById(R.id.tvshow_guests_pair_woman);
        secondGuestImage = (ImageView) resultItem
                .findViewById(R.id.tvshow_guests_pair_man);
        firstGuestName = (TextView) resultItem
                .findViewById(R.id.tvshow_guests_pair_woman_name);
        secondGuestName = (TextView) resultItem
                .findViewById(R.id.tvshow_guests_pair_man_name);
        if (!TextUtils.isEmpty(mapResults.get(0).thumb)) {
            ImageLoader
                    .getInstance()
                    .display(firstGuestImage, mapResults.get(0).thumb,
                            R.drawable.default_character);
        } else {
            firstGuestImage.setImageResource(R.drawable.default_character);
        }
        firstGuestName.setText(mapResults.get(0).name);
        // The slot layouts carry their role objects as tags, for any code that reads them later.
        firstGuestLayout.setTag(mapResults.get(0));
        if (mapResults.size() == 2) {
            if (!TextUtils.isEmpty(mapResults.get(1).thumb)) {
                ImageLoader.getInstance().display(secondGuestImage,
                        mapResults.get(1).thumb, R.drawable.default_character);
            } else {
                secondGuestImage.setImageResource(R.drawable.default_character);
            }
            secondGuestName.setText(mapResults.get(1).name);
            secondGuestLayout.setTag(mapResults.get(1));
        }
        return resultItem;
    }

    /**
     * Picks a badge background for a result code from the sorted keys. With two keys, a result of
     * 0 or less gives fail_bg and anything else gives wins. With more keys, for example [-1, 2,
     * 1]: -1 gives fail_bg, 1 gives wins because the last key 1 is at least 1, and 2 gives
     * revive_bg. With zero or one key, the result is always revive_bg.
     */
    final int getResultBackground(List<Integer> orders, int result) {
        int resultBackground = R.drawable.revive_bg;
        if (orders.size() == 2) {
            if (result <= 0) {
                resultBackground = R.drawable.fail_bg;
            } else {
                resultBackground = R.drawable.wins;
            }
        } else if (orders.size() > 2) {
            if (result <= orders.get(0)) {
                resultBackground = R.drawable.fail_bg;
            } else {
                if (orders.get(orders.size() - 1) >= result) {
                    resultBackground = R.drawable.wins;
                } else {
                    resultBackground = R.drawable.revive_bg;
                }
            }
        }

        return resultBackground;
    }

    /***
     * 剧照
     */
    private void bindStillsData(Object mData) {
        // Data of any other type is ignored and leaves the stills section as it was; an empty or
        // null list hides the section.
        if (mData instanceof StillsData) {
            StillsData data = (StillsData) mData;
            if (data.list != null && data.list.size() > 0) {

                stillsView.setVisibility(View.VISIBLE);
                stillsList.setAdapter(new TvShowStillsAdapter(this, data));
                // The orientation and click listener are set after the adapter; the listener gets
                // the same StillsData object as the adapter.
                stillsList.setOrientation(Orientation.HORIZONTAL);
                stillsList.setOnItemClickListener(new TvShowStillsClickListener(this, data));
            } else {
                stillsView.setVisibility(View.GONE);
            }
        }
    }
}
