/*
 * Starts a fetch of one page of the user's favourite channels for a group, but only when no task
 * is registered under the same tag in pendingTasks.
 */
package com.hzy.tvmao.task;

public class FavChannelControl extends TaskControl {
	public static String favChannelTag = "getFavChannel_TVWall";

	public void fetchFavChannels(int pageIndex, int pageSize, int groupId,
			ResultCallback callback) {
		ApiMapTask favChannelTask = getTask(favChannelTag);
		if (favChannelTask == null)
			new FetchFavChannelsTask(this, callback, favChannelTag, groupId,
					pageIndex, pageSize).execute();
	}

}
