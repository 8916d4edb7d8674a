/*
 * Reads and writes tombstones. Several aliases forward to getByKind, insert and deleteByIds.
 */
package app.data.dao

import com.calrotix.app.data.local.entity.DeletionEntity

/** Tombstones keyed "kind:entityId"; implemented by [DeletionDaoImpl]. */
interface DeletionDao {
    suspend fun getAllDeletions(): List<DeletionEntity>

    suspend fun getByKind(kind: String): List<DeletionEntity>

    /**
     * This method, deletionsOfKind and getDeletions all return exactly what getByKind returns.
     */
    suspend fun getDeletionsByKind(kind: String): List<DeletionEntity> = getByKind(kind)

    suspend fun deletionsOfKind(kind: String): List<DeletionEntity> = getByKind(kind)

    suspend fun getDeletions(kind: String): List<DeletionEntity> = getByKind(kind)

    suspend fun insert(deletion: DeletionEntity)

    suspend fun insertDeletion(deletion: DeletionEntity) = insert(deletion)

    /** Stores the tombstone of a "kind:entityId" key. */
    suspend fun recordDeletion(key: String, deletedAt: Long)

    suspend fun deleteByIds(ids: List<String>)

    /**
     * The keys go unchanged to deleteByIds, so a key and an id are the same string here.
     */
    suspend fun deleteByKeys(keys: List<String>) = deleteByIds(keys)
}
