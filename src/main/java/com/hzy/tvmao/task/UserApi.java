/*
 * Holds the current user in a static field shared across the process and starts the user tasks.
 * LoginTask and BindPushIdTask write cachedUser directly after saving a profile. getCachedUser
 * loads it from UserStore when it is empty. The static strings are task keys.
 */
package com.hzy.tvmao.task;

import com.hzy.tvmao.model.data.entity.ProfileInfo;
import com.hzy.tvmao.model.local.user.UserStore;

public class UserApi extends TaskControl {
    /**
     * Package-private, so the tasks in this package can assign it without going through
     * setCachedUser.
     */
    static ProfileInfo cachedUser;
    public static String getUserInfoKey = "getUserInfo";
    public static String bindPushIdKey = "bindJPushID";
    public static String updateUserInfoKey = "updatauserinfo";
    public static String loginKey = "userlogin";
    public static String getUserBaseInfoKey = "getUserBaseInfo";
    public static String updateUserBaseInfoKey = "updateUserBaseInfo";
    public static String updateAvatarKey = "updateAvatar";
    public static String updateUserFavEpgKey = "updateUserFavEpg";
    public static String getUserFavProgramKey = "getUserFavProgram";
    public static String getUserFavChannelKey = "getUserFavChannel";

    /**
     * Loads the stored user on first use: the saved profile, or an empty one when none is stored.
     */
    public static ProfileInfo getCachedUser() {
        if (cachedUser == null) {
            cachedUser = UserStore.getInstance().getUser();
        }
        return cachedUser;
    }

    /**
     * Passing null re-reads the stored user instead of clearing the cache.
     */
    public static void setCachedUser(ProfileInfo user) {
        if (user == null) {
            cachedUser = UserStore.getInstance().getUser();
        } else {
            cachedUser = user;
        }
    }

    public void bindPushId(String pushId, ResultCallback observer) {
        new BindPushIdTask(this, observer, bindPushIdKey, pushId).execute();
    }

    public void updateUserInfo(String name, String gender, String birthday, String area, ResultCallback observer) {
        // The public method takes gender before birthday, while the task constructor takes
        // birthday before gender; the arguments are passed in the constructor's order.
        new UpdateUserInfoTask(this, observer, updateUserInfoKey, name, birthday, gender, area).execute();
    }

    public void login(String token, ResultCallback observer) {
        // A new login starts only when getTask finds nothing under loginKey; otherwise the call
        // does nothing, and this observer gets no result from it.
        if (getTask(loginKey) == null) {
            new LoginTask(this, observer, loginKey, token).execute();
        }
    }

    public void getResourceInfo(short typeId, String resourceId, String countryId, boolean fav, String isHd, ResultCallback callback) {
        new ResourceInfoTask(this, callback, updateUserFavEpgKey, typeId, resourceId, countryId, isHd, fav).execute();
    }
}
