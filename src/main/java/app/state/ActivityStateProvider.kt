/*
 * Gives a SavedStateRegistry a Bundle in one of two modes chosen by constructor. An instance built
 * from a registry holds an initially empty ordered set of class names and registers itself, while
 * one built from the activity forwards saving to the activity's delegate.
 */
package app.state

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import com.calrotix.app.MainActivity
import java.util.ArrayList
import java.util.LinkedHashSet

class ActivityStateProvider : SavedStateRegistry.SavedStateProvider {

    private val classes: LinkedHashSet<String>?
    private val activity: MainActivity?

    constructor(registry: SavedStateRegistry) {
        classes = LinkedHashSet()
        activity = null
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(activity: MainActivity) {
        classes = null
        this.activity = activity
    }

    override fun saveState(): Bundle {
        val bundle = Bundle()
        // Only the registry-built instance saves the class list; the activity-built one saves its
        // delegate's state.
        if (classes != null) {
            bundle.putStringArrayList("classes_to_restore", ArrayList(classes))
        } else {
            // The !! holds because each constructor sets exactly one of classes and activity to
            // non-null.
            activity!!.delegate.onSaveInstanceState(bundle)
        }
        return bundle
    }
}
