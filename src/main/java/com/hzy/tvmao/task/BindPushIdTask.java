/*
 * Sends a new push id to the server as the only changed user field. When the server reports
 * success, it writes the id into the stored profile and into the shared cached user. The method
 * always returns null, so the observer gets no result data from this task.
 */
package com.hzy.tvmao.task;

import org.json.JSONArray;
import org.json.JSONException;

import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.model.db.ProfileDao;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.Logger;

class BindPushIdTask extends CachedTask {
    final UserApi owner;
    final String pushId;

    BindPushIdTask(UserApi userApi, ResultCallback observer, String taskKey, String pushId) {
        super(userApi, observer, taskKey);
        this.owner = userApi;
        this.pushId = pushId;
    }

    @Override
    protected TaskResult fetchResult() {
        // Only the push id argument is set; the name, birthday, gender and area arguments are
        // null.
        JSONArray apiResultArray = ApiClient.updateUserInfo(null, this.pushId, null, null, null);
        if (apiResultArray != null) {
            ProfileInfo userInfo = null;
            try {
                userInfo = new ProfileInfo();
                userInfo.code = apiResultArray.getInt(0);
                userInfo.message = apiResultArray.getString(1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The profile is updated only when the code read from the reply equals
            // ApiResponse.SUCCESS; a null reply skips this block entirely.
            if (userInfo != null && userInfo.code == ApiResponse.SUCCESS) {
                ProfileInfo profile = ProfileDao.getInstance().getProfile();
                profile.pushId = this.pushId;
                Logger.log(profile.toString());
                ProfileDao.getInstance().saveProfile(profile);
                // Setting the static cache as well means UserApi.getCachedUser returns the new
                // push id without re-reading storage.
                UserApi.cachedUser = profile;
            }
        }
        return null;
    }
}
