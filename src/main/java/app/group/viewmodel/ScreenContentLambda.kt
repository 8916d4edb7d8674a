/*
 * Draws stored screen content inside MaterialTheme, turning the font choice into a full
 * Typography. invoke first applies Compose's skip check, then runs the content as a raw composable
 * lambda inside the theme. typography() builds the type set again on each run.
 */
package app.group.viewmodel

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import com.calrotix.app.domain.model.FontIds

/**
 * The themed body of AppTheme.themedContent: MaterialTheme with the chosen colour scheme and
 * shapes, and the typography set in the font that [fontId] names, around [content].
 */
class ScreenContentLambda(
    private val fontId: String,
    private val colorScheme: ColorScheme,
    private val shapes: Shapes,
    private val content: Any,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, the caller reports that nothing changed; if
        // the composer is also skipping, the previous output of this group is kept and no work is
        // done.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val body = @Composable {
            // The content gets the composer that is current inside the theme, so every colour,
            // shape and text style it reads comes from these values.
            MaterialTheme(colorScheme, shapes, typography(fontId)) {
                (content as (Composer, Int) -> Unit)(androidx.compose.runtime.currentComposer, 0)
            }
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }

    private fun typography(id: String): Typography {
        // Any id other than the three named ones falls back to FontFamily.Default.
        val family = when (id) {
            FontIds.SERIF -> FontFamily.Serif
            FontIds.CURSIVE -> FontFamily.Cursive
            FontIds.MONO -> FontFamily.Monospace
            else -> FontFamily.Default
        }
        // The Material 3 defaults keep size, weight and spacing, and only the family changes. For
        // example, FontIds.MONO turns bodyLarge into the same style in Monospace.
        val base = Typography()
        fun TextStyle.f() = copy(fontFamily = family)
        return Typography(
            base.displayLarge.f(), base.displayMedium.f(), base.displaySmall.f(),
            base.headlineLarge.f(), base.headlineMedium.f(), base.headlineSmall.f(),
            base.titleLarge.f(), base.titleMedium.f(), base.titleSmall.f(),
            base.bodyLarge.f(), base.bodyMedium.f(), base.bodySmall.f(),
            base.labelLarge.f(), base.labelMedium.f(), base.labelSmall.f(),
        )
    }
}
