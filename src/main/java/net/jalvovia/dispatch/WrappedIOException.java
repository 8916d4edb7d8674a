/*
 * Unchecked wrapper that carries an IOException; firstException stays fixed, while lastException
 * starts as the same object and may be reassigned.
 */
package net.jalvovia.dispatch;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
    public IOException lastException;
    public final IOException firstException;

    public WrappedIOException(IOException firstAttempt) {
        super(firstAttempt);
        this.firstException = firstAttempt;
        this.lastException = firstAttempt;
    }
}
