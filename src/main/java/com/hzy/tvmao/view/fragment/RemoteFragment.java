/*
 * Base remote page. initViews walks the inflated layout once, collecting every view with a String
 * tag as a key and making the fragment its click listener. initData2 then reads the current
 * device, builds the pop menu and asks DeviceManager for the remote's IR data, relying on the
 * context set in initViews. When the data arrives, showExtKeys enables the page keys the remote
 * has and passes the rest through the overridable setExtKeys. Subclasses change getLayoutId,
 * getReportType and the drawer hooks initDrawer, hasExtKeys, setExtKeys and loadIrData.
 */
package com.hzy.tvmao.view.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.ir.device.IrItem;
import com.hzy.tvmao.model.db.entity.KeyMapping;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.MultiKeyMap;
import com.hzy.tvmao.utils.ViewHelper;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.view.activity.MainActivity;
import com.hzy.tvmao.view.activity.PannelUseHelpActivity;
import com.hzy.tvmao.view.activity.ReplaceRemoteKeyActivity;
import com.hzy.tvmao.view.remote.TvWallPanel;
import com.hzy.tvmao.view.widget.PopMenu.PopMenuItem;
import com.hzy.tvmao.view.widget.SlidingDrawer;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrData.IrKey;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 遥控器页面: the current device's remote. Every view of the layout whose tag is a String is a key:
 * a tap sends the IR pattern stored for that key. Keys the remote doesn't have are disabled, and
 * the remote's other keys are shown in the drawer. Pages of the other device types change the
 * layout and the drawer's grid.
 */
public class RemoteFragment extends ActionBarFragment {
    /**
     * Ids of the pop menu entries; onPopMenuItemSelected matches on them.
     */
    static final int MENU_REPLACE = 1;
    static final int MENU_HELP = 2;

    protected Context context;
    Device device;
    /**
     * The device's remote. While it is null no IR data is loaded and sendRemoteCommand sends
     * nothing.
     */
    IrItem controller;
    /**
     * Set by RemoteDataCallback from controller.getIrData().
     */
    IrData irData;
    ImageView handleImage;
    View extKeyIndicator;
    SlidingDrawer drawer;
    GridView extPad;
    private RemoteKeyAdapter remoteKeyAdapter;
    /**
     * Views whose tag is a String, filled by findKeyViews. The list is final, so it is cleared and
     * refilled rather than replaced.
     */
    private final List<View> keyViews = new ArrayList<View>();
    /**
     * Built only for a device of type 1 whose layout has tvwall_state_view; it is released in
     * onDestroyView.
     */
    TvWallPanel tvWallPanel;
    /**
     * The keys at the page's replaceable places, on pages that have such places.
     */
    MultiKeyMap<String, String, KeyMapping> keyMap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_stb;
    }

    /**
     * The device type whose keys this page reports.
     */
    protected int getReportType() {
        // 1 is the base page's value; the pages shown here return 3, 4, 6 or 7.
        return 1;
    }

    @Override
    public void initViews() {
        context = getActivity();
        // Cleared first so a second call does not keep views from an earlier layout alongside the
        // new ones.
        keyViews.clear();
        findKeyViews(rootView);
        handleImage = (ImageView) findViewByIdInView(R.id.remoter_hanlder);
        extKeyIndicator = findViewByIdInView(R.id.remoter_extkey_indicator);
        drawer = (SlidingDrawer) findViewByIdInView(R.id.remoter_slidingdrawer);
        extPad = (GridView) findViewByIdInView(R.id.remoter_extpad);
        // A layout without a sliding drawer skips all drawer setup and leaves the adapters null,
        // so hasExtKeys is false and setExtKeys does nothing.
        if (drawer != null) {
            initDrawer();
        }
    }

    /**
     * The drawer's grid and its handle's look.
     */
    void initDrawer() {
        // Overrides that skip super leave remoteKeyAdapter null.
        remoteKeyAdapter = new RemoteKeyAdapter(this);
        extPad.setAdapter(remoteKeyAdapter);
        // One listener object is registered for both the open and the close event.
        RemoteDrawerListener listener = new RemoteDrawerListener(this);
        drawer.setOnDrawerOpenListener(listener);
        drawer.setOnDrawerCloseListener(listener);
    }

    boolean hasExtKeys() {
        return remoteKeyAdapter != null && remoteKeyAdapter.hasKeys();
    }

    void setExtKeys(List<IrKey> keys) {
        if (remoteKeyAdapter != null) {
            remoteKeyAdapter.setKeys(keys);
        }
    }

    /**
     * Depth-first walk over the whole tree. A ViewGroup with a String tag becomes a key itself,
     * and its children are still searched.
     */
    private void findKeyViews(View view) {
        if (view.getTag() instanceof String) {
            keyViews.add(view);
            view.setOnClickListener(this);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findKeyViews(group.getChildAt(i));
            }
        }
    }

    @Override
    public void initData2() {
        device = DeviceManager.getInstance().getCurrentDevice();
        // With no current device the page keeps its default title, gets no menu and loads no IR
        // data.
        if (device == null) {
            return;
        }
        setTitle(device.getDeviceName() + " " + Device.getTypeName(device.getDeviceType()));
        // The TV wall is what the set-top box's lineup plays now.
        if (device.getDeviceType() == 1 && findViewByIdInView(R.id.tvwall_state_view) != null) {
            tvWallPanel = new TvWallPanel(context, rootView, device);
        }
        List<PopMenuItem> items = new ArrayList<PopMenuItem>();
        // The replace entry appears only if keyMap was set before this runs; nothing in this class
        // assigns it.
        if (keyMap != null) {
            items.add(new PopMenuItem(MENU_REPLACE, getString(R.string.text_rrk_key_replace), R.drawable.drop_icon_replace));
        }
        items.add(new PopMenuItem(MENU_HELP, getString(R.string.content_text_help), R.drawable.drop_icon_help));
        setPopMenuItems(items);
        // A device without a remote leaves controller null, so every key press is ignored.
        controller = device.getRemote();
        if (controller != null) {
            loadIrData();
        }
    }

    /**
     * Overridable, so DrawerControlFragment can supply its own callback.
     */
    void loadIrData() {
        DeviceManager.getInstance().loadIrData(controller, new RemoteDataCallback(this));
    }

    /**
     * Hook that lets a subclass change the items before showPopMenu.
     */
    protected void setPopMenuItems(List<PopMenuItem> items) {
        showPopMenu(items);
    }

    /**
     * Enables the page's keys that the remote has, and puts its other keys in the drawer.
     */
    void showExtKeys(List<IrKey> keys) {
        // Holds every fkey on the page, enabled or not, so a page key never shows up in the drawer
        // as well.
        Set<String> shown = new HashSet<String>();
        for (View view : keyViews) {
            String fkey = keyOf(view);
            // A key view is enabled only if findKey gives a non-empty value for its fkey among the
            // remote's keys.
            view.setEnabled(!TextUtils.isEmpty(DeviceManager.findKey(keys, fkey)));
            shown.add(fkey);
        }
        List<IrKey> extKeys = new ArrayList<IrKey>();
        for (IrKey key : keys) {
            // Example: with keys [a, b, c] and a and b on the page, the drawer gets [c]. A
            // repeated fkey that is not on the page is added once for each time it occurs.
            if (!shown.contains(key.fkey)) {
                extKeys.add(key);
            }
        }
        setExtKeys(extKeys);
        if (drawer != null) {
            // An empty drawer is made INVISIBLE, not GONE, so it keeps its space in the layout.
            drawer.setVisibility(extKeys.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only String-tagged views are sent, even if onClick is reached from another view.
        if (view.getTag() instanceof String) {
            sendRemoteCommand(keyOf(view));
            // Page keys report homeKey with the page's type; drawer keys report expandKey from
            // their own listeners.
            AnalyticsHelper.reportTypeValue(getReportType(), AnalyticsHelper.homeKey);
        }
    }

    /**
     * The key a view sends: its tag, or the key standing at the replaceable place it tags.
     */
    String keyOf(View view) {
        String tag = (String) view.getTag();
        // A tag starting with TAG_PREFIX names a replaceable place and is looked up in keyMap on
        // every call, so a replacement takes effect on the next press. Any other tag is the fkey
        // itself.
        return tag.startsWith(ViewHelper.TAG_PREFIX) ? keyMap.getByKey(tag).getKeyName() : tag;
    }

    /**
     * Sends the stored pattern of the key through the phone's emitter.
     */
    public void sendRemoteCommand(String fkey) {
        // Without a remote nothing is sent and MainActivity is not told.
        if (controller == null) {
            return;
        }
        controller.sendKey(fkey);
        // The host is told of each sent key only when it is a MainActivity.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onRemoteKeySent();
        }
    }

    @Override
    public void onDestroyView() {
        // The panel is released before the base teardown runs.
        if (tvWallPanel != null) {
            tvWallPanel.release();
        }
        super.onDestroyView();
    }

    @Override
    protected void onPopMenuItemSelected(PopMenuItem item) {
        // Any other id is ignored.
        if (item.getId() == MENU_REPLACE) {
            AppManager.getInstance().startActivity(getActivity(), ReplaceRemoteKeyActivity.class);
        } else if (item.getId() == MENU_HELP) {
            AppManager.getInstance().startActivity(getActivity(), PannelUseHelpActivity.class);
        }
    }
}
