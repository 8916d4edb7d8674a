@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.util2

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.OnboardingPager
import app.onboarding.ProfileViewModel

/** The title above a section of a screen. */
@Composable
fun SectionTitle(text: String, modifier: Modifier) {
    Text(text, modifier.padding(top = 16.dp, bottom = 4.dp), style = MaterialTheme.typography.titleMedium)
}

/**
 * The onboarding pages over [viewModel]: the typed name, its save, and the preset picked at the
 * end; [onFinish] runs when the user leaves the last page.
 */
@Composable
fun OnboardingScreen(onFinish: () -> Unit, viewModel: ProfileViewModel) {
    OnboardingPager(
        onFinish,
        { viewModel.onOptionSelected(it) },
        viewModel.displayName.collectAsState().value,
        viewModel::onNameChange,
        viewModel::commitName,
    )
}
