package app.settings2

import sync.SyncRevision

/** The sync revision counters that SyncTriggers keep; implemented by DeletionDaoImpl. */
interface SettingsDao {
    suspend fun getAll(): List<SyncRevision>

    /** 1 while pulled rows are written, so the triggers leave the counters alone; 0 otherwise. */
    suspend fun setApplyingRemote(value: Long)
}
