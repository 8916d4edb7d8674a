package app.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import com.calrotix.app.domain.model.Visibility

/**
 * One chip per visibility of [options] (visible to others, private, or secret; all three by
 * default), [columns] to a row (all in one row when [columns] is 0 or less), laid out by [modifier].
 */
@Composable
fun VisibilityPicker(
    value: Visibility,
    onChange: (Visibility) -> Unit,
    modifier: Modifier = Modifier,
    options: List<Visibility> = Visibility.entries,
    columns: Int = 0,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        options.chunked(if (columns > 0) columns else maxOf(options.size, 1)).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                row.forEach { v ->
                    val label = when (v) {
                        Visibility.NORMAL -> R.string.visibility_normal
                        Visibility.PRIVATE -> R.string.visibility_private
                        Visibility.SECRET -> R.string.visibility_secret
                    }
                    FilterChip(selected = value == v, onClick = { onChange(v) }, label = { Text(stringResource(label)) })
                }
            }
        }
    }
}
