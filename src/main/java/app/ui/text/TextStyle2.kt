/*
 * Text style with only color, font size and font weight, whose hash and string treat four further
 * style attributes as null.
 */
package app.ui.text

import androidx.compose.ui.unit.TextUnit
import androidx.glance.unit.ColorProvider

data class TextStyle2(
    val color: ColorProvider,
    val fontSize: TextUnit? = null,
    val fontWeight: FontWeightMedium? = null,
) {
    override fun hashCode(): Int {
        // A null size or weight contributes 0 to the hash, just as each of the four unset
        // attributes does.
        val base = (color.hashCode() * 31 + (fontSize?.hashCode() ?: 0)) * 31 + (fontWeight?.hashCode() ?: 0)
        // 31^4: the four style attributes that are always unset
        return base * 923521
    }

    override fun toString(): String {
        return "TextStyle(color=" + color + ", fontSize=" + fontSize + ", fontWeight=" + fontWeight +
            ", fontStyle=null, textDecoration=null, textAlign=null, fontFamily=null)"
    }
}
