/*
 * Wraps a platform accessibility node provider, with the way it is built chosen once per process
 * by API level. The static block picks an Impl, and the no-argument constructor asks that Impl for
 * the platform object, handing itself to a NodeProviderCallbackAdapter. On API 16 and above the
 * object comes from NodeProviderBridge.createProxy; below 16 it is null. The four query methods
 * return null or false unless a subclass overrides them.
 */
package app.loader;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class AccessibilityNodeProviderCompat {
    /**
     * Set once in the static initializer and shared by every instance built with the no-argument
     * constructor.
     */
    private static Impl IMPL;
    static {
        // KITKAT (19) is tested before JELLY_BEAN (16) so the newest matching branch wins; below
        // 16 BaseImpl leaves the provider null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            IMPL = new Api19Impl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            IMPL = new Api16Impl();
        } else {
            IMPL = new BaseImpl();
        }
    }
    private final Object provider;

    public AccessibilityNodeProviderCompat() {
        this.provider = IMPL.createProvider(this);
    }

    /**
     * Stores the given provider object as is, without going through IMPL.
     */
    public AccessibilityNodeProviderCompat(Object provider) {
        this.provider = provider;
    }

    public Object getProvider() {
        return this.provider;
    }

    /**
     * Returns null for any id until a subclass supplies a node.
     */
    public BridgeItem createAccessibilityNodeInfo(int id) {
        return null;
    }

    /**
     * Returns false, so no action counts as performed unless a subclass overrides this.
     */
    public boolean performAction(int id, int action, Bundle bundle) {
        return false;
    }

    public List<BridgeItem> findAccessibilityNodeInfosByText(String text, int id) {
        return null;
    }

    public BridgeItem findFocus(int focus) {
        return null;
    }

    static class BaseImpl implements Impl {
        BaseImpl() {
        }

        @Override
        public Object createProvider(AccessibilityNodeProviderCompat provider) {
            return null;
        }
    }

    static class Api16Impl extends BaseImpl {
        Api16Impl() {
        }

        @Override
        public Object createProvider(AccessibilityNodeProviderCompat provider) {
            return NodeProviderBridge.createProxy(new NodeProviderCallbackAdapter(this, provider));
        }
    }

    static class Api19Impl extends BaseImpl {
        Api19Impl() {
        }

        @Override
        public Object createProvider(AccessibilityNodeProviderCompat provider) {
            return NodeProviderBridge.createProxy(new NodeProviderCallbackAdapter(this, provider));
        }
    }

    interface Impl {
        Object createProvider(AccessibilityNodeProviderCompat accessibilityNodeProviderCompat);
    }
}
