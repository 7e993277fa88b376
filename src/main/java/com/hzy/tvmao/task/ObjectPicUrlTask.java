/*
 * Task that asks for the picture URL of one object and reads it from a raw JSON array reply
 * instead of a typed ApiResponse; every failure path yields a FAILED result rather than throwing.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import org.json.JSONArray;
import org.json.JSONException;

class ObjectPicUrlTask extends CachedTask {
	final MediaDataService owner;
	
	final String objectId, picType, size;
	
	ObjectPicUrlTask(MediaDataService owner, ResultCallback callback, String taskKey, String objectId, String picType, String size) {
		super(owner, callback, taskKey);

		this.owner   = owner;

		this.objectId = objectId;
		this.picType = picType;
		this.size = size;
	}

	@Override
	protected TaskResult fetchResult() {
		JSONArray response = ApiClient.getObjectPicUrl(objectId, picType, size);
 		
        if (response != null) {  
            try {  
                // Element 0 is read as the status code and element 2 as the URL, e.g. [SUCCESS, x,
                // "u"] yields success with "u"; element 1 is not read.
                if(response.getInt(0) == ApiResponse.SUCCESS) {
                	String url = response.getString(2);
                	return new TaskResult(TaskResult.SUCCESS, null, url);
                } else {
                	return new TaskResult(ApiResponse.FAILED);
                }
            } catch (JSONException e) {   
            	// A short array or a non-integer element 0 throws JSONException and ends here as
            	// FAILED.
            	return new TaskResult(ApiResponse.FAILED);
            }
        } else {
        	return new TaskResult(ApiResponse.FAILED);
        }
	}

}
