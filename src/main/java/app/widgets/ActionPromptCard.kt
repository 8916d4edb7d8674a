package app.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R
import java.time.LocalDate

/** A card inviting the user to act; a tap runs [onClick]. */
@Composable
fun ActionPromptCard(onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(stringResource(R.string.home_action_prompt), Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

/** The message of the day: one of the daily messages, picked by the day of the year. */
@Composable
fun rememberDailyMessage(): String {
    val messages = stringArrayResource(R.array.daily_messages)
    val day = LocalDate.now().dayOfYear
    return remember(messages, day) { messages[day % messages.size] }
}

/** Text in the current content colour faded to [alpha]. */
@Composable
fun SubtleText(text: String, style: TextStyle, alpha: Float) {
    Text(text, color = LocalContentColor.current.copy(alpha = alpha), style = style)
}
