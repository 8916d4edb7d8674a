package app.group.viewmodel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R
import com.calrotix.app.domain.model.RemoteGroup

/**
 * Label of the confirm button in the leave/delete dialog: the owner deletes the group for everyone,
 * any other member leaves it.
 */
class LeaveOrDeleteButtonContent(
    private val group: RemoteGroup,
    private val kind: Int,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        (@Composable {
            Text(stringResource(if (group.isOwner) R.string.common_delete else R.string.ch_leave))
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
