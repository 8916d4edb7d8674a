package app.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The guide offer's three answers, one under the other: open the guide, skip it, or just look
 * around.
 */
@Composable
fun GuideActions(onOpenGuide: () -> Unit, onSkip: () -> Unit, onLookAround: () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Button(onClick = onOpenGuide, modifier = Modifier.fillMaxWidth()) { with(GuideButtonLabels.openGuide) { invoke() } }
        OutlinedButton(onClick = onSkip, modifier = Modifier.fillMaxWidth()) { with(GuideButtonLabels.skip) { invoke() } }
        TextButton(onClick = onLookAround, modifier = Modifier.fillMaxWidth()) { with(GuideButtonLabels.skipLook) { invoke() } }
    }
}
