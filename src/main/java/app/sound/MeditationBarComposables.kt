package app.sound

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** Fixed pieces of the meditation bar. */
object MeditationBarComposables {
    /** The content of the bar's stop button. */
    @JvmField
    val stopIcon: @Composable () -> Unit = { Icon(Icons.Rounded.Stop, contentDescription = stringResource(R.string.timer_stop)) }
}
