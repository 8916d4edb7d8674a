package app.styles;

/**
 * Ids stay in ascending order; add new ones in sorted position.
 */
public abstract class ThemeAttributes {

    // Android framework attribute ids followed by the app's own attribute ids.
    public static final int[] attributeIds = new int[] {
        16842948, 16842987, 16842993, 2130968737, 2130968738, 2130968739, 2130968740,
        2130968741, 2130968786, 2130968868, 2130968891, 2130968901
    };
}
