/*
 * Base for the app's fragments that fixes the order of setup steps. onCreateView inflates
 * getLayoutId(), and onActivityCreated runs a chain of hooks that subclasses override. onCreate
 * and onCreateView are final, so subclasses change behaviour only through the hooks. onResult is
 * final as well and forwards notifications to onNotification.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationListener;
import com.hzy.tvmao.page.PageLifecycle;
import com.hzy.tvmao.utils.Logger;

/**
 * 所有fragment的基类
 */
public abstract class BaseFragment extends SherlockFragment implements View.OnClickListener, PageLifecycle,
        NotificationListener {
    protected SherlockFragmentActivity activity;

    protected View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is cached at creation for subclasses to use.
        activity = getSherlockActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container; if
        // inflation returns null, an empty View stands in so the fragment still has a view.
        View v = inflater.inflate(getLayoutId(),container,false);
        if (v == null) {
            Logger.error("oh no,  you did not set content view");
            v = new View(getActivity());
        }
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null until onActivityCreated has set rootView.
     */
    protected View findViewByIdInView(int id) {
        if (rootView == null) {
            return null;
        } else {
            return rootView.findViewById(id);
        }
    }


    public void onPrepare(Bundle arguments) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: rootView, custom action bar, then initViews, initData, loadData (then the later loading steps
        // some pages override), so each
        // step can use what earlier ones set up.
        rootView = getView();
        int layoutId = getTitleLayoutId();
        // The default -1, or any id of 0 or below, leaves the action bar as it is.
        if(layoutId>0) {
            setActionBarCustomView(layoutId);
        }

        initViews();

        initData();

        loadData();

        initData2();

        initData3();

        startLoading();

        initPresenter();
    }

    /**
     * 控制自定义的 actionbar
     * @param resId layout资源id
     */
    protected void setActionBarCustomView(int resId) {
        ActionBar actionBar = getSherlockActivity().getSupportActionBar();
        if(actionBar != null) {
            // setDisplayOptions with a single flag replaces all display options, so only the
            // custom view stays shown.
            actionBar.setDisplayOptions( ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(resId);
        }
    }

    /**
     * Returns null when the activity has no action bar.
     */
    protected View getActionBarCustomView() {
        ActionBar actionBar = getSherlockActivity().getSupportActionBar();
        if(actionBar != null) {
            return actionBar.getCustomView();
        }
        return null;
    }

    /**
     * @return  自定义 actionbar 的 layout id. 返回-1表示无自定义
     */
    protected int getTitleLayoutId() {
        return -1;
    }


    /**
     * The root view must be focusable in touch mode and focused to receive key events; calls made
     * before rootView is set are ignored.
     */
    public void setKeyListener(View.OnKeyListener listener){
        if(rootView != null){
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(listener);
        }
    }

    /**
     * Layout inflated in onCreateView for every subclass.
     */
    protected abstract int getLayoutId();

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData2() {
    }

    @Override
    public void initData3() {
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onClick(View view) {
        Logger.debug("onlick  base");
    }

    /**
     * 返回键是否被拦截
     */
    public boolean isBackIntercepted() {
        return false;
    }

    @Override
    public final void onResult(NotificationEvent event) {
        // Subclasses override onNotification instead, because this method is final.
        onNotification(event);
    }

    public void onNotification(NotificationEvent event) {

    }
}
