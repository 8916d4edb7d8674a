/*
 * Unchecked error with a fixed message that ArithmeticException handlers also catch.
 */
package app.engine;

public final class InterestLimitException extends ArithmeticException {
    public InterestLimitException() {
        super("Interest exceeds the supported amount");
    }
}
