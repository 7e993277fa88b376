/*
 * Turns a push payload's JSON extras into a system notification. showPushNotification uses the
 * type to choose which keys to read and which string resource to append, records the name and the
 * content, and then hands both to postNotification. The notification id is the number of extras
 * recorded so far, so ids grow by one per push. On Android 8.0 and later, a "push" channel is
 * created before each post.
 */
package com.hzy.tvmao.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hzy.tvmao.TmApp;
import com.hzy.tvmao.receiver.JPushReceiver;
import com.kookong.app.play.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {
    public static String notificationClassName = "com.peel.china.Notification";
    /**
     * One entry is appended per push, including duplicates and nulls; its size becomes the
     * notification id, so the first push gets id 1 and the second id 2.
     */
    private static List<String> pushExtras = new ArrayList<>();
    /**
     * A set, so repeated pushes with the same name are stored once.
     */
    private static Set<String> pushUsers = new HashSet<>();

    public static void showPushNotification(Context ctx, JSONObject jsonExtra, final int type) {
        String extra = null;
        String msg = null;
        String name = null;
        // Types 1 to 3 read "rname" and "rct", type 4 reads "dname" and "comct", and type 5 reads
        // "votett", "vname" and "vnum". Keys are read in order, so a missing key leaves it and
        // every later one at null (or 0), and concatenation then writes "null" into the message.
        // Any other type leaves name, extra and msg all null.
        switch (type) {
            case 1:
                try {
                    name = jsonExtra.getString("rname");
                    extra = jsonExtra.getString("rct");

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                msg = name + TmApp.getInstance().getResources().getString(R.string.text_jpushmsg_review);
                break;
            case 2:
                try {
                    name = jsonExtra.getString("rname");
                    extra = jsonExtra.getString("rct");

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                msg = name + TmApp.getInstance().getResources().getString(R.string.text_jpushmsg_hfyvote);
                break;
            case 3:
                try {
                    name = jsonExtra.getString("rname");
                    extra = jsonExtra.getString("rct");

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only type 3 puts "@" between the name and the text.
                msg = name+"@"+TmApp.getInstance().getResources().getString(R.string.text_jpushmsg_yourreview);
                break;
            case 4:
                try {
                    name = jsonExtra.getString("dname");
                    extra = jsonExtra.getString("comct");
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                msg = name + TmApp.getInstance().getResources().getString(R.string.text_jpushmsg_zanni);
                break;
            case 5:
                int  num = 0;
                try {
                    extra = jsonExtra.getString("votett");
                    name = jsonExtra.getString("vname");
                    num = jsonExtra.getInt("vnum");

                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
                // The vote count is spliced between two string resources.
                msg = name + TmApp.getInstance().getResources().getString(R.string.text_jpush_control_wait)+num+TmApp.getInstance().getResources().getString(R.string.text_jpushmsg_cyyvote);
                break;
        }
        // Recording happens even when keys were missing, so both collections can hold null.
        pushUsers.add(name);
        pushExtras.add(extra);

        postNotification(ctx, msg, extra);
    }

    /**
     * Posts the message as a new notification; opening it goes back through the push receiver as
     * an opened notification.
     */
    private static void postNotification(Context ctx, String msg, String extra) {
        final NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id also serves as the PendingIntent request code, so each notification keeps its own
        // broadcast with its own message id instead of replacing the previous one's.
        // FLAG_IMMUTABLE satisfies the mutability flag that Android 12 and later require.
        int id = pushExtras.size();
        Intent open = new Intent(ctx, JPushReceiver.class).setAction(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_MSG_ID, String.valueOf(id));
        Notification.Builder builder = new Notification.Builder(ctx).setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(msg).setContentText(extra).setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(ctx, id, open, PendingIntent.FLAG_IMMUTABLE));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not recreate it; Android only refreshes
            // its name.
            manager.createNotificationChannel(new NotificationChannel("push", ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("push");
        }
        manager.notify(id, builder.build());
    }
}
