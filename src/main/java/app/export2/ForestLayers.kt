package app.export2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.timer.TreeIcon
import com.calrotix.app.domain.model.FocusSession

/**
 * The scene height, in dp, that the layered forest's tree sizes are drawn for; a taller or lower
 * scene scales them (within 0.35 to 1.15).
 */
const val FOREST_SCENE_HEIGHT = 480f

/**
 * One layer of the layered forest: a tree per session, [cardSize] dp times [scale] across, grown
 * or withered as the session ended. A tap hands the session to [onSessionClick].
 */
fun forestLayerItems(
    sessions: List<*>,
    cardSize: Float,
    scale: Float,
    onSessionClick: (FocusSession) -> Unit,
): LazyListScope.() -> Unit = {
    items(sessions.size) { index ->
        val session = sessions[index] as FocusSession
        TreeIcon(
            if (session.isCompleted) 1f else 0f,
            session.treeType,
            Modifier.size((cardSize * scale).dp).clickable { onSessionClick(session) },
            highlighted = session.isCompleted,
            rarity = session.rarity,
        )
    }
}
