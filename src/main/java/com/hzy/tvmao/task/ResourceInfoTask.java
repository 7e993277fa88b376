/*
 * Requests information on a resource by type and id, with the fav flag passed to the client.
 * Unlike the CachedTask subclasses, it extends ApiMapTask.
 */
package com.hzy.tvmao.task;

import java.util.HashMap;

import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class ResourceInfoTask extends ApiMapTask {
    final UserApi owner;
    final short typeId;
    final String resourceId;
    final String countryId;
    final String isHd;
    final boolean fav;

    ResourceInfoTask(UserApi userApi, ResultCallback callback, String taskKey, short typeId, String resourceId, String countryId, String isHd, boolean fav) {
        super(userApi, callback, taskKey);
        this.owner = userApi;
        this.typeId = typeId;
        this.resourceId = resourceId;
        this.countryId = countryId;
        this.isHd = isHd;
        this.fav = fav;
    }

    @Override
    protected TaskResult fetchResult() {
        TaskResult result;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("typeId", String.valueOf(this.typeId));
        hashMap.put("resourceId", this.resourceId);
        // Only type 32 adds countryId and isHd; for every other type they are left out of the
        // request map.
        if (32 == this.typeId) {
            hashMap.put("countryId", this.countryId);
            hashMap.put("isHd", this.isHd);
        }
        ApiResponse response = ApiClient.getResourceInfo(hashMap, this.fav);
        if (response == null || !response.isSuccess()) {
            // A null response gives code 0. Only success keeps the server message and data.
            result = new TaskResult(response == null ? 0 : response.code, "", null);
        } else {
            result = new TaskResult(response.code, response.message, response.data);
        }
        return result;
    }
}
