/*
 * Starts each comment operation as a CachedTask under its own tag that reports to the caller's
 * callback: fetching comments, replies and recent comments, posting, replying, liking and
 * renaming. It also runs one repeating comment-count poll on a static Timer shared by all
 * instances; startPolling replaces that poll and stopPolling ends it.
 */
package com.hzy.tvmao.task;

import java.util.Timer;

/**
 * 该接口包含了评论主界面，评论二级界面，评论详情界面的所有接口
 */
public class CommentControl extends TaskControl {
    /**
     * Tags key the shared pendingTasks map, so a new call of the same kind replaces the entry left
     * by the previous one.
     */
    public static String commentsTag = "getCommentsData";
    public static String commentsReplyTag = "getCommentsReplyData";
    public static String commentsDetailTag = "getCommentsDetailData";
    public static String postCommentTag = "postCommentsData";
    public static String replyCommentTag = "replyOneCommentsData";
    public static String recentCommentsTag = "getRecentData";
    public static String refreshCommentsTag = "refreshCommentsAndWatch";
    public static String postAgreeTag = "postAgree";
    public static String changeNickNameTag = "changeNickName";
    public static String refreshCountTag = "refreshCommentsCount";

    /**
     * Static, so one poll runs at a time across every CommentControl; it is null when no poll is
     * running.
     */
    private static Timer pollTimer;

    public void fetchComments(short type, String key, int page, int numberOfComments,
                              ResultCallback callback) {
        new FetchCommentsTask(this, callback, commentsTag, type, key, page,
                numberOfComments).execute();
    }

    public void fetchCommentReplies(short type, String token, int page,
                                    int numberOfComments, ResultCallback callback) {
        new FetchCommentRepliesTask(this, callback, commentsReplyTag, type, token,
                page, numberOfComments).execute();
    }

    public void postComment(short type, String key, String comment, String uid,
                            String nickName, ResultCallback callback) {
        // uid and nickName fill the task's contactInfo and extra fields, which
        // ApiClient.postComment receives after the type, key and comment.
        new PostCommentTask(this, callback, postCommentTag, type, key, comment, uid,
                nickName).execute();
    }

    public void replyComment(short type, String key, String comment, String uid,
                             String nickName, ResultCallback callback) {
        new ReplyCommentTask(this, callback, replyCommentTag, type, key, comment, uid,
                nickName).execute();
    }

    /**
     * 获得节目的最近评论列表
     */
    public void fetchRecentComments(short categoryId, String resourceId,
                                    ResultCallback callback) {
        // categoryId and resourceId become the task's type and key.
        new FetchRecentCommentsTask(this, callback, recentCommentsTag,
                categoryId, resourceId).execute();
    }

    /**
     * 提交点赞
     */
    public void postAgree(String resourceId, ResultCallback callback) {
        new PostAgreeTask(this, callback, postAgreeTag, resourceId).execute();
    }

    /**
     * 修改用户昵称
     */
    public void changeNickName(String nickName, ResultCallback callback) {
        new ChangeNickNameTask(this, callback, changeNickNameTag, nickName)
                .execute();
    }

    /**
     * 开启获取评论数量的定时器
     */
    public void startPolling(short categoryId, String resourceId,
                             ResultCallback callback) {
        if (pollTimer != null) {
            // Cancelling drops the earlier poll, so only the newest program keeps reporting
            // counts.
            pollTimer.cancel();
        }
        // A cancelled Timer cannot schedule again, so each start needs a new one.
        pollTimer = new Timer();
        PollTask pollTask = new PollTask(this, callback, categoryId,
                resourceId);
        // The first run is immediate, then one every 15 000 ms on the Timer's thread, until
        // stopPolling or the next startPolling call cancels it.
        pollTimer.schedule(pollTask, 0, 15000);
    }

    /**
     * 停止获取评论数量的定时器
     */
    public void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            // Cleared so that a later stopPolling does nothing and startPolling has no timer to
            // cancel.
            pollTimer = null;
        }
    }

}
