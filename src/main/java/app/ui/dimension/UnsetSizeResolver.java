/*
 * Size resolver that returns Size.ORIGINAL at once without suspending. Any two instances compare
 * equal, and hashCode uses ORIGINAL's hash, so equal instances share a hash.
 */
package app.ui.dimension;

import kotlin.coroutines.Continuation;

public final class UnsetSizeResolver implements SizeResolver {
    @Override
    public final Object resolve(Continuation continuation) {
        return Size.ORIGINAL;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof UnsetSizeResolver) && Size.ORIGINAL.equals(Size.ORIGINAL));
    }

    @Override
    public final int hashCode() {
        return Size.ORIGINAL.hashCode();
    }
}
