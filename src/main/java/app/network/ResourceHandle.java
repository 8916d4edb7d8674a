/*
 * Declares release() and an isActive() check for implementing classes to supply.
 */
package app.network;

public interface ResourceHandle {
    void release();

    boolean isActive();
}
