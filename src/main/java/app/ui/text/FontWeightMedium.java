/*
 * Class with no state. Every instance equals every other, and hash and text are fixed, so any two
 * instances behave the same as map keys.
 */
package app.ui.text;

// Font weight whose value is always 500.
public final class FontWeightMedium {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FontWeightMedium;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(500);
    }

    @Override
    public final String toString() {
        return "FontWeight(value=500)";
    }
}
