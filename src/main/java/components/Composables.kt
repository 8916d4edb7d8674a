@file:JvmName("Composables")

package components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

/** A card saying that secret content is locked behind the biometric or device-credential prompt. */
@Composable
fun BiometricCard(modifier: Modifier) {
    Card(modifier = modifier) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Rounded.Lock, contentDescription = null)
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(stringResource(R.string.settings_secret_prompt_title), style = MaterialTheme.typography.titleSmall)
                Text(
                    stringResource(R.string.settings_secret_prompt_subtitle),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/** Where the clouds of [CloudsBackground] sit: centre x and y and width, as fractions of the size. */
private val CLOUDS = listOf(
    Triple(0.2f, 0.25f, 0.3f),
    Triple(0.7f, 0.18f, 0.36f),
    Triple(0.45f, 0.55f, 0.28f),
    Triple(0.85f, 0.7f, 0.24f),
)

/** A pale sky with a few soft clouds, drawn behind the clouds exercise. */
@Composable
fun CloudsBackground(modifier: Modifier) {
    Canvas(modifier = modifier) {
        drawRect(Brush.verticalGradient(listOf(Color(0xFF9FD3F5), Color(0xFFE3F3FD))))
        CLOUDS.forEach { (x, y, w) ->
            val width = size.width * w
            val height = width * 0.4f
            val left = size.width * x - width / 2
            val top = size.height * y - height / 2
            drawOval(Color.White.copy(alpha = 0.9f), Offset(left, top), Size(width, height))
            drawOval(Color.White.copy(alpha = 0.9f), Offset(left + width * 0.2f, top - height * 0.35f), Size(width * 0.5f, height * 0.8f))
        }
    }
}
