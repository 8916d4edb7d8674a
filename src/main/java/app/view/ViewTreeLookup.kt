package app.view

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import com.calrotix.app.R
import kotlin.jvm.internal.Lambda

/** Looks up a view's parent (kind 0) or the saved-state owner stored in its tag. */
internal class ViewTreeLookup(private val kind: Int) : Lambda<Any?>(1), (View) -> Any? {
    /**
     * Any kind other than 0 reads the tag; a tag of another type yields null instead of throwing.
     */
    override fun invoke(view: View): Any? = when (kind) {
        // At the root the parent is not a View, so this yields null.
        0 -> view.getParent() as? View
        else -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner
    }

    companion object {
        val parentLookup = ViewTreeLookup(0)
        val savedStateOwnerLookup = ViewTreeLookup(1)
    }
}
