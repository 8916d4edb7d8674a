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
import app.account.OneArgCallbackAdapter
import app.account.ZeroArgCallbackAdapter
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
        // The compiler's bound references to the view model's name change and name save.
        OneArgCallbackAdapter(1, viewModel, ProfileViewModel::class.java, "onNameChange", "onNameChange(Ljava/lang/String;)V", 0, 8) as (String) -> Unit,
        ZeroArgCallbackAdapter(0, viewModel, ProfileViewModel::class.java, "commitName", "commitName()V", 0, 18) as () -> Unit,
    )
}
