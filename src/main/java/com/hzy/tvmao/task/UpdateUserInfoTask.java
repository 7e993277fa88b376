/*
 * Sends name, birthday, gender and area updates, then wraps the server's code and message in a
 * ProfileInfo. The result is SUCCESS whenever the reply parses, even if the code inside marks a
 * failure, so callers read that code from the data.
 */
package com.hzy.tvmao.task;

import org.json.JSONArray;
import org.json.JSONException;

import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;

class UpdateUserInfoTask extends CachedTask {
    final UserApi owner;
    final String name;
    final String birthday;
    final String gender;
    final String area;

    UpdateUserInfoTask(UserApi userApi, ResultCallback observer, String taskKey, String name, String birthday, String gender, String area) {
        super(userApi, observer, taskKey);
        this.owner = userApi;
        this.name = name;
        this.birthday = birthday;
        this.gender = gender;
        this.area = area;
    }

    @Override
    protected TaskResult fetchResult() {
        TaskResult result = null;
        // The push id argument is null, so only the profile fields are sent.
        JSONArray resultArray = ApiClient.updateUserInfo(this.name, null, this.birthday, this.gender, this.area);
        if (resultArray != null) {
            ProfileInfo userInfo = null;
            try {
                userInfo = new ProfileInfo();
                userInfo.code = resultArray.getInt(0);
                userInfo.message = resultArray.getString(1);
            } catch (JSONException e) {
                e.printStackTrace();
                // Resetting to null routes a JSON error into the failed branch with "update
                // wrong".
                userInfo = null;
            }
            if (userInfo != null) {
                result = new TaskResult(TaskResult.SUCCESS, "", userInfo);
            } else {
                result = new TaskResult(ApiResponse.FAILED, "", "update wrong");
            }
        }
        // A null reply returns null, not a failed result.
        return result;
    }
}
