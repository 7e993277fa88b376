/*
 * Sends push broadcasts to the app's receiver under Robolectric and checks what they cause. A
 * registration id goes to the server only for a logged-in user, each known custom message type is
 * stored and notified, and opening a notification launches the start screen. The helpers build the
 * intents, run the main looper so the receiver executes, and read back the notification manager
 * and the jpushmessage table.
 */
package com.hzy.tvmao.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.hzy.tvmao.model.db.DbHelper;
import com.hzy.tvmao.model.db.ProfileDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.task.UserApi;
import com.hzy.tvmao.view.activity.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/** Push broadcasts through the manifest's receiver: registration id, custom messages, opening one. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The stub server starts before the stores are reset, and the cached user is cleared so
        // that each test begins logged out.
        StubDataServer.start();
        StoreRestart.restart();
        UserApi.setCachedUser(null);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    /**
     * Extras come as key, value pairs; idling the main looper makes the receiver run before the
     * helper returns.
     */
    private void broadcast(String action, String... extras) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void message(String type, String data) {
        // The extra is a JSON object whose data field holds the message JSON as a quoted string.
        broadcast(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_CONTENT_TYPE, type,
                JPushInterface.EXTRA_EXTRA, "{\"data\":" + org.json.JSONObject.quote(data) + "}");
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static int storedMessages() {
        Cursor c = DbHelper.getInstance().getDatabase().rawQuery("select count(*) from jpushmessage", null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 s, idling the main looper each round so posted work
     * completes, then asserts the condition.
     */
    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    @Test
    public void registrationIdBindsToTheLoggedInUser() throws Exception {
        broadcast(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "reg-0");
        // The pause gives any background request time to reach the server, and none may arrive
        // while nobody is logged in.
        Thread.sleep(300);
        assertEquals(0, StubDataServer.received("updateUserInfo").size());

        new UserApi().login("token-demo", null);
        await(() -> ProfileDao.getInstance().getProfile() != null);
        broadcast(JPushInterface.ACTION_REGISTRATION_ID, JPushInterface.EXTRA_REGISTRATION_ID, "reg-1");
        await(() -> "reg-1".equals(ProfileDao.getInstance().getProfile().pushId));
        // The first updateUserInfo the server saw carries reg-1, so reg-0, received while logged
        // out, was never sent.
        assertEquals("reg-1", StubDataServer.received("updateUserInfo").get(0).get("pushId"));
        assertEquals("token-demo", UserApi.getCachedUser().token);
    }

    @Test
    public void aCustomMessageIsStoredNotifiedAndOpensTheApp() {
        message("1", "{\"rname\":\"Ann\",\"rct\":\"Nice show\"}");
        assertEquals(1, storedMessages());
        Notification shown = notifications().get(0);
        assertEquals("Ann回复了你的评论", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Nice show", shown.extras.getString(Notification.EXTRA_TEXT));

        // Re-sending the notification's saved intent stands in for tapping it.
        app.sendBroadcast(shadowOf(shown.contentIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        // The activity is started from outside an activity context, which on Android requires
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void eachMessageTypeReadsItsOwnFields() {
        message("3", "{\"rname\":\"Bob\",\"rct\":\"Great\"}");
        message("5", "{\"vname\":\"Cy\",\"vnum\":3,\"votett\":\"Best show\"}");
        // Type x is not a known type, so it is neither stored nor notified, which leaves two of
        // each.
        message("x", "{\"rname\":\"Dan\"}");
        assertEquals(2, storedMessages());
        assertEquals(2, notifications().size());
        assertEquals("Bob@了你的评论", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        // Type 5 builds its title from vname and vnum and its text from votett.
        assertEquals("Cy等3人参与了你的投票", notifications().get(1).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Best show", notifications().get(1).extras.getString(Notification.EXTRA_TEXT));
    }
}
