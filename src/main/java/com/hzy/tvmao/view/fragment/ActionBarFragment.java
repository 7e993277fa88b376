/*
 * Fragment base that gives subclasses the shared title bar and routes its clicks to overridable
 * hooks. Once BaseFragment's setup installs this layout, initActionBarViews finds the bar's views
 * and attaches small listener objects. Those listeners call back into onBackClick,
 * onRightMenuClick, onChangeClick and onPopMenuItemSelected. The pop menu exists only after a
 * subclass calls showPopMenu; until then the right button shows nothing. LIGHT_ON notifications
 * are received between onActivityCreated and onDestroyView, and each one sets the red dot image
 * and schedules RedDotOffRunnable.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.widget.PopMenu;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.kookong.app.play.R;

import java.util.List;

/**
 * 包含一个 actionbar 的 fragment
 */
public abstract class ActionBarFragment extends BaseFragment {
    private ImageView leftMenuButton;

    private ImageView changeButton;
    private TextView titleText;
    ImageView redDot;
    PopMenu popMenu;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registered before super.onActivityCreated runs the setup chain, and unregistered in
        // onDestroyView, so notifications arrive only while the view exists.
        NotificationCenter.getInstance().register(this, NotificationType.LIGHT_ON);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * @return 自定义 actionbar的 layout id
     */
    @Override
    protected int getTitleLayoutId() {
        // A positive id makes BaseFragment call setActionBarCustomView, which this class overrides
        // to also look up and wire the bar's views.
        return R.layout.layout_common_actionbar_title;
    }

    protected void setTitle(String title) {
        // A null or empty title leaves the current text in place, and calls made before the bar
        // views are found do nothing.
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }
    /**
     * Takes View.VISIBLE, INVISIBLE or GONE, and does nothing until initActionBarViews has found
     * the button.
     */
    protected void setChangeButtonVisibility(int visible) {
        if (changeButton != null) {
            changeButton.setVisibility(visible);
        }
    }

    @Override
    protected void setActionBarCustomView(int resId) {
        super.setActionBarCustomView(resId);
        // The views are looked up again each time a layout is set, so the fields point at the
        // newest inflated bar.
        initActionBarViews();
    }

    /**
     * Precondition: the activity has a support action bar, because getActionBarCustomView returns
     * null without one.
     */
    private void initActionBarViews() {
        redDot = (ImageView) getActionBarCustomView().findViewById(R.id.common_red_dot);
        titleText = (TextView) getActionBarCustomView().findViewById(R.id.common_actionbar_title);
        changeButton = (ImageView) getActionBarCustomView().findViewById(R.id.common_change_to_remote);
        leftMenuButton = (ImageView) getActionBarCustomView().findViewById(R.id.common_actionbar_leftmenu);
        leftMenuButton.setImageResource(R.drawable.action_icon_side);

        // The whole left area takes the click, not only the icon; LeftMenuClickListener first
        // gives onBackClick the chance to handle it.
        getActionBarCustomView().findViewById(R.id.common_actionbar_leftview).setOnClickListener(
                new LeftMenuClickListener(this));

        View rightMenu = getActionBarCustomView().findViewById(R.id.common_open_rightmenu);
        rightMenu.setOnClickListener(new RightMenuClickListener(this));
        rightMenu.setOnLongClickListener(new RightMenuLongClickListener(this));
        changeButton.setOnClickListener(new ChangeClickListener(this));
    }

    /**
     * 设置最左边的图标
     * @param resId icon的 resId
     * @param padding 如果为0则padding为0
     */
    protected void setLeftMenuIcon(int resId, int padding) {
        // padding is in dp and applied to all four sides, so 8 becomes UiUtils.dpToPx(8) on each
        // side; 0 clears the padding without converting.
        leftMenuButton.setImageResource(resId);
        if(padding == 0) {
            leftMenuButton.setPadding(0,0,0,0);
        } else {
            leftMenuButton.setPadding(UiUtils.dpToPx(padding),UiUtils.dpToPx(padding),
                    UiUtils.dpToPx(padding),UiUtils.dpToPx(padding));
        }

    }

    /**
     * 初始化右上角的popmenu
     */
    protected void showPopMenu(List<PopMenuItem> itemList) {
        // Each call replaces the previous menu, and nothing is shown here; RightMenuClickListener
        // shows it on the right button click.
        popMenu = new PopMenu(getActivity());
        popMenu.setItems(itemList);
        popMenu.setOnItemClickListener(new PopMenuItemClickListener(this));
    }

    /**
     * 右上角菜单点击事件,要么由外部接管，要么重写这个方法
     * @param item 点中的 item
     */
    protected void onPopMenuItemSelected(PopMenuItem item) {

    }

    /**
     * 右上角菜单点击事件,拦截 true, 由外部接管, 默认弹出右上角菜单
     */
    protected boolean onRightMenuClick(View view) {
        // Returning true stops RightMenuClickListener from showing popMenu, so the subclass
        // handles the click itself.
        return false;
    }

    /**
     * 左上角返回按钮, 拦截 true, 由外部接管
     */
    protected boolean onBackClick(View view) {
        return false;
    }

    /**
     * ChangeClickListener ignores this return value, so the result has no effect on what happens
     * next.
     */
    protected boolean onChangeClick(View view){
        return false;
    }

    @Override
    public boolean isBackIntercepted() {
        return super.isBackIntercepted();
    }

    @Override
    public void onDestroyView() {
        NotificationCenter.getInstance().unregister(this, NotificationType.LIGHT_ON);
        super.onDestroyView();
    }

    @Override
    public void onNotification(NotificationEvent event) {
        if (event.type == NotificationType.LIGHT_ON) {
            // Relies on initActionBarViews having found redDot.
            redDot.setImageResource(R.drawable.light_on);
            // RedDotOffRunnable runs on ThreadRunner 1000 ms after each LIGHT_ON event.
            ThreadRunner.postDelayed(new RedDotOffRunnable(this), 1000L);
        }
    }
}
