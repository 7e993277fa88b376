/*
 * Runs set-top box setup by location: it finds the user's area, lists the operators there and
 * turns a chosen operator into a remote list for testing. startLoading shows a spinner and asks
 * for a location fix. LocationCallback or the manual dialog hands the location to requestAreaId,
 * and AreaIdCallback stores areaId and queries operators. Taps in the list then lead to
 * loadStbList, loadDvbsList or another activity. The package-private fields are the state those
 * helper classes read and write, so location and areaId must be set before any operator tap or
 * search.
 */
package com.hzy.tvmao.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.task.IrCloudControl;
import com.hzy.tvmao.task.IrCodeTestApi;
import com.hzy.tvmao.task.TaskOwner;
import com.hzy.tvmao.task.UserApi;
import com.hzy.tvmao.task.core.RemoteManager;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.AnalyticsHelper;
import com.hzy.tvmao.utils.LocationHelper;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.hzy.tvmao.view.adapter.OperatorAdapter;
import com.hzy.tvmao.view.lib.picker.AreaPicker;
import com.kookong.app.data.RemoteList;
import com.kookong.app.data.SpList;
import com.kookong.app.play.R;

import java.util.List;

public class StbChooseFragment extends BaseFragment {

    TextView locationText;
    ListView operatorList;

    private View searchButton;

    private View againButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stb_choose;
    }

    /**
     * These are created in startLoading and stay null until then; requestAreaId uses areaService.
     */
    TaskOwner areaService;
    UserApi dataService;
    private IrCodeTestApi stbService;
    private IrCloudControl deviceService;

    @Override
    public void initViews() {
        AnalyticsHelper.reportIrType(1);
        operatorMsgView = getActivity().findViewById(R.id.setup_stb_opeator_msg);
        locationText = (TextView) getActivity().findViewById(R.id.show_location);
        operatorList = (ListView) getActivity().findViewById(R.id.show_op_list);
        searchButton = getActivity().findViewById(R.id.but_search);
        againButton = getActivity().findViewById(R.id.but_again);
        progressDialog = DialogUtils.createProgressDialog(getActivity());
        locationLayout = getActivity().findViewById(R.id.show_location_ll);
        toolsView = getActivity().findViewById(R.id.setup_stb_bottom_tools);

        // This must run before initData, because createLocationDialog assigns areaPicker and the
        // confirm and cancel buttons that initData wires up.
        locationDialog = createLocationDialog();
    }

    @Override
    public void initData() {

        againButton.setOnClickListener(new LocationDismissListener(this));
        operatorList.setOnItemClickListener(new OperatorItemClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        confirmButton.setOnClickListener(new ConfirmLocationListener(this));
        cancelButton.setOnClickListener(new CancelLocationListener(this));

        super.initData();
    }

    @Override
    public void startLoading() {
        progressDialog.show();
        // The services are created before requestLocation because the location callback leads to
        // requestAreaId, which uses areaService.
        areaService = new TaskOwner();
        dataService = new UserApi();
        stbService = new IrCodeTestApi();
        deviceService = new IrCloudControl();
        requestLocation();
    }

    final void requestLocation() {
        LocationHelper.locate(getActivity(), new LocationCallback(this));
    }

    /**
     * Shared flow state. location comes from the fix or the picker, and areaId from
     * AreaIdCallback. OperatorItemClickListener reads operators by row index.
     */
    BDLocation location;
    List<SpList.Sp> operators;
    int areaId;

    void requestAreaId(BDLocation location) {
        progressDialog.show();
        // The spinner stays up through the operator query; OperatorListCallback or AreaIdCallback
        // dismisses it.
        areaService.queryAreaId(location.getProvince(), location.getCity(), location.getDistrict(), new AreaIdCallback(this));
    }

    ProgressDialog progressDialog;

    View locationLayout;

    View operatorMsgView;

    View toolsView;

    /**
     * The callback captures spid, areaId and operatorName now, so handleStbList gets this
     * request's values even if the fragment fields change in the meantime.
     */
    void loadStbList(int deviceType, int spid, int areaId, String operatorName) {
        DialogUtils.showProgressDialog(progressDialog);
        stbService.loadRemoteIdsByRange(deviceType, 0, spid, areaId, new StbDataCallback(this, spid, areaId, operatorName));
    }

    final void loadDvbsList() {
        DialogUtils.showProgressDialog(progressDialog);
        // A new TaskOwner is made for each call instead of reusing areaService.
        TaskOwner service = new TaskOwner();
        service.queryDvbsRemotes(new DvbsCallback(this));
    }

    OperatorAdapter operatorAdapter;

    AreaPicker areaPicker;

    private Button confirmButton;

    private Button cancelButton;


    void handleStbList(TaskResult taskResult, int spId, int areaId, String operatorName) {
        if (taskResult.isSuccess()) {
            RemoteList remoteList = (RemoteList) taskResult.getData();

            DialogUtils.dismissProgressDialog(progressDialog);
            Bundle bundle = new Bundle();
            // With city C, province P, district D, operator O and operator id 7, this key reads
            // "C:PCD:O:7".
            bundle.putString("match_area", location.getCity() + ":" + location.getProvince() + location.getCity() + location.getDistrict() + ":" + operatorName + ":" + spId);
            // 保存匹配的scheme数据
            RemoteManager.getInstance().saveMatchData(1, operatorName, areaId, spId, -1234, remoteList);
            AppManager.getInstance().startActivity(getActivity(), TestDeviceIRActivityV2.class, bundle); 
        } else {
            // A failure closes the spinner and shows the same toast as a failed area lookup.
            DialogUtils.dismissProgressDialog(progressDialog);
            DialogUtils.showToast(TmApp.getInstance().getResources().getString(R.string.text_stb_data_fail));
        }
    }
    
    
    //===============选择地址========================
    Dialog locationDialog;

    /**
     * The picker is preset with the current location, which is null if no fix or pick has
     * succeeded yet.
     */
    public void showLocationDialog() {
        locationDialog.show();
        areaPicker.setLocation(location);
    }

    /**
     * 创建选择地址对话框
     */
    private Dialog createLocationDialog() {

        Dialog dialog = new Dialog(getActivity(),R.style.ChooseLocDialog);

        View contentView=LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_loc, null);
        dialog.setContentView(contentView);
        // Touching outside the dialog does not close it; the confirm and cancel buttons do.
        dialog.setCanceledOnTouchOutside(false);


        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 90% of the screen width, so a 1080 px screen gives 972 px. The float
        // product is truncated to an int.
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.90f);
        lp.width = screenWidth;
        dialogWindow.setAttributes(lp);

        areaPicker= (AreaPicker)contentView.findViewById(R.id.area_picker);
        confirmButton = (Button)contentView.findViewById(R.id.btn_confirm);
        cancelButton =  (Button)contentView.findViewById(R.id.btn_cancel);
        return dialog;
    }


}
