package app.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * KeyboardOptions for callers in lowered form (Java): its constructors take value classes, so Java
 * can't call them. Capitalization, keyboard type and IME action come as their plain numbers; a
 * parameter whose bit is set in [default] (bit 0 capitalization, bit 1 autoCorrectEnabled, bit 2
 * keyboardType, bit 3 imeAction) takes KeyboardOptions' default instead.
 */
object AppKeyboardOptions {
    @JvmStatic
    @JvmName("of")
    fun of(capitalization: Int, autoCorrectEnabled: Boolean?, keyboardType: Int, imeAction: Int, default: Int): KeyboardOptions =
        KeyboardOptions(
            capitalization = if (default and 1 == 0) capitalization(capitalization) else KeyboardCapitalization.Unspecified,
            autoCorrectEnabled = if (default and 2 == 0) autoCorrectEnabled else null,
            keyboardType = if (default and 4 == 0) keyboardType(keyboardType) else KeyboardType.Unspecified,
            imeAction = if (default and 8 == 0) imeAction(imeAction) else ImeAction.Unspecified,
        )

    private fun capitalization(value: Int): KeyboardCapitalization = when (value) {
        0 -> KeyboardCapitalization.None
        1 -> KeyboardCapitalization.Characters
        2 -> KeyboardCapitalization.Words
        3 -> KeyboardCapitalization.Sentences
        else -> KeyboardCapitalization.Unspecified
    }

    private fun keyboardType(value: Int): KeyboardType = when (value) {
        1 -> KeyboardType.Text
        2 -> KeyboardType.Ascii
        3 -> KeyboardType.Number
        4 -> KeyboardType.Phone
        5 -> KeyboardType.Uri
        6 -> KeyboardType.Email
        7 -> KeyboardType.Password
        8 -> KeyboardType.NumberPassword
        9 -> KeyboardType.Decimal
        else -> KeyboardType.Unspecified
    }

    private fun imeAction(value: Int): ImeAction = when (value) {
        0 -> ImeAction.None
        1 -> ImeAction.Default
        2 -> ImeAction.Go
        3 -> ImeAction.Search
        4 -> ImeAction.Send
        5 -> ImeAction.Previous
        6 -> ImeAction.Next
        7 -> ImeAction.Done
        else -> ImeAction.Unspecified
    }
}
