/*
 * Represents a failed load as a LoadResult that carries a LoadError kind.
 */
package app.notes.ui;

public final class ErrorState implements LoadResult {

    public final LoadError kind;

    public ErrorState(LoadError kind) {
        this.kind = kind;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ErrorState)) return false;
        ErrorState that = (ErrorState) other;
        // Kinds are compared by reference, so two instances are equal only when they hold the same
        // kind object.
        return kind == that.kind;
    }

    @Override
    public final int hashCode() {
        // kind is dereferenced here, so a null kind makes hashCode throw.
        return kind.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(kind=" + kind + ")";
    }
}
