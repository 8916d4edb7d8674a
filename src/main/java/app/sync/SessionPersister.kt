package app.sync

import com.calrotix.app.domain.model.FocusSession
import app.data.mapper.EntityMappers

class SessionPersister(
    private val session: FocusSession,
    private val repository: FocusSessionRepositoryImpl,
) {
    suspend fun persist() {
        val entity = EntityMappers.toFocusSessionEntity(session)
        // Only look up the stored row when the new entity carries no skin of its own.
        val existing = if (entity.plantSkin != null) null else repository.dao.getById(entity.id)
        // existing is null both when the entity has its own skin and when no row is stored.
        val sessionEntity = entity.withPlantSkinFrom(existing)
        // Upsert covers a first save as well as overwriting the same id.
        repository.dao.upsert(sessionEntity)
    }
}
