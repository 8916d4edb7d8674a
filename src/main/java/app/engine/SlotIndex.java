package app.engine;

import app.util.ComposeHelpers;

/**
 * Value type keyed only on the index. Instances with the same index are equal.
 */
public final class SlotIndex implements TriggerKind {

    public final int index;

    public SlotIndex(int index) {
        this.index = index;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlotIndex)) {
            return false;
        }
        SlotIndex slotIndex = (SlotIndex) obj;
        return this.index == slotIndex.index;
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        // Prints as "Slot(index=2)", not under the class name.
        return ComposeHelpers.appendAndToString(new StringBuilder("Slot(index="), this.index, ")");
    }
}
