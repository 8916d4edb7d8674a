/*
 * Pixel size that must be positive. Equality and hash use only the pixel count, and toString
 * prints the bare number, so 24 prints "24".
 */
package app.ui.dimension;

public final class PxDimension extends app.dimension.Dimension {
    public final int px;

    public PxDimension(int i) {
        this.px = i;
        // Zero or a negative count throws here, so no instance with such a value is ever returned.
        if (!(i > 0)) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PxDimension) && this.px == ((PxDimension) obj).px;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.px);
    }
}
