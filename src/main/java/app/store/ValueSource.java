package app.store;

import S5.KProperty;

/**
 * Getter shape of a property delegate: returns the value for an owner object and a property.
 */
public interface ValueSource {
    Object getValue(Object thisRef, KProperty property);
}
