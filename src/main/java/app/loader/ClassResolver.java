package app.loader;

/** Another name of {@link ReflectionLoader}. */
public final class ClassResolver {

    public static Class<?> loadClass(String name) {
        return ReflectionLoader.loadClass(name);
    }

    public static Class<?> load(String name) {
        return ReflectionLoader.loadClass(name);
    }
}
