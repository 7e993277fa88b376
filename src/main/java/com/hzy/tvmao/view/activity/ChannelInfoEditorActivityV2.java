/*
 * Edits one lineup channel passed in the intent extra "channelInfo". The form shows its HD flag
 * and a checkbox labelled with its name, and the channel number field is read-only. Channel search
 * results arrive through onResult as ChannelData; a non-empty result fills a suggestion list sized
 * to at most five rows. pickChannel copies the chosen entry into the form and hides the list
 * again. The listeners bound in bindListeners receive this activity and work on its
 * package-visible fields.
 */
package com.hzy.tvmao.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.task.MediaDataService;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.hzy.tvmao.view.adapter.ChannelAdapter;
import com.kookong.app.data.ChannelData;
import com.kookong.app.play.R;

import java.util.List;

public class ChannelInfoEditorActivityV2 extends BaseActivity implements
        ResultCallback {

    ChannelItem channelInfo;
    EditText channelNumEdit;
    EditText channelNameEdit;
    private Button saveButton;
    CheckBox hdCheck;
    CheckBox increaseCheck;
    MediaDataService channelLoader;
    ListView channelListView;
    /**
     * Null until pickChannel runs.
     */
    ChannelData.Channel selectedChannel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channeleditv2);
    }

    @Override
    public void initViews() {
        channelNumEdit = (EditText) findViewById(R.id.channeledit_channelnum);
        channelNameEdit = (EditText) findViewById(R.id.channeledit_channelname);
        saveButton = (Button) findViewById(R.id.channeledit_save);
        hdCheck = (CheckBox) findViewById(R.id.channeledit_ishd);
        increaseCheck = (CheckBox) findViewById(R.id.channeledit_isIncrease);
        channelListView = (ListView) findViewById(R.id.channeledit_completelist);

        // Both checkboxes get the same pair of selector drawables.
        increaseCheck.setButtonDrawable(UiUtils.createSelector(
                R.drawable.eidt_channel_empty, R.drawable.eidt_channel_play));
        hdCheck.setButtonDrawable(UiUtils.createSelector(
                R.drawable.eidt_channel_empty, R.drawable.eidt_channel_play));

        // The number is shown but cannot be edited.
        channelNumEdit.setEnabled(false);
    }

    @Override
    public void bindListeners() {
        saveButton.setOnClickListener(new SaveClickListener(this));
        channelNameEdit.setOnFocusChangeListener(new ChannelNameFocusListener(
                this));
        channelNameEdit.addTextChangedListener(new ChannelNameTextWatcher(this));
    }

    @Override
    public void loadData() {
        // Created in loadData, which runs after the listeners are bound.
        channelLoader = new MediaDataService();

        // Read as a Serializable under the key "channelInfo"; when it is null, no title, HD state
        // or checkbox label is set.
        channelInfo = (ChannelItem) getIntent().getExtras().getSerializable(
                "channelInfo");
        if (channelInfo != null) {
            setTitle(TmApp.getInstance().getResources()
                    .getString(R.string.text_c_edit_zai)
                    + channelInfo.name
                    + TmApp.getInstance().getResources()
                            .getString(R.string.text_c_edit_crpd));

            // Any non-zero hd value counts as HD.
            if (channelInfo.hd == 0) {
                hdCheck.setChecked(false);
            } else {
                hdCheck.setChecked(true);
            }

            increaseCheck.setVisibility(View.VISIBLE);
            increaseCheck
            .setText(channelInfo.name
                    + TmApp.getInstance().getResources()
                            .getString(R.string.text_c_edit_wh));
        }
    }

    private List<ChannelData.Channel> channels;

    @Override
    public void onResult(TaskResult result) {
        // Results of any other type are ignored.
        if (result.getData() instanceof ChannelData) {
            channels = ((ChannelData) result.getData()).chn;
            // An empty or missing list leaves the suggestion list as it was.
            if (channels == null || channels.isEmpty()) {
                return;
            }

            ChannelAdapter adapter = new ChannelAdapter(this);
            adapter.setChannels(channels);
            channelListView.setAdapter(adapter);
            channelListView.setVisibility(View.VISIBLE);

            // Sized after the adapter is set, because setListViewHeight measures rows through the
            // adapter. count is at least 1 here, since empty lists returned above.
            setListViewHeight(channelListView);
        }
    }

    /**
     * A channel picked from the server's search: its name and HD flag fill the form, and saving
     * points the lineup channel at it.
     */
    public void pickChannel(ChannelData.Channel channel) {
        selectedChannel = channel;
        channelNameEdit.setText(channel.name);
        hdCheck.setChecked(channel.hd != 0);
        channelListView.setVisibility(View.GONE);
    }

    /**
     * Makes the list tall enough for at most five rows. With 8 rows of 40px and a 1px divider, the
     * result is 5*40 + 4*1 = 204px.
     */
    private void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int count = 5;
            if (adapter.getCount() <= count)
                count = adapter.getCount();
            int totalHeight = 0;
            for (int i = 0; i < count; i++) {
                View listItem = adapter.getView(i, null, listView);
                // 0 is MeasureSpec.UNSPECIFIED for both sizes, so each row reports its natural
                // height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows, hence count - 1.
            params.height = totalHeight
                    + (listView.getDividerHeight() * (count - 1));
            listView.setLayoutParams(params);
        }
    }
}
