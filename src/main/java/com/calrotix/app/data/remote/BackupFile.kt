package com.calrotix.app.data.remote

import com.calrotix.app.domain.model.Visibility
import com.calrotix.app.domain.model.visibilityOf
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Файл бэкапа целиком = [SyncPushRequest] (сырой snapshot) + метаданные.
 */
@Serializable
data class BackupFile(
    @SerialName("grove_backup") val format: Int = FORMAT,
    val data: SyncPushRequest,
    /** id → Visibility.name, только для не-NORMAL. В формате 1 её нет. */
    val visibility: Map<String, String> = emptyMap(),
    /** Локальные данные (формат 3). null — в файле их нет. */
    val local: LocalBackup? = null,
    /** Локальные настройки одной строкой. null — в файле их нет. */
    val localSettings: String? = null,
    /** Полученные достижения. null — в файле их нет. */
    val earnedAchievements: Set<String>? = null,
) {
    /** Видимость конкретной ступени из бэкапа: null для формата 1; неизвестное значение — NORMAL. */
    fun visibilityFor(id: String): Visibility? =
        if (format < 2) null
        else visibility[id]?.let { visibilityOf(it) } ?: Visibility.NORMAL

    companion object {
        /** Текущий формат записи. Читатель принимает 1..FORMAT. */
        const val FORMAT = 3

        // encodeDefaults — format пишется в файл всегда.
        private val json = Json {
            // Lets files that carry extra fields still load.
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        /**
         * The output always contains grove_backup, so decode reads it back through the wrapped
         * branch.
         */
        fun encode(file: BackupFile): String = json.encodeToString(serializer(), file)

        fun decode(text: String): BackupFile {
            // Arrays and bare values fail here; malformed JSON already throws inside
            // parseToJsonElement.
            val root = json.parseToJsonElement(text) as? JsonObject
                ?: throw IllegalArgumentException("Файл бэкапа должен быть JSON-объектом")
            // Only the "grove_backup" key marks a wrapped file; without it the whole object must
            // parse as a SyncPushRequest, or decoding throws.
            if ("grove_backup" !in root) {
                // Формат 1: сам файл и есть snapshot. Заодно проверяем структуру.
                return BackupFile(format = 1, data = json.decodeFromJsonElement(SyncPushRequest.serializer(), root))
            }
            val file = json.decodeFromJsonElement(serializer(), root)
            // Rejects format 0, negatives and anything newer than FORMAT, since ignoreUnknownKeys
            // would otherwise read a newer file without complaint.
            require(file.format in 1..FORMAT) { "Unsupported backup format" }
            return file
        }

        /** Непустая видимость — в карту формата-2; NORMAL не пишем (дефолт при чтении). */
        fun visibilityMap(entries: List<Pair<String, Visibility>>): Map<String, String> =
            entries.filter { it.second != Visibility.NORMAL }.associate { it.first to it.second.name }
    }
}
