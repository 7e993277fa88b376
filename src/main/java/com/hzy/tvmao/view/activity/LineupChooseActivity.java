/*
 * Asks which channel groups of the current remote's lineup to keep visible. A base option is
 * always offered, and HD and pay options appear only when the lineup contains such channels.
 * initData checks the current remote's lineup id, loadLineupOptions scans every stored channel and
 * builds the option list, and saveSelection later writes each channel's hidden flag from the two
 * choices. With neither HD nor pay channels, the screen posts LINEUP_CHOSEN and closes without
 * asking.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.ThreadRunner;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationEvent;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.task.LineupManager;
import com.hzy.tvmao.utils.Logger;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

public class LineupChooseActivity extends BaseActivity {
    private View okButton;
    private ListView lineupList;

    View container;
    LineupAdapter lineupAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window does not close it, so the screen is left through the ok
        // button's listener.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_choose_lineup);
    }

    @Override
    public void initView() {
        container = findViewById(R.id.choose_lineup_container);
        okButton = findViewById(R.id.choose_lineup_ok);
        lineupList = (ListView) findViewById(R.id.choose_lineup_list);
    }

    @Override
    public void initListener() {
        okButton.setOnClickListener(new LineupDoneListener(this));
    }

    @Override
    public void initData() {
        // Loading is shown first; lineup ids above 1 go on to build the options, and ids of 0 or 1
        // close the screen.
        this.showLoading();
        IrItem irItem = DeviceManager.getInstance().getCurrentRemote();
        if (irItem != null) {
            Logger.debug("获取的IRPannel的lineupidP:" + irItem.getLineupId());
            if (irItem.getLineupId() > 1) {
                this.loadLineupOptions();
            } else {
                this.finish();
            }
        }
    }

    void saveSelection(boolean isHdP, boolean isPayP) {
        List<ChannelItem> all = LineupManager.getInstance().getAllLineups();
        for (int i = 0; i < all.size(); i++) {
            ChannelItem channel = all.get(i);
            // HD channels are shown when isHdP is true and hidden otherwise. The pay check runs
            // second, so a channel that is both HD and paid ends with the pay choice: hd=1, fee=1,
            // isHdP true and isPayP false give hidden 1. Channels with neither flag keep their
            // current value.
            if (channel.hd == 1) {
                if (isHdP) {
                    channel.hidden = 0;
                } else {
                    channel.hidden = 1;
                }
            }
            if (channel.fee == 1) {
                if (isPayP) {
                    channel.hidden = 0;
                } else {
                    channel.hidden = 1;
                }
            }
        }
        // The whole list, changed or not, is handed back to LineupManager.
        LineupManager.getInstance().saveLineups(all);
    }

    private void loadLineupOptions() {
        int lineupId = DeviceManager.getInstance().getCurrentRemote().getLineupId();
        if (lineupId > 0) {
            boolean hasHd = false;
            boolean hasPay = false;
            List<ChannelItem> all = LineupManager.getInstance().getAllLineups();
            // One pass over every channel records whether any has hd == 1 or fee == 1.
            for (int i = 0; i < all.size(); i++) {
                ChannelItem channel = all.get(i);
                if (channel.hd == 1) {
                    hasHd = true;
                }
                if (channel.fee == 1) {
                    hasPay = true;
                }
            }
            if (!hasPay && !hasHd) {
                NotificationCenter.getInstance().post(new NotificationEvent(NotificationType.LINEUP_CHOSEN));
                finish();
                return;
            }
            List<LineupItem> items = new ArrayList<LineupItem>();
            // Option ids are 0 for base, 1 for HD and 2 for pay, each created checked. For
            // example, a lineup with HD but no pay channels gives two rows.
            items.add(new LineupItem(this, 0, TmApp.getInstance().getResources().getString(R.string.text_lineupchoose_basep), true));
            if (hasHd) {
                items.add(new LineupItem(this,1, TmApp.getInstance().getResources().getString(R.string.text_lineupchoose_hdp), true));
            }
            if (hasPay) {
                items.add(new LineupItem(this,2, TmApp.getInstance().getResources().getString(R.string.text_lineupchoose_payp), true));
            }
            lineupAdapter = new LineupAdapter(LineupChooseActivity.this, items);
            lineupList.setAdapter(lineupAdapter);
            // ShowListRunnable reveals the list 300 ms later, while the progress dialog is hidden
            // at once.
            ThreadRunner.postDelayed(new ShowListRunnable(this), 300L);
            this.hideProgressDialog();

        }
    }
}
