/*
 * Checks three API calls against the stub data server: search, the logged-in user's favourite
 * channels, and the upgrade that rewrites stored IR codes and lineup rows. Every test starts the
 * server, restarts the store and clears UserApi.cachedUser, so no data or user carries over from
 * an earlier test. Each call reports to its own Recorder, and the test waits on it before
 * asserting.
 */
package com.hzy.tvmao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.hzy.tvmao.model.db.DbHelper;
import com.hzy.tvmao.model.db.IrKeyDao;
import com.hzy.tvmao.model.db.LineupDao;
import com.hzy.tvmao.model.db.StoreRestart;
import com.hzy.tvmao.model.db.entity.ChannelItem;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.kookong.app.data.TvWallFavList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The calls no screen makes: search, the user's favourite channels, the upgrade of stored codes. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

    /**
     * The server is started before the store restart, and the cached user is cleared afterwards,
     * so a login made in another test cannot answer for this one.
     */
    @Before
    public void setUp() throws Exception {
        StubDataServer.start();
        StoreRestart.restart();
        UserApi.cachedUser = null;
    }

    @After
    public void stopServer() {
        StubDataServer.stop();
    }

    /**
     * Each call gets a new Recorder because one holds a single result, which the test waits for
     * with await before reading it.
     */
    private static ApiMapTaskTest.Recorder recorder() {
        return new ApiMapTaskTest.Recorder();
    }

    @Test
    public void searchAnswersFromTheServer() throws Exception {
        ApiMapTaskTest.Recorder found = recorder();
        new SearchService().searchData("CCTV", found);
        found.await();
        assertTrue(String.valueOf(found.result.getData()).contains("CCTV-1"));
    }

    @Test
    public void favouriteChannelsAreTheLoggedInUsers() throws Exception {
        // The favourites call depends on this order: log in first, then mark resource "2" of type
        // 32 with fav true, then fetch page 1 (size 10) of type 32. The one entry returned is
        // exactly the resource marked here.
        ApiMapTaskTest.Recorder login = recorder();
        new UserApi().login("token-demo", login);
        login.await();
        ApiMapTaskTest.Recorder mark = recorder();
        new UserApi().getResourceInfo((short) 32, "2", "cn", true, "0", mark);
        mark.await();

        ApiMapTaskTest.Recorder favs = recorder();
        new FavChannelControl().fetchFavChannels(1, 10, 32, favs);
        favs.await();
        TvWallFavList list = (TvWallFavList) favs.result.getData();
        assertEquals(1, list.list.size());
        assertEquals("2", list.list.get(0).resId);
    }

    @Test
    public void upgradeReencodesStoredCodesAndLineups() throws Exception {
        // The row is inserted with raw SQL, so its pulse column holds the plain text "100,200"
        // before the upgrade runs.
        DbHelper.getInstance().getDatabase().execSQL("insert into irkey (remoteId, fre, fid, fkey, fname, format, pulse)"
                + " values (77, 38000, 1, 'power', 'Power', 0, '100,200')");
        ChannelItem channel = new ChannelItem();
        channel.deviceId = 3;
        channel.controlId = "cn";
        // The channel is saved without an encryptedKey, so the upgrade has to fill one in and keep
        // controlId "cn".
        DbHelper.getInstance().getDbUtils().saveAll(Collections.singletonList(channel));

        ApiMapTaskTest.Recorder done = recorder();
        new UpgradeApi().upgrade(done);
        done.await();

        Cursor c = DbHelper.getInstance().getDatabase().rawQuery("select pulse from irkey where remoteId=77", null);
        c.moveToFirst();
        // After the upgrade the raw pulse column is empty, yet IrKeyDao still reads back
        // "100,200", so the code survives in the form the DAO reads.
        assertEquals("", c.getString(0));
        c.close();
        assertEquals("100,200", IrKeyDao.getInstance().getIrData(77).keys.get(0).pulse);
        ChannelItem stored = LineupDao.getInstance().findByDeviceId(3).get(0);
        assertNotNull(stored.encryptedKey);
        assertEquals("cn", stored.controlId);
    }
}
