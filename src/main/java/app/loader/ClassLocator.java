package app.loader;

/** Another name of {@link ReflectionLoader}. */
public final class ClassLocator {

    public static Class<?> load(String name) {
        return ReflectionLoader.loadClass(name);
    }
}
