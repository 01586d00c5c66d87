package app.loader;

/** Another name of {@link ReflectionLoader}. */
public final class ClassLookup {

    public static Class<?> find(String name) {
        return ReflectionLoader.loadClass(name);
    }

    public static Class<?> load(String name) {
        return ReflectionLoader.loadClass(name);
    }
}
