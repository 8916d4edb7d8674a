package app.common;

/**
 * A shared, argument-free lambda instance picked by kind. The byte argument only tells this
 * constructor apart from the capturing lambdas' ones; it carries no value.
 */
public final class IndexedLambda {
    // selects which lambda body this instance stands for
    public final int kind;

    public IndexedLambda(int kind, byte unused) {
        this.kind = kind;
    }
}
