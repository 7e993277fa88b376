/*
 * Shows a sports programme's detail page. loadData reads a PairProgram from the arguments. If the
 * network is up, it shows a progress dialog and starts requests for the description, the stills
 * count, the play-time list and the stills, and loads the vote panel. Each result hides the dialog
 * and either fills or hides its own section. The header is drawn by showHeader, reached from
 * onPrepare when the arguments ask for it, or from onStart through posted runnables. loadData and
 * onResult use the views and dialog that initViews looks up.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.task.MediaDataService;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.model.legacy.api.program.EntryList;
import com.hzy.tvmao.utils.NetworkUtil;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.HorizontalListView;
import com.hzy.tvmao.utils.ui.Orientation;
import com.hzy.tvmao.utils.ui.ProgramHeaderView;
import com.hzy.tvmao.view.activity.DetailsContainerActivity;
import com.hzy.tvmao.view.details.DetailLauncher;
import com.hzy.tvmao.view.details.VotePanel;
import com.kookong.app.data.CompetitionDetailData;
import com.kookong.app.data.ObjectCounter;
import com.kookong.app.data.ProgramData;
import com.kookong.app.data.StillsData;
import com.kookong.app.play.R;

/**
 * Sports detail page, with the programme's votes. Four requests report to one onResult, which
 * routes each by its result key.
 */
public class SportsDetailFragment extends BaseFragment implements ResultCallback {
    /**
     * Copied from the program in loadData and used as the id for all four requests.
     */
    String resId;
    /**
     * Null until loadData reads it from the arguments; showHeader passes whatever it holds at that
     * moment.
     */
    private ProgramData.PairProgram program;
    private MediaDataService detailsApi;
    private VotePanel votePanel;

    private ScrollView scrollView;

    private TextView stillsNumText;

    ImageView descButton;
    TextView descText;

    private ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_detail;
    }

    private HorizontalListView stillsList;
    private View descView;
    private View descLayout;
    private View playtimeView;
    private View descMoreLayout;
    private View playtimeMoreLayout;
    private View stillsView;

    @Override
    public void initViews() {
        descText = (TextView) rootView.findViewById(R.id.sportdetail_introduction);
        stillsNumText = (TextView) rootView.findViewById(R.id.sportdetail_stills_num);
        stillsView = rootView.findViewById(R.id.sportdetail_stills_view);
        descView = rootView.findViewById(R.id.sportdetail_desc_view);
        playtimeView = rootView.findViewById(R.id.sportdetail_playtime_view);
        descMoreLayout = rootView.findViewById(R.id.sportdetail_desc_more_layout);
        playtimeMoreLayout = rootView.findViewById(R.id.sportdetail_playtime_more_layout);
        descButton = (ImageView) rootView.findViewById(R.id.sportdetail_desc_bt);
        stillsList = (HorizontalListView) rootView.findViewById(R.id.sportdetail_stills_list);
        descLayout = rootView.findViewById(R.id.sportdetail_desc_layout);
        scrollView = (ScrollView) rootView.findViewById(R.id.sportdetail_scrollview);

        // The dialog is created here but shown only by loadData, and only when the network is
        // available.
        progressDialog = DialogUtils.createProgressDialog(getActivity());
    }

    @Override
    public void initData() {

        // Only the play-time "more" listener is set up front; the description and stills listeners
        // are attached once their results arrive.
        playtimeMoreLayout.setOnClickListener(new SportsPlaytimeMoreListener(this));
    }

    final void showHeader() {
        final FrameLayout container = (FrameLayout) this.rootView.findViewById(R.id.sportdetail_headerview_container);

        ProgramHeaderView.getInstance().show(container, program, getActivity());
    }

    @Override
    public void onPrepare(Bundle arguments) {
        super.onPrepare(arguments);
        // The header is drawn here only when the arguments carry the header key.
        if (arguments.containsKey(DetailsContainerActivity.KEY_SHOW_HEADER)) {
            showHeader();
        }
    }

    @Override
    public void onStart() {
        if (getActivity() != null) {
            // The host is cast to DetailsContainerActivity, and the header is redrawn on start
            // only for PAGE_REMOTE pages.
            if (((DetailsContainerActivity) getActivity()).getPageType() == DetailLauncher.PAGE_REMOTE) {
                ThreadRunner.post(new ShowHeaderRunnable(this));
            }
        } else {
            // With no activity attached, showHeader is posted rather than called at once.
            ThreadRunner.post(new ShowHeaderLaterRunnable(this));
        }
        super.onStart();
    }

    @Override
    public void loadData() {
        // 取出从上一页面传递过来的数据
        this.program = (ProgramData.PairProgram) getArguments().getSerializable(DetailLauncher.programDataKey);
        // The arguments must carry a program under programDataKey; its resId keys all the requests
        // below.
        this.resId = this.program.resId;

        detailsApi = new MediaDataService();
        votePanel = new VotePanel(getActivity(), rootView, program);
        // Registered here for VOTE_CREATED and unregistered in onDestroy.
        NotificationCenter.getInstance().register(votePanel, NotificationType.VOTE_CREATED);

        if (NetworkUtil.isNetworkAvailable()) {
            progressDialog.show();

            detailsApi.fetchSportsDetail(this.resId, this);
            // The same resource id and the type code 13 go to the count, play-time and stills
            // requests; the play-time request also passes 40.
            detailsApi.fetchCount(this.resId, (short) 13, this);
            detailsApi.fetchPlaytimeList(this.resId, (short) 13, 40, this);
            detailsApi.fetchStills(this.resId, (short) 13, this);
            votePanel.load();
        } else {
            // Without network, nothing is requested and the progress dialog never shows; a toast
            // with the network-error text is posted instead.
            DialogUtils.postToast(
                    getActivity(),
                    TmApp.getInstance().getResources()
                            .getString(R.string.text_lineupedit_neterror), 10);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the vote panel that loadData registered.
        NotificationCenter.getInstance().unregister(votePanel, NotificationType.VOTE_CREATED);
        super.onDestroy();
    }

    @Override
    public void onResult(TaskResult result) {
        final String key = result.getKey();

        // 如果有展示progress，则隐藏之
        if (progressDialog != null && progressDialog.isShowing()) {
            // The dialog is dismissed by the first result of any key, so the later results arrive
            // with it already closed.
            progressDialog.dismiss();
        }

        if (MediaDataService.SPORTS_BASE_KEY.equals(key)) {
            // A success with null data leaves the description view as it is, while a failure hides
            // it.
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    showDesc(result.getData());
                }
            } else {
                descView.setVisibility(View.GONE);
            }
        }

        // A failed count, or one with null data, leaves the stills count text unchanged.
        if (MediaDataService.COUNT_KEY.equals(key) && result.isSuccess()
                && result.getData() != null) {
            showStillsNum(result.getData());
        }
        if (MediaDataService.PLAYTIME_LIST_KEY.equals(key)) {
            if (result.isSuccess()) {
                // A successful play-time result is cast to EntryList, and the section shows only
                // when the list has at least one item.
                EntryList entryList = (EntryList) result.getData();
                if (entryList.getItems() != null && entryList.getItems().size() > 0) {
                    playtimeView.setVisibility(View.VISIBLE);
                } else {
                    playtimeView.setVisibility(View.GONE);
                }
            } else {
                playtimeView.setVisibility(View.GONE);
            }
        }

        if (MediaDataService.STILLS_KEY.equals(key)) {
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    showStills(result.getData());
                    // After the stills are set, the page scrolls back to its top.
                    scrollView.scrollTo(0, 0);
                }
            } else {
                stillsView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 赛事的简介信息
     */
    private void showDesc(Object data) {
        // Data of any other type is ignored. For example, a 150-character description shows its
        // first 120 characters plus "...", makes the expand button visible and gives both layouts
        // listeners that hold the full data. A description of 1 to 120 characters is shown whole,
        // with the button hidden but keeping its space and the listeners cleared. An empty
        // description leaves the text untouched.
        if (data instanceof CompetitionDetailData) {
            descView.setVisibility(View.VISIBLE);
            CompetitionDetailData detailData = (CompetitionDetailData) data;
            // 剧集描述
            if (detailData.desc.length() > 120) {
                descButton.setVisibility(View.VISIBLE);
                descText.setText(detailData.desc.substring(0, 120) + "...");
                // Tag 0 is set only on the shortened text.
                descText.setTag(0);
                descMoreLayout.setOnClickListener(new SportsDescMoreListener(this, detailData));

                descLayout.setOnClickListener(new SportsDescTextListener(this, detailData));
            } else if (detailData.desc.length() > 0) {
                descButton.setVisibility(View.INVISIBLE);
                descMoreLayout.setOnClickListener(null);
                descLayout.setOnClickListener(null);
                descText.setText(detailData.desc);
            }
        }
    }


    /**
     * 赛期的剧照 详情
     */
    private void showStillsNum(Object data) {
        if (data instanceof ObjectCounter) {
            ObjectCounter objectCounter = (ObjectCounter) data;
            // The still count is formatted into the detail_stills_num string.
            stillsNumText.setText(String.format(getResources().getString(R.string.detail_stills_num),
                    objectCounter.stillNum));
        }
    }

    private void showStills(Object data) {
        if (data instanceof StillsData) {
            final StillsData dataStills = (StillsData) data;

            // A null or empty still list hides the section; otherwise the adapter and the click
            // listener share the same StillsData, and the list scrolls horizontally.
            if (dataStills.list != null && dataStills.list.size() > 0) {
                stillsView.setVisibility(View.VISIBLE);
                stillsList.setAdapter(new SportsStillsAdapter(this, dataStills));
                stillsList.setOrientation(Orientation.HORIZONTAL);

                stillsList.setOnItemClickListener(new SportsStillsClickListener(this, dataStills));
            } else {
                stillsView.setVisibility(View.GONE);
            }
        }
    }
}
