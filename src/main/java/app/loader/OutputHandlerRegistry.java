package app.loader;

/**
 * Keeps the handler that the web side registered for the app's output (NativeClass.registerHandler).
 */
public final class OutputHandlerRegistry {

    private static final OutputHandlerRegistry instance = new OutputHandlerRegistry();

    public Object appOutputHandler;

    public static OutputHandlerRegistry getInstance() {
        return instance;
    }
}
