/*
 * Screen for trying out one remote by its id. The search button sends the typed id through
 * IrCloudControl with this fragment as the callback. onResult stores the returned IrData, adds it
 * as a local device, posts IR_DATA_LOADED and shows its keys in a grid. The grid's adapter reads
 * the keys field directly, so the grid changes by replacing or clearing that list and then calling
 * notifyDataSetChanged. Touching the grid hides the keyboard.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.core.notification.NotificationCenter;
import com.hzy.tvmao.core.notification.NotificationType;
import com.hzy.tvmao.ir.DeviceManager;
import com.hzy.tvmao.task.IrCloudControl;
import com.hzy.tvmao.task.ResultCallback;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.kookong.app.data.IrData;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.List;

public class TestIrFragment extends ActionBarFragment implements ResultCallback {

    EditText ridInput;
    private Button testButton;
    public GridView keyGrid;
    IrCloudControl presenter;
    IrData irData;
    /**
     * Starts empty so the adapter can count it before any result arrives; the search listener
     * clears it in place and onResult replaces it with the loaded keys.
     */
    List<IrData.IrKey> keys = new ArrayList<>();
    ProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_testir;
    }

    @Override
    public void initViews() {
        setTitle(getString(R.string.slidingmenu_test_ir));
        progressDialog = DialogUtils.createProgressDialog(getActivity());
        ridInput = (EditText) getView().findViewById(R.id.testir_et_rid);
        testButton = (Button) getView().findViewById(R.id.testir_btn);
        keyGrid = (GridView) getView().findViewById(R.id.testir_gv);

        keyGrid.setAdapter(new TestIrKeyAdapter(this));
    }

    @Override
    public void initData() {
        testButton.setOnClickListener(new TestIrSearchClickListener(this));
        keyGrid.setOnTouchListener(new TestIrTouchListener(this));
    }

    @Override
    public void initPresenter() {
        // Made before any search, because TestIrSearchClickListener calls saveIrData on it.
        presenter = new IrCloudControl();
    }

    @Override
    public void onResult(TaskResult result) {
        // Closed for every outcome, including a result that is neither success nor failure.
        DialogUtils.dismissProgressDialog(progressDialog);
        if (result.isSuccess()) {
            // A successful result whose data is not IrData changes nothing, but the grid is still
            // refreshed.
            if (result.getData() instanceof IrData) {
                irData = (IrData) result.getData();
                // add this remote to local devices
                DeviceManager.getInstance().addDevice(irData, "STB " + irData.rid, 1);
                NotificationCenter.getInstance().post(NotificationType.IR_DATA_LOADED);

                // Takes the IrData's own key list, so the grid now shows the loaded remote's keys.
                keys = irData.keys;

            }
        } else if (result.isFailed()) {
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_testir_fail));
        }
        ((TestIrKeyAdapter) keyGrid.getAdapter()).notifyDataSetChanged();
    }
}
