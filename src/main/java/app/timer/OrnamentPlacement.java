/*
 * An immutable value holding three integer percentages: a horizontal centre, a vertical anchor and
 * a width. It has value equality, a matching hash and a readable text form, so placements with the
 * same three numbers compare and hash alike.
 */
package app.timer;

public final class OrnamentPlacement {
    public final int centerXPercent;
    public final int anchorYPercent;
    public final int widthPercent;

    public OrnamentPlacement(int i, int i2, int i3) {
        this.centerXPercent = i;
        this.anchorYPercent = i2;
        this.widthPercent = i3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrnamentPlacement)) {
            return false;
        }
        OrnamentPlacement ornamentPlacement = (OrnamentPlacement) obj;
        return this.centerXPercent == ornamentPlacement.centerXPercent && this.anchorYPercent == ornamentPlacement.anchorYPercent && this.widthPercent == ornamentPlacement.widthPercent;
    }

    public final int hashCode() {
        // Combines the fields as (centerX*31 + anchorY)*31 + width. For (10, 20, 30) that gives
        // (310+20)*31+30 = 10260, and equal fields always yield equal hashes, as equals requires.
        return Integer.hashCode(this.widthPercent) + (Integer.hashCode(this.centerXPercent) * 31 + Integer.hashCode(this.anchorYPercent)) * 31;
    }

    public final String toString() {
        int i = this.centerXPercent;
        StringBuilder sb = new StringBuilder("OrnamentPlacement(centerXPercent=");
        sb.append(i);
        sb.append(", anchorYPercent=");
        sb.append(this.anchorYPercent);
        sb.append(", widthPercent=");
        sb.append(this.widthPercent);
        sb.append(")");
        return sb.toString();
    }
}
