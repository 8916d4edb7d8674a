package com.calrotix.app.domain.model

import java.time.LocalDate
import java.util.UUID

/** Mon adhésion à un défi. */
data class JoinedChallenge(
    val id: String = UUID.randomUUID().toString(),
    val templateId: String,
    val startedAt: LocalDate = LocalDate.now(),
    val updatedAt: Long = 0,
)
