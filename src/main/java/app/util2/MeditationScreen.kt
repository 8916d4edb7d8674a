/*
 * Draws the meditation screen and the compact bar that shows a running meditation elsewhere in the
 * app. The screen reads MeditationViewModel's state. Before a session it offers a choice of length
 * and a start button; once active it shows the time left with pause or resume and stop, all routed
 * to the view model's start, toggle and stop. The bar copies MeditationBarViewModel's state into
 * local state and draws only while a session is active. Both functions compile into the JVM facade
 * class AppHelpersKt.
 */
@file:JvmName("AppHelpersKt")
@file:JvmMultifileClass

package app.util2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.ScreenContent
import com.calrotix.app.R
import com.calrotix.app.presentation.meditation.MeditationBarViewModel
import com.calrotix.app.presentation.meditation.MeditationViewModel
import components.CloudsBackground
import java.util.Locale

/** Lengths, in minutes, the meditation screen offers. */
private val MeditationMinutes = listOf(5, 10, 15, 20)

/**
 * The meditation route: the time left in large type, the length to choose before starting, and
 * start, pause or resume, and stop. The countdown goes on in the background when the screen is left.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MeditationScreen(onBack: () -> Unit, viewModel: MeditationViewModel) {
    // Delegation makes each read of state return the value collected for the current composition.
    val state by viewModel.state.collectAsState()
    // Starts at MeditationMinutes[1], which is 10. The choice lasts only while the screen stays
    // composed.
    var minutes by remember { mutableIntStateOf(MeditationMinutes[1]) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.bar_meditation)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        CloudsBackground(Modifier.fillMaxSize().padding(padding))
        // The scaffold padding is applied again here, and then 24dp more, so the content clears
        // the top bar.
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
        ) {
            // While idle, the chosen length is shown in seconds. For example, 10 minutes gives
            // 600, which displays as "10:00".
            val seconds = if (state.isActive) state.remainingSeconds else minutes * 60
            // Locale.US keeps the digits ASCII on every device. %02d pads each part, so 75 seconds
            // shows as "01:15".
            Text(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60), style = MaterialTheme.typography.displayLarge)
            // The length chips and the start button exist only before a session starts, so the
            // length cannot change mid-session.
            if (!state.isActive) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    MeditationMinutes.forEach { option ->
                        FilterChip(
                            selected = option == minutes,
                            onClick = { minutes = option },
                            label = { Text(stringResource(R.string.meditation_minutes, option)) },
                        )
                    }
                }
                // start receives the chosen minutes, not seconds.
                Button(onClick = { viewModel.start(minutes) }) { Text(stringResource(R.string.meditation_start)) }
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Button(onClick = viewModel::toggle) {
                        // The label follows isRunning: "pause" while counting down, "resume" once
                        // paused.
                        Text(stringResource(if (state.isRunning) R.string.timer_pause else R.string.timer_resume))
                    }
                    OutlinedButton(onClick = viewModel::stop) { Text(stringResource(R.string.timer_stop)) }
                }
            }
        }
    }
}

/**
 * A running meditation's bar above the tabs: the time left, pause or resume, and stop. Tapping it
 * opens the meditation ([onOpen]).
 */
@Composable
fun MeditationBar(onOpen: () -> Unit, viewModel: MeditationBarViewModel = viewModel()) {
    // The local state is seeded with the current value, so the first frame already knows whether a
    // session is active.
    val state = remember { mutableStateOf(viewModel.state.value) }
    // Keyed on viewModel, so collection restarts if a different view model is passed.
    LaunchedEffect(viewModel) { viewModel.state.collect { state.value = it } }
    // When isActive is false, nothing is drawn and the bar takes no space.
    if (state.value.isActive) (ScreenContent(state, onOpen, viewModel, 8) as @Composable () -> Unit)()
}
