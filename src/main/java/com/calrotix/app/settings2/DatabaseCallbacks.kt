package com.calrotix.app.settings2

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings2.SyncTriggers

/** The callbacks AppModule adds to the database builder. */
object DatabaseCallbacks {
    /**
     * SchemaCallback installs the sync triggers when it creates the tables and the migration that
     * adds sync_revisions installs them too; this makes sure they stand on every open.
     */
    val callback = object : RoomDatabase.Callback() {
        override fun onOpen(db: SupportSQLiteDatabase) = SyncTriggers.install(db)
    }
}
