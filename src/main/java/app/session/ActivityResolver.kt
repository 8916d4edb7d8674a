package app.session

import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

/**
 * Finds the [OnBackPressedDispatcherOwner] for the current composition.
 */
internal object ActivityResolver {

    /**
     * Provides an explicit [OnBackPressedDispatcherOwner]; it takes precedence over the lookups in
     * [resolveHost].
     */
    val hostLocal: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> = compositionLocalOf { null }

    /**
     * Returns the host provided through [hostLocal], else the first one up the view's parent
     * chain, else the first one in the context's wrapper chain, or `null` when none is found.
     */
    @Composable
    fun resolveHost(): OnBackPressedDispatcherOwner? {
        // An explicitly provided host wins over both lookups.
        hostLocal.current?.let { return it }

        val view = LocalView.current
        // The sequence starts at the view itself and ends at the first parent that is not a View.
        generateSequence(view) { it.parent as? View }
            .filterIsInstance<OnBackPressedDispatcherOwner>()
            .firstOrNull()
            ?.let { return it }

        var context = LocalContext.current
        // Unwraps until an OnBackPressedDispatcherOwner or a context that is not a ContextWrapper.
        while (context is ContextWrapper && context !is OnBackPressedDispatcherOwner) {
            context = context.baseContext
        }
        // Returns null when unwrapping ends at a context that is not a ContextWrapper.
        return if (context is ContextWrapper) context as? OnBackPressedDispatcherOwner else null
    }
}
