package app.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.Visibility

/** One chip per visibility: visible to others, private, or secret. */
@Composable
fun VisibilityPicker(value: Visibility, onChange: (Visibility) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Visibility.entries.forEach { v ->
            val label = when (v) {
                Visibility.NORMAL -> R.string.visibility_normal
                Visibility.PRIVATE -> R.string.visibility_private
                Visibility.SECRET -> R.string.visibility_secret
            }
            FilterChip(selected = value == v, onClick = { onChange(v) }, label = { Text(stringResource(label)) })
        }
    }
}
