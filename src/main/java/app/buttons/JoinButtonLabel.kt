package app.buttons

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Label of a join button: "Join", or "Joined" once [joined]. */
@Composable
fun JoinButtonLabel(joined: Boolean) {
    Text(stringResource(if (joined) R.string.ch_joined else R.string.grp_join))
}
