package unnamed;

/**
 * A result that the adapter's worker hands back (LoadCallable, LoaderCallable, DelegateCallable).
 * Nothing in the app gives it more to do.
 */
public class Loader {
    public Object result;

    public static Object load(Loader loader) {
        return loader.result;
    }
}
