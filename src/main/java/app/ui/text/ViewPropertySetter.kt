/*
 * Shared setters that write one property of an EmittableText from untyped arguments, with the
 * property picked by a private kind fixed in four constants.
 */
package app.ui.text

import androidx.glance.GlanceModifier
import androidx.glance.text.TextStyle

class ViewPropertySetter private constructor(private val kind: Int) : Function2<Any?, Any?, Unit> {
    companion object {
        val SET_TEXT = ViewPropertySetter(0)
        val SET_TYPEFACE = ViewPropertySetter(1)
        val SET_STYLE = ViewPropertySetter(2)
        val SET_MAX_LINES = ViewPropertySetter(3)
    }

    override fun invoke(target: Any?, value: Any?) {
        when (kind) {
            // The target must be an EmittableText and the value must match the property's type, or
            // the cast throws; max lines takes any Number and converts it with toInt.
            0 -> (target as EmittableText).text = value as String
            1 -> (target as EmittableText).modifier = value as GlanceModifier
            2 -> (target as EmittableText).style = value as TextStyle
            else -> (target as EmittableText).maxLines = (value as Number).toInt()
        }
    }
}
