/*
 * Lets code customise a view's accessibility callbacks across API levels by overriding public
 * methods. A static block picks one AccessibilityImpl by SDK level. Each helper creates a platform
 * bridge (selfReference) whose callbacks call the helper's public methods. Those methods, unless
 * overridden, pass each call to one shared plain platform delegate, which yields stock platform
 * behaviour. Below API 14 no delegates exist: calls do nothing and return fixed values.
 */
package app.loader;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

public class ViewAccessibilityHelper {
    /**
     * One platform AccessibilityDelegate shared by every helper, through which all default
     * behaviour runs. It is null below API 14.
     */
    private static final Object DEFAULT_DELEGATE;
    /**
     * Set in the static block from the SDK level.
     */
    private static AccessibilityImpl IMPL;
    /**
     * This helper's platform bridge: an Api16DelegateBridge on API 16 and later, an
     * Api14DelegateBridge on API 14 and 15, and null below 14. Api14Impl in ViewCompat installs
     * this object on a view.
     */
    final Object selfReference;

    public ViewAccessibilityHelper() {
        // The bridge keeps this instance, so platform calls reach any methods a subclass
        // overrides.
        this.selfReference = IMPL.createDelegate(this);
    }

    static {
        // Levels are tested from highest to lowest. For example, API 15 fails the first test and
        // gets Api14Impl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            IMPL = new Api16Impl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            IMPL = new Api14Impl();
        } else {
            IMPL = new BaseImpl();
        }
        // Created after IMPL because IMPL chooses its type.
        DEFAULT_DELEGATE = IMPL.createDefaultDelegate();
    }

    Object getSelfReference() {
        return this.selfReference;
    }

    /**
     * This goes to the shared default delegate, not to selfReference. selfReference would call
     * straight back into this helper and recurse.
     */
    public void sendAccessibilityEvent(View host, int eventType) {
        IMPL.sendAccessibilityEvent(DEFAULT_DELEGATE, host, eventType);
    }

    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        IMPL.sendAccessibilityEventUnchecked(DEFAULT_DELEGATE, host, event);
    }

    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return IMPL.dispatchPopulateAccessibilityEvent(DEFAULT_DELEGATE, host, event);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        IMPL.onInitializeAccessibilityEvent(DEFAULT_DELEGATE, host, event);
    }

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        IMPL.onPopulateAccessibilityEvent(DEFAULT_DELEGATE, host, event);
    }

    /**
     * Passes the BridgeItem wrapper; Api14Impl unwraps it to the platform AccessibilityNodeInfo.
     */
    public void onInitializeAccessibilityNodeInfo(View host, BridgeItem item) {
        IMPL.onInitializeAccessibilityNodeInfo(DEFAULT_DELEGATE, host, item);
    }

    /**
     * BaseImpl answers true, so the event is allowed below API 14.
     */
    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return IMPL.onRequestSendAccessibilityEvent(DEFAULT_DELEGATE, host, child, event);
    }

    /**
     * Null below API 16, and also when the platform delegate supplies no provider.
     */
    public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(View host) {
        return IMPL.getAccessibilityNodeProvider(DEFAULT_DELEGATE, host);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return IMPL.performAccessibilityAction(DEFAULT_DELEGATE, host, action, args);
    }

    /**
     * Implementation for API 14 and 15. It casts the Object delegate back to
     * View.AccessibilityDelegate and calls it. The node-provider and action calls keep BaseImpl's
     * null and false.
     */
    static class Api14Impl extends BaseImpl {
        Api14Impl() {
        }

        @Override
        public Object createDefaultDelegate() {
            return new View.AccessibilityDelegate();
        }

        @Override
        public Object createDelegate(ViewAccessibilityHelper listener) {
            // Each helper gets its own bridge, while the default delegate stays shared.
            return new Api14DelegateBridge(this, listener);
        }

        @Override
        public void sendAccessibilityEvent(Object delegate, View host, int eventType) {
            ((View.AccessibilityDelegate) delegate).sendAccessibilityEvent(host, eventType);
        }

        @Override
        public void onPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
            ((View.AccessibilityDelegate) delegate).onPopulateAccessibilityEvent(host, event);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(Object delegate, View host, BridgeItem item) {
            ((View.AccessibilityDelegate) delegate).onInitializeAccessibilityNodeInfo(host, (AccessibilityNodeInfo) item.getWrapped());
        }

        @Override
        public void sendAccessibilityEventUnchecked(Object delegate, View host, AccessibilityEvent event) {
            ((View.AccessibilityDelegate) delegate).sendAccessibilityEventUnchecked(host, event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
            return ((View.AccessibilityDelegate) delegate).dispatchPopulateAccessibilityEvent(host, event);
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup host, View child, AccessibilityEvent event) {
            return ((View.AccessibilityDelegate) delegate).onRequestSendAccessibilityEvent(host, child, event);
        }

        @Override
        public void onInitializeAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
            ((View.AccessibilityDelegate) delegate).onInitializeAccessibilityEvent(host, event);
        }
    }

    /**
     * Adds the two delegate calls that only exist from API 16: the node provider and
     * performAccessibilityAction.
     */
    static class Api16Impl extends Api14Impl {
        Api16Impl() {
        }

        @Override
        public Object createDelegate(ViewAccessibilityHelper listener) {
            return new Api16DelegateBridge(this, listener);
        }

        @Override
        public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(Object delegate, View host) {
            // A non-null platform provider is wrapped. Null stays null, and the bridge returns
            // that null to the platform.
            Object provider = ((View.AccessibilityDelegate) delegate).getAccessibilityNodeProvider(host);
            if (provider != null) {
                return new AccessibilityNodeProviderCompat(provider);
            }
            return null;
        }

        @Override
        public boolean performAccessibilityAction(Object delegate, View host, int action, Bundle args) {
            return ((View.AccessibilityDelegate) delegate).performAccessibilityAction(host, action, args);
        }
    }

    /**
     * Fallback with no platform delegate: it creates no delegates, ignores every event and returns
     * fixed answers.
     */
    static class BaseImpl implements AccessibilityImpl {
        BaseImpl() {
        }

        @Override
        public Object createDefaultDelegate() {
            return null;
        }

        @Override
        public Object createDelegate(ViewAccessibilityHelper listener) {
            return null;
        }

        @Override
        public void sendAccessibilityEvent(Object delegate, View host, int eventType) {
        }

        @Override
        public void onPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(Object delegate, View host, BridgeItem item) {
        }

        @Override
        public void sendAccessibilityEventUnchecked(Object delegate, View host, AccessibilityEvent event) {
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
            return false;
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup host, View child, AccessibilityEvent event) {
            // True lets the child's event continue to be sent.
            return true;
        }

        @Override
        public void onInitializeAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
        }

        @Override
        public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(Object delegate, View host) {
            return null;
        }

        @Override
        public boolean performAccessibilityAction(Object delegate, View host, int action, Bundle args) {
            return false;
        }
    }

    /** The platform delegate of a helper: hands each platform call on to the helper. */
    static class Api14DelegateBridge extends View.AccessibilityDelegate {
        /**
         * Set once; it is the bridge's only state.
         */
        final ViewAccessibilityHelper helper;

        Api14DelegateBridge(Api14Impl impl, ViewAccessibilityHelper helper) {
            this.helper = helper;
        }

        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            helper.sendAccessibilityEvent(host, eventType);
        }

        @Override
        public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
            helper.sendAccessibilityEventUnchecked(host, event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            return helper.dispatchPopulateAccessibilityEvent(host, event);
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            helper.onPopulateAccessibilityEvent(host, event);
        }

        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            helper.onInitializeAccessibilityEvent(host, event);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            // Each call wraps the platform info in a new BridgeItem so the helper sees the compat
            // type.
            helper.onInitializeAccessibilityNodeInfo(host, new BridgeItem(info));
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            return helper.onRequestSendAccessibilityEvent(host, child, event);
        }
    }

    /**
     * Adds forwarding for the two API 16 callbacks on top of those in Api14DelegateBridge.
     */
    static class Api16DelegateBridge extends Api14DelegateBridge {
        Api16DelegateBridge(Api16Impl impl, ViewAccessibilityHelper helper) {
            super(impl, helper);
        }

        @Override
        public AccessibilityNodeProvider getAccessibilityNodeProvider(View host) {
            // The compat provider is turned back into the platform type. A null result is returned
            // as null to the platform.
            AccessibilityNodeProviderCompat provider = helper.getAccessibilityNodeProvider(host);
            return provider == null ? null : (AccessibilityNodeProvider) provider.getProvider();
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            return helper.performAccessibilityAction(host, action, args);
        }
    }

    /**
     * The delegate is typed as Object, and each implementation that uses it casts it to
     * View.AccessibilityDelegate.
     */
    interface AccessibilityImpl {
        Object createDefaultDelegate();

        Object createDelegate(ViewAccessibilityHelper viewAccessibilityHelper);

        AccessibilityNodeProviderCompat getAccessibilityNodeProvider(Object obj, View view);

        boolean performAccessibilityAction(Object obj, View view, int i, Bundle bundle);

        boolean dispatchPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityEvent);

        boolean onRequestSendAccessibilityEvent(Object obj, ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent);

        void onPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityEvent);

        void onInitializeAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityEvent);

        void sendAccessibilityEvent(Object obj, View view, int i);

        void sendAccessibilityEventUnchecked(Object obj, View view, AccessibilityEvent accessibilityEvent);

        void onInitializeAccessibilityNodeInfo(Object obj, View view, BridgeItem bridgeItem);
    }
}
