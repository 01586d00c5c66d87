package app.loader;

/**
 * An accessibility node as the compat classes pass it: the platform node info, wrapped.
 */
public class BridgeItem {
    private final Object info;

    public BridgeItem(Object info) {
        this.info = info;
    }

    public Object getWrapped() {
        return info;
    }
}
