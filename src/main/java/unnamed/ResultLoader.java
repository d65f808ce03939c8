/*
 * Mutable result holder; loadResult reads the field as it is, so it gives null until something
 * sets result.
 */
package unnamed;

/**
 * A result that the adapter's worker hands back (ResultCallable, ResultCallable4, ResultCallable5,
 * LoadCallable, LoaderCallable, DelegateCallable, ValueCallable3, CallableSource). Nothing in the
 * app gives it more to do.
 */
public class ResultLoader {
    public Object result;

    public static Object loadResult(ResultLoader loader) {
        return loader.result;
    }
}
