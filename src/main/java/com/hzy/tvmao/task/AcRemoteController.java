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
	 * 根据品牌获取空调编码
	 * @param typeId
	 * @param brandId
	 * @param spId
	 * @param areaId
	 * @param callback
	 */
	public void queryAcRemotesByCode(int typeId, int brandId, int spId, int areaId, ResultCallback callback) {
		// All four are passed unchanged to the task, which looks the remote ids up by them.
		new RemoteIdsTask(this, callback, taskKey, typeId, brandId, spId, areaId).execute();
	}
}
