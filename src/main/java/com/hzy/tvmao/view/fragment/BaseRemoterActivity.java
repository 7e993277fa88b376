/*
 * Activity base for remote panels that sets up the common title bar in onCreate. The bar gets a
 * back icon with no padding, a hidden right menu and a left area that finishes the activity
 * through BackClickListener. LIGHT_ON notifications are registered for before super.onCreate and
 * unregistered in onDestroy. Each LIGHT_ON sets redDot to light_on and posts LightOffRunnable,
 * which switches it back to light_off 800 ms later.
 */
package com.hzy.tvmao.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.activity.BaseActivity;
import com.kookong.app.play.R;

/**
 * 遥控器面板的基类
 */
public abstract class BaseRemoterActivity extends BaseActivity {
    private ImageView leftMenuButton;
    private TextView titleText;
    ImageView redDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NotificationCenter.getInstance().register(this, NotificationType.LIGHT_ON);

        super.onCreate(savedInstanceState);
        // Every subclass gets this layout, because the override below runs initActionBar after the
        // base installs it.
        setActionBarCustomView(R.layout.layout_common_actionbar_title);
    }
    @Override
    protected void setActionBarCustomView(int layout) {
        super.setActionBarCustomView(layout);
        initActionBar();
    }

    private void initActionBar() {
        redDot = (ImageView) getActionBarCustomView().findViewById(R.id.common_red_dot);
        titleText = (TextView) getActionBarCustomView().findViewById(R.id.common_actionbar_title);
        leftMenuButton = (ImageView) getActionBarCustomView().findViewById(R.id.common_actionbar_leftmenu);
        leftMenuButton.setImageResource(R.drawable.action_icon_back);
        // The back icon is drawn with no padding, unlike setLeftMenuIcon with a non-zero value.
        leftMenuButton.setPadding(0, 0, 0, 0);

        ImageView rightMenu = (ImageView) getActionBarCustomView().findViewById(R.id.common_open_rightmenu);
        // INVISIBLE keeps the button's space, so the title stays where it would be with the menu
        // shown.
        rightMenu.setVisibility(View.INVISIBLE);


        // The whole left area, not just the icon, finishes the activity unless interceptBack
        // returns true.
        getActionBarCustomView().findViewById(R.id.common_actionbar_leftview).setOnClickListener(
                new BackClickListener(this));
    }


    public void setLeftMenuIcon(int resId, int padding) {
        leftMenuButton.setImageResource(resId);
        if (padding == 0) {
            leftMenuButton.setPadding(0, 0, 0, 0);
        } else {
            // padding is in dp and applied to all sides, so 8 becomes UiUtils.dpToPx(8) on each; 0
            // clears the padding.
            leftMenuButton.setPadding(UiUtils.dpToPx(padding), UiUtils.dpToPx(padding),
                    UiUtils.dpToPx(padding), UiUtils.dpToPx(padding));
        }

    }

    /**
     * 返回键是否被拦截, 如果拦截了,则finish()不会被调用
     */
    @Override
    protected boolean interceptBack() {
        return super.interceptBack();
    }

    @Override
    public void setActionBarTitle(CharSequence title) {
        // Does nothing before initActionBar runs; the back area's content description is also set
        // to the title so accessibility services read it.
        if (titleText != null) {
            titleText.setText(title);
            getActionBarCustomView().findViewById(R.id.common_actionbar_leftview)
                    .setContentDescription(title);
        }
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.getInstance().unregister(this, NotificationType.LIGHT_ON);
        super.onDestroy();
    }

    @Override
    public void handleNotification(NotificationEvent event) {
        if (event.type == NotificationType.LIGHT_ON) {
            redDot.setImageResource(R.drawable.light_on);
            // A shorter delay than ActionBarFragment's 1000 ms.
            ThreadRunner.postDelayed(new LightOffRunnable(this), 800L);
        }
    }


}
