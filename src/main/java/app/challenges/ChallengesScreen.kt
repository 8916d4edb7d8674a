package app.challenges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.ScreenActionLambda

/** The joined challenges with their progress, then the catalog to join from (ScreenActionLambda kind 1). */
@Composable
fun ChallengesScreen(onBack: () -> Unit, viewModel: ChallengesViewModel) {
    // The list reads the state through a MutableState that follows the view model.
    val state = remember { mutableStateOf(viewModel.state.value) }
    LaunchedEffect(viewModel) { viewModel.state.collect { state.value = it } }
    LazyColumn(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = ScreenActionLambda(onBack, state, viewModel, 1) as LazyListScope.() -> Unit,
    )
}
