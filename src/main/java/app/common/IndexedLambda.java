package app.common;

/**
 * A shared, argument-free lambda instance picked by kind. The byte argument only tells this
 * constructor apart from the capturing lambdas' ones; it carries no value. No body for a kind
 * stands anywhere, so the kind is not kept.
 */
public final class IndexedLambda {
    public IndexedLambda(int kind, byte unused) {
    }
}
