/*
 * Source of a size whose resolve is a suspend call, taking a continuation and possibly finishing
 * later.
 */
package app.ui.dimension;

import kotlin.coroutines.Continuation;

public interface SizeResolver {
    Object resolve(Continuation continuation);
}
