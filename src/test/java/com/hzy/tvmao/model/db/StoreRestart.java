/*
 * Resets the store singletons between tests through reflection. It closes the open database, if
 * there is one, then clears the static instance field of every listed class.
 */
package com.hzy.tvmao.model.db;

import java.lang.reflect.Field;

/**
 * Test helper: closes the database and drops every store singleton, as a restart of the app would,
 * so that the next getInstance opens the same file again.
 */
public class StoreRestart {

    private static final String[] SINGLETONS = {
            "com.hzy.tvmao.model.db.DbHelper", "com.hzy.tvmao.model.db.DeviceDao", "com.hzy.tvmao.model.db.IrKeyDao",
            "com.hzy.tvmao.model.db.AlarmDao", "com.hzy.tvmao.model.db.LineupDao", "com.hzy.tvmao.model.db.KeyMapDao",
            "com.hzy.tvmao.model.db.ItemDao", "com.hzy.tvmao.ir.DeviceManager",
            "com.hzy.tvmao.model.db.ProfileDao", "com.hzy.tvmao.model.db.JpushMessageDao"};

    public static void restart() throws Exception {
        // The field is read reflectively rather than through getInstance, so a restart with no
        // open database neither closes nor creates one.
        Field db = DbHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        if (db.get(null) != null) {
            DbHelper.getInstance().getDatabase().close();
        }
        // Every listed class must declare a static field named instance; a missing class or field
        // throws and aborts the restart part-way.
        for (String name : SINGLETONS) {
            Field f = Class.forName(name).getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
