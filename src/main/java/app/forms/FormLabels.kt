package app.forms

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Labels of a two-field form: a title and, in the narrow second field, its unit. */
object FormLabels {
    val firstLabel: @Composable () -> Unit = { Text(stringResource(R.string.task_title)) }
    val secondLabel: @Composable () -> Unit = { Text(stringResource(R.string.task_unit)) }
}
