/*
 * Logs in with a token and, on success, builds a ProfileInfo from the returned user data. It saves
 * that profile as the current user and records the account creation time. Every failure case (no
 * response, an unsuccessful response, or missing data) yields a failed result whose data is the
 * string "wrong".
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.model.db.ProfileDao;
import com.hzy.tvmao.model.legacy.api.ApiClient;
import com.hzy.tvmao.model.legacy.api.ApiResponse;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.task.result.TaskResult;
import com.hzy.tvmao.utils.SharedPrefs;
import com.kookong.app.data.UserLoginData;

class LoginTask extends CachedTask {
    final UserApi owner;
    final String token;

    LoginTask(UserApi userApi, ResultCallback observer, String taskKey, String token) {
        super(userApi, observer, taskKey);
        this.owner = userApi;
        this.token = token;
    }

    @Override
    protected TaskResult fetchResult() {
        TaskResult result;
        ApiResponse<UserLoginData> response = ApiClient.login(this.token);
        if (response == null || !response.isSuccess()) {
            result = new TaskResult(ApiResponse.FAILED, "", "wrong");
        } else {
            UserLoginData userLoginData = response.data;
            if (userLoginData != null) {
                ProfileInfo profile = new ProfileInfo();
                profile.id = userLoginData.id;
                profile.name = userLoginData.name;
                profile.avatar = userLoginData.thumbSrc;
                profile.sex = userLoginData.sex;
                // The stored token is the one in the response, not the token passed in.
                profile.token = response.token;
                result = new TaskResult(TaskResult.SUCCESS, "", profile);
                if (userLoginData.ctime != null) {
                    // getTime() gives milliseconds as a long, which putFloat stores as a float.
                    SharedPrefs.getInstance().putFloat(PrefKeys.userCreateTimeKey, userLoginData.ctime.getTime());
                }
                // The new profile becomes the one current user, stored and cached.
                ProfileDao.getInstance().saveProfile(profile);
                UserApi.cachedUser = profile;
            } else {
                result = new TaskResult(ApiResponse.FAILED, "", "wrong");
            }
        }
        return result;
    }
}
