package app.loader;

/** Another name of {@link ReflectionLoader}. */
public final class Reflector {

    public static Class<?> loadClass(String name) {
        return ReflectionLoader.loadClass(name);
    }
}
