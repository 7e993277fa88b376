/*
 * Shows the AV amplifier remote: the fragment inflates its layout, hands the root view to an
 * AvRemote panel, and copies the panel's key map into keyMap so that the extra keys can be drawn
 * from irData. While the fragment is started it listens for REMOTE_KEYS_CHANGED, and each such
 * event reloads the panel and redraws the keys.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.view.remote.AvRemote;
import com.kookong.app.play.R;

/**
 * 功放遥控器: the AV amplifier's remote page. Its menu and mute keys are the AV panel's replaceable
 * places.
 */
public class StereoRemoteFragment extends ExpandKeyFragment {
    private AvRemote panel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_av;
    }

    @Override
    public void initViews() {
        super.initViews();
        panel = new AvRemote(context, rootView);
        panel.initViews();
        refreshKeys();
    }

    /**
     * Rebinds the replaceable places; runs at start and on every REMOTE_KEYS_CHANGED.
     */
    void refreshKeys() {
        panel.onShow();
        // onShow must run first because it reloads the panel's map, and keyMap then points at that
        // freshly loaded map.
        keyMap = panel.getRemoteData();
        if (irData != null) {
            showExtKeys(irData.keys);
        }
    }

    @Override
    public void onNotification(NotificationEvent event) {
        super.onNotification(event);
        if (event.type == NotificationType.REMOTE_KEYS_CHANGED) {
            refreshKeys();
        }
    }

    @Override
    public void onStart() {
        // It registers before super.onStart and unregisters before super.onStop, so events arrive
        // only while the fragment is started.
        NotificationCenter.getInstance().register(this, NotificationType.REMOTE_KEYS_CHANGED);
        super.onStart();
    }

    @Override
    public void onStop() {
        NotificationCenter.getInstance().unregister(this, NotificationType.REMOTE_KEYS_CHANGED);
        super.onStop();
    }
}
