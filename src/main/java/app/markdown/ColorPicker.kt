/*
 * Draws a color editor: a full-width preview box filled with the given color, three labeled
 * sliders that write straight into the caller's hue, saturation and brightness float states, and
 * an optional row of round quick-color swatches. The preview only shows the color passed in, so
 * the sliders affect it only through whatever the caller derives from those states. Choosing a
 * swatch reports its raw string through onPick.
 */
package app.markdown

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.LabeledSlider
import com.calrotix.app.R

@Composable
internal fun ColorPicker(
    color: Color, quick: List<String>,
    hState: MutableFloatState, sState: MutableFloatState, bState: MutableFloatState,
    onPick: (String) -> Unit,
) {
    Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top) {
        Box(Modifier.fillMaxWidth().height(40.dp).clip(MaterialTheme.shapes.medium).background(color))
        Spacer(Modifier.height(8.dp))
        // remember keeps one lambda instance per slider across recompositions. Each lambda assigns
        // floatValue, and Compose then recomposes whatever reads that state. Hue is passed 360f,
        // while the other two sliders are passed 1f.
        LabeledSlider(stringResource(R.string.hl_hue), hState.floatValue, 360f, remember { { v: Float -> hState.floatValue = v } })
        LabeledSlider(stringResource(R.string.hl_saturation), sState.floatValue, 1f, remember { { v: Float -> sState.floatValue = v } })
        LabeledSlider(stringResource(R.string.hl_brightness), bState.floatValue, 1f, remember { { v: Float -> bState.floatValue = v } })
        // When the list is empty, the heading and its spacing are skipped as well as the swatches.
        if (quick.isNotEmpty()) {
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.hl_quick), style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.height(4.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                quick.forEach { c ->
                    // Quick colors are RGB hex strings; unparsable entries fall back to white.
                    val col = try { Color(c.toLong(16) or 0xFF000000) } catch (e: Throwable) { Color.White }
                    // OR-ing in 0xFF000000 forces full alpha, so "FF0000" becomes 0xFFFF0000,
                    // which is opaque red. A "#FF0000" entry fails to parse and shows white, but
                    // its raw text is still what onPick receives.
                    Box(
                        Modifier.size(28.dp).clip(CircleShape).background(col)
                            .border(1.dp, MaterialTheme.colorScheme.outline, CircleShape)
                            .clickable { onPick(c) }
                    )
                }
            }
        }
    }
}
