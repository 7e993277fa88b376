/*
 * Starts IR data tasks for one id: loading runs LoadIrDataTask and saving runs GetIrDataTask, both
 * under the same instance tag.
 */
package com.hzy.tvmao.task;

public class IrCloudControl extends TaskControl {
	public final String irCloudTag = "IRCloudControl";

	public void loadIrData(String irDataId, ResultCallback callback) {
		new LoadIrDataTask(this, callback, irCloudTag, irDataId).execute();
	}

	public void saveIrData(String irDataId, ResultCallback callback) {
		new GetIrDataTask(this, callback, irCloudTag, irDataId).execute();
	}
	
}
