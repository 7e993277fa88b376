/*
 * Looks up candidate remote ids for a device and opens the device IR test screen when results
 * arrive. Each fetch shows the progress dialog and hands the request to IrCodeTestApi or
 * TaskOwner. MultiRidCallback or SingleRidCallback then closes the dialog, fills session and calls
 * openDeviceActivity. The context given to the constructor is used both for the dialog and for
 * starting the activity.
 */
package com.hzy.tvmao.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.hzy.tvmao.task.IrCodeTestApi;
import com.hzy.tvmao.task.TaskOwner;
import com.hzy.tvmao.utils.CountryUtil;
import com.hzy.tvmao.utils.SharedPrefs;
import com.hzy.tvmao.utils.app.AppManager;
import com.hzy.tvmao.utils.ui.DialogUtils;
import com.hzy.tvmao.view.activity.TestDeviceIRActivityV2;
import com.hzy.tvmao.view.remote.TestRemoteSession;

/**
 * 用于处理遥控器请求的帮助类
 */
public class RemoteRequestHelper {
	
	private ProgressDialog progressDialog;
    private Context context;

    /**
     * session is not set in this class; the two result callbacks write it.
     */
    protected IrCodeTestApi remoteApi;
    protected TestRemoteSession session;
	
	public RemoteRequestHelper(Context context) {
		super();
		this.context = context;
		progressDialog = DialogUtils.createProgressDialog(this.context);
        remoteApi = new IrCodeTestApi();
	}

	/**
     * 通过品牌id和地区（国外按国家码）获取遥控器id
     */
	protected void fetchRemotes(int categoryId, int brandId, int areaid,int provinceid) {
        showProgress();

        // Inside China the lookup uses area and province; elsewhere it uses the stored default
        // country code, which is null if none was saved.
        if (CountryUtil.isChinaCountry()) {
            remoteApi.loadRemoteIdsByRange(categoryId, brandId, areaid, provinceid,new MultiRidCallback(this));
        } else {
            String countryCode  = SharedPrefs.getInstance().getString("default_country_code", null);
            remoteApi.loadRemoteIds(categoryId, brandId, countryCode, new MultiRidCallback(this));
        }
    }
	
	/**
     * 获取默认遥控器
     */
	protected void fetchDefaultRemotes() {
        showProgress();
        new TaskOwner().loadDefaultRemotes(new SingleRidCallback(this));
    }
	
	/**
	 * 打开设备测试页面
	 */
	final void openDeviceActivity(){
		Bundle bundle = new Bundle();
        bundle.putInt("device_update_or_add", TestDeviceIRActivityV2.DEVICE_ACTION);
        AppManager.getInstance().startActivity(context, TestDeviceIRActivityV2.class, bundle);
	}
	
	/**
     * 显示加载进度
     */
    protected void showProgress() {
        progressDialog.show();
    }

    /**
     * 取消加载进度
     */
    protected void dismissProgress() {
        // Guarded so that a dialog that is no longer showing is not dismissed again.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
	
}
