package lifecycle;

import androidx.lifecycle.v_2;
import registry.Collector;

/**
 * Hands back the same Collector given at construction on every h() call.
 */
public final class LifecycleOwnerAdapter implements v_2 {
    public final Collector owner;
    
    public LifecycleOwnerAdapter(Collector owner) {
        this.owner = owner;
    }
    
    @java.lang.Override()
    public final Collector h() {
        return owner;
    }
}
