/*
 * Read side of a property delegate: it returns the value for the given owner object and Kotlin
 * property.
 */
package app.store;

import kotlin.reflect.KProperty;

public interface ValueSource {
    Object getValue(Object thisRef, KProperty property);
}
