package app.ui.dimension;

import E2.g_2;

/**
 * Supplies a size; UnsetSizeResolver always answers Size.ORIGINAL.
 */
public interface SizeResolver {
    Object resolve(g_2 continuation);
}
