/*
 * Lets the user learn infrared codes for one device type and save them as a new device. The
 * intent's deviceType selects the candidate keys, which all start unlearned. startLearning checks
 * that the hardware can learn, shows a cancellable dialog and starts IrManager.learn;
 * showChooseKeyDialog and showKeyNameDialog build the dialogs that assign a captured signal to a
 * key and name it, and saveKey merges each result into irData. The add-device menu item asks for a
 * name for saveDevice, which then leads to finishAdding. Leaving the screen stops learning, and
 * pressing back asks before discarding.
 */
package com.hzy.tvmao.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.ir.IrKeyUtil;
import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.ir.key.IrCandidate;
import com.hzy.tvmao.ir.device.Device;
import com.hzy.tvmao.utils.LocationHelper;
import com.hzy.tvmao.utils.Logger;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.utils.ui.UiUtils;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

public class LearnIRActivity extends BaseActivity {

    private TextView deviceText;
    Button nextKeyButton;
    private ListView keyList;

    LearnedKeyAdapter keyAdapter;
    /**
     * Holds the learned keys of the device being built. Its keys list stays null until saveKey
     * first runs, and showAddDeviceDialog treats that as nothing learned yet.
     */
    IrData irData = new IrData();
    private int deviceType;
    /**
     * Candidate keys for deviceType; initData fills the list and showChooseKeyDialog turns it into
     * the choice list.
     */
    List<IrCandidate> keys = new ArrayList<IrCandidate>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getExtras() must be non-null here; a missing "deviceType" entry makes getInt return 0.
        deviceType = getIntent().getExtras().getInt("deviceType");
        Logger.debug("mDeviceType is " + deviceType);
        setContentView(R.layout.activity_learn_ir);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        deviceText = (TextView) findViewById(R.id.learn_ir_device);
        nextKeyButton = (Button) findViewById(R.id.learn_ir_next_key);
        keyList = (ListView) findViewById(R.id.learn_ir_key_list);
        keyList.setEmptyView(findViewById(R.id.learn_ir_list_emptyview));
    }

    @Override
    public void initListener() {
        nextKeyButton.setOnClickListener(new LearnNextKeyListener(this));
    }

    @Override
    public void initData() {
        keys.addAll(IrKeyUtil.getKeys(this.deviceType));
        for (int i = 0; i < keys.size(); i++) {
            // Clears the learned flag on every candidate so the list starts with nothing marked as
            // learned.
            keys.get(i).learned = false;
        }
        keyAdapter = new LearnedKeyAdapter(this);
        keyList.setAdapter(keyAdapter);
        deviceText.setText(Device.getTypeName(deviceType)
                + TmApp.getInstance().getResources().getString(R.string.content_text_tvcontrol));
    }


    private void showAddDeviceDialog() {

        // Saving needs at least one learned key; with none, only a toast is shown and no dialog
        // opens.
        if (irData.keys == null || irData.keys.isEmpty()) {
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_addkey));
        } else {
            Dialog dialog = new Dialog(LearnIRActivity.this, R.style.dialog_common_transparent);
            View dialogView = (UiUtils.inflateDetached(R.layout.dialog_irlearn_add_device,LearnIRActivity.this));
            EditText nameInput = (EditText) dialogView.findViewById(R.id.irlearn_add_device_name);

            TextView title = (TextView) dialogView.findViewById(R.id.irlearn_add_device_title);
            Button okButton = (Button) dialogView.findViewById(R.id.irlearn_add_device_ok);
            Button cancelButton = (Button) dialogView.findViewById(R.id.irlearn_add_device_ok_cancel);
            title.setText(TmApp.getInstance().getResources().getString(R.string.text_learnir_devicebrand));
            // This dialog uses the same layout as the key-name dialog but with the brand title.
            // The ok listener receives the name field and the dialog, and cancel receives only the
            // dialog.
            okButton.setOnClickListener(new NameInputListener(this,nameInput,dialog));
            cancelButton.setOnClickListener(new DismissNameDialogListener(this,dialog));
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }

    final void saveDevice(String deviceName) {
        // The new device's rid is minus the device count plus one, or -1 when getDevices() is
        // null. For example, with two stored devices the rid becomes -3.
        int rid = 1;
        if (DeviceManager.getInstance().getDevices() != null) {
            rid = DeviceManager.getInstance().getDevices().size() + 1;
        }
        irData.rid = -rid;
        Logger.debug("rid " + irData.rid);
        int deviceId = DeviceManager.getInstance().addDevice(irData, deviceName, deviceType);
        // The new device is selected before any lineup loading starts, so the location-based load
        // works on it.
        DeviceManager.getInstance().selectDevice(deviceId);
        // Type 1 first loads the lineup for the phone's location, then finishes. Every other type
        // finishes at once.
        if (deviceType == 1) {
            loadLineupByLocation();
        } else {
            finishAdding();
        }
    }


    final void finishAdding() {
        hideProgressDialog();
        // DEVICE_ADDED is posted before MainActivity starts and AppManager finishes its
        // activities.
        NotificationCenter.getInstance().post(NotificationType.DEVICE_ADDED);
        startActivity(new Intent(this, MainActivity.class));
        AppManager.getInstance().finishAllActivities();
    }

    private void loadLineupByLocation() {
        this.showLoading();
        // Loading stays shown while the phone is located; the result goes to LocationListener,
        // which holds this activity.
        LocationHelper.locate(this,new LocationListener(this));
    }


    final void showChooseKeyDialog(IrCandidate learnedKey) {
        Dialog dialog = new Dialog(LearnIRActivity.this, R.style.dialog_common_transparent);
        View dialogView = (UiUtils.inflateDetached(R.layout.dialog_irlearn_choosekey, LearnIRActivity.this));
        ListView keyListView = (ListView) dialogView.findViewById(R.id.dialog_irlearn_keylist);
        View okView = dialogView.findViewById(R.id.dialog_irlearn_choosekey_ok);
        View cancelView = dialogView.findViewById(R.id.dialog_irlearn_choosekey_cancel);
        View customView = dialogView.findViewById(R.id.dialog_irlearn_choosekey_custom);
        if (keys != null) {
            // The list tag is set to -1 before any item is clicked, and ListItemSelectListener is
            // given the list view itself.
            keyListView.setTag(-1);
            IrCandidate[] candidates = IrKeyUtil.toArray(keys);
            keyListView.setAdapter(new ArrayAdapter<IrCandidate>(LearnIRActivity.this,
                    R.layout.common_dialog_single_choice_item,
                    candidates));
            keyListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            keyListView.setOnItemClickListener(new ListItemSelectListener(this, keyListView));
            // The custom and ok listeners both receive learnedKey and the dialog. Ok also gets the
            // list and the candidate array built in list order, so a checked position indexes
            // candidates.
            customView.setOnClickListener(new ConfirmKeyListener(this, learnedKey, dialog));
            okView.setOnClickListener(new ChooseKeyListener(this, keyListView, candidates, learnedKey, dialog));
            cancelView.setOnClickListener(new DismissTestDialogListener(this, dialog));
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }

    final void showKeyNameDialog(IrCandidate candidate) {
        Dialog dialog = new Dialog(LearnIRActivity.this, R.style.dialog_common_transparent);
        View dialogView = UiUtils.inflateDetached(R.layout.dialog_irlearn_add_device, LearnIRActivity.this);
        EditText nameInput = (EditText) dialogView.findViewById(R.id.irlearn_add_device_name);
        TextView title = (TextView) dialogView.findViewById(R.id.irlearn_add_device_title);
        Button okButton = (Button) dialogView.findViewById(R.id.irlearn_add_device_ok);
        Button cancelButton = (Button) dialogView.findViewById(R.id.irlearn_add_device_ok_cancel);
        // This dialog reuses the device-name layout, retitled to ask for a key name, and
        // SaveNameListener receives the candidate being named.
        title.setText(TmApp.getInstance().getResources().getString(R.string.text_learnir_keyname));
        okButton.setOnClickListener(new SaveNameListener(this, nameInput, candidate, dialog));
        cancelButton.setOnClickListener(new DismissLearnDialogListener(this, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
    }


    final void startLearning() {

        IrManager manager = IrManager.getInstance();
        if (!manager.isLearnable()) {
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_learnir_sorry));
        } else {
            Dialog dialog = new Dialog(this, R.style.dialog_common_transparent);
            View dialogView = UiUtils.inflateDetached(R.layout.dialog_irlearn_learning, this);
            Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_irlearn_learning_cancel);
            dialog.setContentView(dialogView);
            dialog.show();
            // The cancel listener is attached before learning starts, and the learn callback also
            // receives the dialog.
            cancelButton.setOnClickListener(new StopLearnListener(this, dialog));
            IrManager.getInstance().learn(new LearnResultCallback(this,dialog));
        }
    }

    final void saveKey(IrCandidate candidate) {
        // A candidate whose key matches an existing fkey overwrites that entry's pulse and name;
        // otherwise a new IrKey is appended. For example, learning the same key twice leaves one
        // entry holding the second pulse.
        boolean replaced = false;
        if (irData.keys == null) {
            irData.keys = new ArrayList<IrData.IrKey>();
        }

        for (int i = 0; i < irData.keys.size(); i++) {
            IrData.IrKey irkey = irData.keys.get(i);
            if (TextUtils.equals(candidate.key, irkey.fkey)) {
                irkey.pulse = candidate.pulse;
                irkey.fname = candidate.name;
                replaced = true;
                break;
            }
        }
        if (!replaced) {
            IrData.IrKey irkey = new IrData.IrKey();
            irkey.pulse = candidate.pulse;
            irkey.fkey = candidate.key;
            irkey.fname = candidate.name;
            // The frequency is copied only when a key is appended, so replacing a key keeps the
            // frequency from the earlier save.
            irData.fre = candidate.frequency;
            irData.keys.add(irkey);
        }
    }

    @Override
    protected void onStop() {
        // Stops any learning in progress whenever the screen leaves the foreground, before the
        // base class handles onStop.
        IrManager.getInstance().stopLearning();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        getSupportMenuInflater().inflate(R.menu.activity_learn_ir_add_device, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        if (item.getItemId() == R.id.menu_learn_ir_add_device) {
            this.showAddDeviceDialog();
        }
        // Every item, including the add-device item, also reaches the base implementation.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean interceptBack() {
        DialogUtils.showConfirmDialog(LearnIRActivity.this,TmApp.getInstance().getResources().getString(R.string.text_learnir_tip),
                TmApp.getInstance().getResources().getString(R.string.text_learnir_giveup),
                new FinishActivityListener(this));
        // Returning true consumes the back press; closing is left to the confirm dialog's
        // FinishActivityListener.
        return true;
    }

}
