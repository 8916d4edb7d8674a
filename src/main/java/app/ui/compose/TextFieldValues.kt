package app.ui.compose

import androidx.compose.ui.text.input.TextFieldValue

/**
 * TextFieldValue for callers in lowered form (Java): its constructors take a TextRange, so Java
 * can't call them. The value holds [text] with the cursor at its start and no composition.
 */
object TextFieldValues {
    @JvmStatic
    @JvmName("of")
    fun of(text: String): TextFieldValue = TextFieldValue(text)
}
