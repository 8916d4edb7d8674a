/*
 * Dimension with one shared UNDEFINED instance. It declares only a fixed toString.
 */
package app.ui.dimension;

public final class UndefinedDimension extends app.dimension.Dimension {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}
