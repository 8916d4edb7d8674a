/*
 * Presents an existing Lifecycle as a LifecycleOwner, returning the same Lifecycle object on every
 * getLifecycle call.
 */
package lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOwnerAdapter implements LifecycleOwner {
    public final Lifecycle owner;
    
    public LifecycleOwnerAdapter(Lifecycle owner) {
        this.owner = owner;
    }
    
    @java.lang.Override()
    public final Lifecycle getLifecycle() {
        return owner;
    }
}
