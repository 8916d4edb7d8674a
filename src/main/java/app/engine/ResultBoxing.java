package app.engine;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import kotlin.Result;

/**
 * Wraps the raw value that a Result-returning suspend function hands back directly into a
 * kotlin.Result, as Kotlin's own continuations do with Result.box-impl (a name Java source
 * cannot spell, so it is looked up once here).
 */
final class ResultBoxing {
    private static final MethodHandle BOX;

    static {
        try {
            BOX = MethodHandles.publicLookup().findStatic(
                    Result.class, "box-impl", MethodType.methodType(Result.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ResultBoxing() {
    }

    static Result box(Object value) {
        try {
            return (Result) BOX.invoke(value);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
