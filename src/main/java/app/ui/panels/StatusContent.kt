/*
 * Composables for a status chip and a bottom bar. The chip shows either an error icon alone or a
 * one-line label with a small icon. When visible, the bottom bar stacks two notices that navigate
 * through the shared NavController above an optional navigation bar.
 */
package app.ui.panels

import androidx.navigation.NavController
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
fun StatusContent(
    isError: Boolean,
    compact: Boolean,
    text: String,
    imageVector: ImageVector
) {
    Row(
        modifier = Modifier.padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isError) {
            // In the error case no text is drawn, so the text becomes the icon's content
            // description for accessibility.
            Icon(
                imageVector = imageVector,
                contentDescription = text,
                modifier = Modifier.size(18.dp)
            )
        } else {
            // The icon sits before the text unless it is compact, then after it.
            if (!compact) {
                // This icon and the trailing one only repeat the visible text, so they carry no
                // content description.
                Icon(imageVector = imageVector, contentDescription = null, modifier = Modifier.size(14.dp))
                Spacer(modifier = Modifier.width(4.dp))
            }

            Text(text = text, maxLines = 1, style = MaterialTheme.typography.labelMedium)

            if (compact) {
                Spacer(modifier = Modifier.width(4.dp))
                Icon(imageVector = imageVector, contentDescription = null, modifier = Modifier.size(14.dp))
            }
        }
    }
}

@Composable
fun BottomBarContent(
    visible: Boolean,
    navigator: NavController,
    hideNavigationBar: Boolean,
    currentRoute: String
) {
    // When not visible, nothing is composed, including the navigation bar.
    if (visible) {
        Column {
            PrimaryNotice({ navigateToPrimary(navigator) }, null, null)
            SecondaryNotice({ navigateToSecondary(navigator) }, null, null)
            // Hiding the navigation bar still leaves both notices shown.
            if (!hideNavigationBar) {
                NavigationBar {
                    NavigationItems(currentRoute, navigator)
                }
            }
        }
    }
}
