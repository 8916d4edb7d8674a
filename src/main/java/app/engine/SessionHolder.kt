/*
 * Exposes the given session repository; habitRepository is only a constructor parameter.
 */
package app.engine

import com.calrotix.app.domain.repository.HabitRepository
import repository.SessionRepository

class SessionHolder(
    habitRepository: HabitRepository,
    val sessionRepository: SessionRepository,
)
