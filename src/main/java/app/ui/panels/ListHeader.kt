/*
 * Draws the header row of a lazy list: the app's name in the theme's small headline style,
 * spanning the item's width.
 */
package app.ui.panels

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calrotix.app.R

/** The header item of a list: the app's name. */
@Composable
fun LazyItemScope.listHeader() {
    // Padding comes after fillMaxWidth, so the text sits 16 dp in from each side and 8 dp from the
    // top and bottom.
    Text(
        text = stringResource(R.string.app_name),
        style = MaterialTheme.typography.headlineSmall,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
    )
}
