package app.notes.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/**
 * A screen with a top bar holding a back button and [centerContent]. With [confirmLeave] the
 * system back press also goes through [onBack] instead of leaving directly.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppScaffold(
    onBack: () -> Unit,
    confirmLeave: Boolean,
    centerContent: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    BackHandler(enabled = confirmLeave, onBack = onBack)
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = centerContent,
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                },
            )
        },
        content = content,
    )
}
