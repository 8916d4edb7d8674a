/*
 * Block value that holds a header and its rows. Equality and hashing are taken from those two
 * lists.
 */
package app.markdown;

import java.util.List;

public final class Table implements Block {

    public final List header;

    public final List rows;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Table)) {
            return false;
        }
        Table table = (Table) other;
        // Uses element-wise List.equals, so two tables whose header and row lists are equal count
        // as equal even if the list instances differ.
        if (!this.header.equals(table.header)) {
            return false;
        }
        if (!this.rows.equals(table.rows)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int headerHash = this.header.hashCode();
        // With a header hash of 3 and a rows hash of 4, the result is 3 * 31 + 4 = 97.
        return this.rows.hashCode() + (headerHash * 31);
    }

    public final String toString() {
        return "Table(header=" + this.header + ", rows=" + this.rows + ")";
    }

    public Table(List header, List rows) {
        this.header = header;
        this.rows = rows;
    }
}
