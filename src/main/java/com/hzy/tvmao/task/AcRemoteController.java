package com.hzy.tvmao.task;

/**
 * Starts network tasks for AC remotes. The brand query runs under controlName and the code query
 * under taskKey, so the two queries never share a task name.
 */
public class AcRemoteController extends TaskControl {
	public final String controlName = "ACMatchCodeControl";
	public final String taskKey = "TASKKEY_GETACREMOTES";

	/**
	 * 根据品牌获取空调遥控
	 * @param brandId
	 * @param callback
	 */
	public void queryAcRemotes(int brandId, ResultCallback callback) {
		new IrDataListTask(this, callback, controlName, brandId).execute();
	}
	
	/**
	 * 根据遥控ID获取空调编码
	 * @param remoteId
	 * @param temp
	 * @param mode
	 * @param speed
	 * @param callback
	 */
	public void queryAcRemotesByCode(int remoteId, int temp, int mode, int speed, ResultCallback callback) {
		// temp, mode and speed are passed unchanged to the task along with remoteId.
		new RemoteIdsTask(this, callback, taskKey, remoteId, temp, mode, speed).execute();
	}
}
