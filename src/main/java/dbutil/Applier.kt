package dbutil

import androidx.sqlite.db.SupportSQLiteDatabase

/** Runs several schema statements in order. */
object Applier {
    @JvmStatic
    fun executeAll(db: SupportSQLiteDatabase, vararg statements: String) = statements.forEach(db::execSQL)
}
