/*
 * A DiffRowBase value wrapping a list of lines whose equality and hash follow the list's own, so
 * order and element equality both count.
 */
package app.engine;

import java.util.ArrayList;

public final class FoldedLines implements DiffRowBase {

    public final ArrayList lines;

    public FoldedLines(ArrayList arrayList) {
        // Stored by reference, so changes to the passed list show through.
        this.lines = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FoldedLines) && this.lines.equals(((FoldedLines) obj).lines);
        }
        return true;
    }

    public final int hashCode() {
        return this.lines.hashCode();
    }

    public final String toString() {
        return "Folded(lines=" + this.lines + ")";
    }
}
