package app.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Label of the button under the daily message. */
@Composable
fun DailyMessageActionLabel() {
    Text(stringResource(R.string.home_daily_message_action))
}
