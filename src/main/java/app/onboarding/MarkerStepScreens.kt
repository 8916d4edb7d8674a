package app.onboarding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ContentLambda

// Pages of the onboarding pager's marker steps, which follow tutorial pages 0, 1, 3 and 5.

/** The page of [AfterFirstPageStep]: a sample task to add and tick off (ContentLambda kind 2). */
@Composable
internal fun TaskSchedulerScreen() {
    val shown = remember { mutableStateOf(false) }
    val done = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center) {
        ContentLambda(shown, done, 2)()
    }
}

/**
 * The page of [AfterSecondPageStep]: a ten-second focus ([TryFocusPage]) that counts down while
 * running and is done once it reaches zero; the seedling and the bar grow as it runs.
 */
@Composable
internal fun TickLauncherScreen() {
    val running = remember { mutableStateOf(false) }
    val timer = remember { mutableIntStateOf(10) }
    LaunchedEffect(running.value) { countdown(running, timer) }
    val done = !running.value && timer.intValue == 0
    val scale = animateFloatAsState(1f + (10 - timer.intValue) / 50f, label = "try_focus_scale")
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.Center) {
        TryFocusPage(done, scale, (10 - timer.intValue) / 10f, running, timer)()
    }
}

/** The page of [AfterFourthPageStep]; the first commit holds no content for it. */
@Composable
internal fun StatusBannerScreen() {
}

/** The page of [AfterSixthPageStep]; the first commit holds no content for it. */
@Composable
internal fun ChangeResultScreen() {
}
