package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

/** A field for pasted text to import; the import button hands the text, trimmed, to [onImport]. */
@Composable
fun ImportSection(onImport: (String) -> Unit) {
    val text = remember { mutableStateOf("") }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.import_title), style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(text.value, { text.value = it }, Modifier.fillMaxWidth(), placeholder = { Text(stringResource(R.string.import_hint)) })
        Button(onClick = { onImport(text.value.trim()) }, enabled = text.value.isNotBlank()) { Text(stringResource(R.string.import_confirm)) }
    }
}
