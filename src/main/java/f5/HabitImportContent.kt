package f5

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.transfer.ImportResult

/** The import preview: the habits of the payload with their notes, then cancel and add. */
@Composable
fun ImportContent(scrollState: ScrollState, list: List<Habit>, onDismiss: () -> Unit, onAdd: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 20.dp).padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.hxfer_import_title), style = MaterialTheme.typography.titleLarge)
        Text(
            stringResource(R.string.hxfer_card_count, list.size),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        list.forEach { HabitCard(it, Modifier.padding(vertical = 4.dp), showNote = true) }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End)) {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
            Button(onClick = onAdd) { Text(stringResource(R.string.hxfer_import_add, list.size)) }
        }
    }
}

/** Why a payload could not be imported. */
@Composable
fun ImportFailure(result: ImportResult) {
    Text(
        stringResource(
            if (result == ImportResult.VersionTooNew) R.string.hxfer_version_too_new else R.string.hxfer_invalid,
        ),
    )
}
