package app.loader;

/**
 * The program's one name-to-class loader: loads the project's own classes by binary name. A name
 * that is not found surfaces as an unchecked exception whose cause is the ClassNotFoundException.
 */
public final class ReflectionLoader {

    private ReflectionLoader() {
    }

    public static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, true, ReflectionLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
