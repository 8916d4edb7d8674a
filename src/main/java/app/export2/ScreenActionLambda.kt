package app.export2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import app.export.PdfExporter
import java.io.OutputStream

/**
 * Writes the note whose title and body the two states hold to a stream, for the document export of
 * the note editor: variant 3 writes a PDF, any other variant Markdown with the title as a heading
 * above the body. A state may hold the text as a String or as a TextFieldValue.
 */
class ScreenActionLambda(
    @Suppress("unused") private val context: Context,
    private val titleState: MutableState<*>,
    private val bodyState: MutableState<*>,
    private val variant: Int,
) : (OutputStream) -> Unit {
    override fun invoke(out: OutputStream) {
        val title = text(titleState.value)
        val body = text(bodyState.value)
        if (variant == 3) {
            PdfExporter().export(title, body, out)
        } else {
            out.write((if (title.isBlank()) body else "# $title\n\n$body").toByteArray())
        }
    }

    private fun text(value: Any?): String = when (value) {
        null -> ""
        is TextFieldValue -> value.text
        else -> value.toString()
    }
}
