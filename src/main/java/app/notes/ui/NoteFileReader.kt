/*
 * Turns a URI string into a note draft and reports every failure as an ErrorState value instead of
 * an exception, except cancellation. It finds a display name, reads at most one byte past the
 * limit, and then rejects data that is unreadable, too large or contains zero bytes. It decodes
 * the rest as UTF-8, converts it by extension, and takes the title from the name.
 */
package app.notes.ui

import android.content.Context
import android.provider.OpenableColumns
import androidx.core.net.toUri
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.min

/**
 * Считывает содержимое файла по URI как текст UTF-8.
 * Файлы больше [MAX_BYTES] отклоняются с [LoadError.TOO_LARGE], файлы с нулевыми байтами —
 * с [LoadError.BINARY]. CSV конвертируется в GFM-таблицу.
 */
class NoteFileReader(private val context: Context, private val uriString: String) {

    suspend fun read(): LoadResult {
        // A string that cannot be parsed gives UNREADABLE before any I/O happens.
        val uri = runCatching { uriString.toUri() }.getOrElse { return ErrorState(LoadError.UNREADABLE) }

        // Only content URIs are queried for a display name; other schemes fall back to the path
        // segment.
        val queriedName = if (uri.scheme == "content") {
            runCatching {
                // A thrown query error and a null cursor both end up as a null name.
                context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (idx >= 0) cursor.getString(idx) else null
                        } else {
                            null
                        }
                    }
            }.getOrNull()
        } else {
            null
        }
        // For example, a decoded last segment of "primary:Docs/a.csv" becomes "a.csv". If there is
        // no name at all, the empty string gives no extension and a blank title.
        val displayName = queriedName ?: uri.lastPathSegment?.substringAfterLast('/') ?: ""

        val rawBytes: ByteArray? = try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                val buffer = ByteArrayOutputStream()
                val tmp = ByteArray(16 * 1024)
                var total = 0
                // Читаем на байт больше лимита, чтобы отличить слишком большой файл.
                while (total < MAX_BYTES + 1) {
                    // Each read is capped by the remaining allowance; at a total of 1,048,570
                    // bytes it asks for only 7, so the total stops at 1,048,577.
                    val n = input.read(tmp, 0, min(tmp.size, MAX_BYTES + 1 - total))
                    if (n < 0) break
                    buffer.write(tmp, 0, n)
                    total += n
                }
                buffer.toByteArray()
            }
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being reported as UNREADABLE.
            throw e
        } catch (e: Exception) {
            null
        }
        if (rawBytes == null) return ErrorState(LoadError.UNREADABLE)

        if (rawBytes.size > MAX_BYTES) return ErrorState(LoadError.TOO_LARGE)
        // Any single zero byte rejects the whole file.
        if (rawBytes.any { it == 0.toByte() }) return ErrorState(LoadError.BINARY)

        var text = rawBytes.toString(Charsets.UTF_8)
        // Without a dot the extension is "", and Locale.ROOT makes "CSV" match as well.
        val ext = displayName.substringAfterLast('.', "").lowercase(Locale.ROOT)
        if (ext == "csv") text = csvToMarkdownTable(text)

        // For example, "Report.final.csv" gives "Report.final". The second trim removes spaces
        // left exposed by the 60-character cut.
        val noteTitle = displayName.substringBeforeLast('.').trim().take(60).trim()
        return ReadyResult(title = noteTitle, body = text, charCount = text.length)
    }

    /**
     * Минимальный CSV-парсер с поддержкой кавычек и экранирования двойными кавычками.
     * Первая строка — заголовок, показываются не более [MAX_CSV_ROWS] строк данных.
     */
    private fun csvToMarkdownTable(input: String): String {
        fun escapeCell(s: String): String = s.replace("|", "\\|").replace("\r\n", " ").replace("\r", " ").replace("\n", " ").trim()

        val rows = mutableListOf<List<String>>()
        var current = mutableListOf<String>()
        val field = StringBuilder()
        var inQuotes = false
        var i = 0
        while (i < input.length) {
            val c = input[i]
            when {
                inQuotes -> when {
                    // Inside quotes, a doubled quote adds one literal quote and skips the second
                    // one; commas and newlines there stay in the field.
                    c == '"' && i + 1 < input.length && input[i + 1] == '"' -> { field.append('"'); i++ }
                    c == '"' -> inQuotes = false
                    else -> field.append(c)
                }
                c == '"' -> inQuotes = true
                c == ',' -> { current.add(field.toString()); field.setLength(0) }
                // A stray \r is dropped, so CRLF rows end at the \n.
                c == '\r' -> {}
                c == '\n' -> { current.add(field.toString()); field.setLength(0); rows.add(current); current = mutableListOf() }
                else -> field.append(c)
            }
            i++
        }
        // This keeps a last row that has no trailing newline; after a final newline both parts are
        // empty, so no blank row is added.
        if (field.isNotEmpty() || current.isNotEmpty()) { current.add(field.toString()); rows.add(current) }
        if (rows.isEmpty()) return ""

        val header = rows.first()
        val body = rows.drop(1).take(MAX_CSV_ROWS)
        val sb = StringBuilder()
        sb.append("| ").append(header.joinToString(" | ") { escapeCell(it) }).append(" |\n")
        sb.append("|").append(header.joinToString("|") { "---" }).append("|\n")
        for (row in body) {
            // Rows are fitted to the header width: missing cells become empty and extra cells are
            // dropped.
            val cells = header.indices.map { idx -> escapeCell(row.getOrNull(idx) ?: "") }
            sb.append("| ").append(cells.joinToString(" | ")).append(" |\n")
        }
        // With 350 data rows, 300 are shown, so hidden is 50.
        val hidden = rows.size - 1 - body.size
        if (hidden > 0) {
            // The Russian plural is chosen from the last digits: 11–14 use "строк", 21 uses
            // "строка", 23 uses "строки" and 50 uses "строк".
            val mod100 = hidden % 100
            val mod10 = hidden % 10
            val word = when {
                mod100 in 11..14 -> "строк"
                mod10 == 1 -> "строка"
                mod10 in 2..4 -> "строки"
                else -> "строк"
            }
            sb.append("\n*…и ещё $hidden $word не показаны.*\n")
        }
        return sb.toString()
    }

    private companion object {
        const val MAX_BYTES = 1024 * 1024
        const val MAX_CSV_ROWS = 300
    }
}
