package app.loader;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Compat wrapper whose behavior is chosen once per process by SDK level. Every public method
 * forwards to IMPL with the shared DEFAULT_DELEGATE, not with this instance's own selfReference.
 */
public class ViewAccessibilityHelper {
    private static final Object DEFAULT_DELEGATE;
    private static AccessibilityImpl IMPL;
    final Object selfReference;

    public ViewAccessibilityHelper() {
        // The static block has already set IMPL before any constructor runs. Below API 14 BaseImpl
        // returns null, so selfReference is null there.
        this.selfReference = IMPL.createDelegate(this);
    }

    static {
        // Checked from the highest level down. Api16Impl extends Api14Impl, so testing 14 first
        // would never select it.
        if (Build.VERSION.SDK_INT >= 16) {
            IMPL = new Api16Impl();
        } else if (Build.VERSION.SDK_INT >= 14) {
            IMPL = new Api14Impl();
        } else {
            IMPL = new BaseImpl();
        }
        // Built only after IMPL is picked. Below API 14 this stays null, and BaseImpl's no-op
        // methods never read it.
        DEFAULT_DELEGATE = IMPL.createDefaultDelegate();
    }

    /**
     * Lets ViewCompat install this helper's platform delegate on a view. Null below API 14.
     */
    Object getSelfReference() {
        return this.selfReference;
    }

    public void sendAccessibilityEventType(View host, int eventType) {
        IMPL.sendAccessibilityEventType(DEFAULT_DELEGATE, host, eventType);
    }

    public void sendAccessibilityEvent(View host, AccessibilityEvent event) {
        IMPL.sendAccessibilityEvent(DEFAULT_DELEGATE, host, event);
    }

    /**
     * Below API 14 this always returns false.
     */
    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return IMPL.dispatchPopulateAccessibilityEvent(DEFAULT_DELEGATE, host, event);
    }

    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        IMPL.onInitializeAccessibilityEvent(DEFAULT_DELEGATE, host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityEvent info) {
        IMPL.onInitializeAccessibilityNodeInfo(DEFAULT_DELEGATE, host, info);
    }

    public void setAccessibilityNodeInfo(View host, BridgeItem item) {
        IMPL.setAccessibilityNodeInfo(DEFAULT_DELEGATE, host, item);
    }

    /**
     * Below API 14 this always returns true, so the event is allowed to go on.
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

    /**
     * Below API 16 this always returns false, and the action is not performed.
     */
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        return IMPL.performAccessibilityAction(DEFAULT_DELEGATE, host, action, args);
    }

    /**
     * For API 14 and 15, each call goes to the platform delegate. Provider lookup and actions keep
     * the BaseImpl results, null and false.
     */
    static class Api14Impl extends BaseImpl {
        Api14Impl() {
        }

        @Override
        public Object createDefaultDelegate() {
            return AccessibilityDelegateApi14.createDefaultDelegate();
        }

        @Override
        public Object createDelegate(ViewAccessibilityHelper listener) {
            // The bridge holds the listener so that platform callbacks can reach this helper.
            return AccessibilityDelegateApi14.createDelegate(new Api14DelegateBridge(this, listener));
        }

        @Override
        public void sendAccessibilityEventType(Object delegate, View host, int eventType) {
            AccessibilityDelegateApi14.sendAccessibilityEventType(delegate, host, eventType);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(Object delegate, View host, AccessibilityEvent info) {
            AccessibilityDelegateApi14.onInitializeAccessibilityNodeInfo(delegate, host, info);
        }

        @Override
        public void setAccessibilityNodeInfo(Object delegate, View host, BridgeItem item) {
            // Passes the wrapped platform object, not the BridgeItem itself.
            AccessibilityDelegateApi14.setAccessibilityNodeInfo(delegate, host, item.getImpl());
        }

        @Override
        public void sendAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
            AccessibilityDelegateApi14.sendAccessibilityEvent(delegate, host, event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
            return AccessibilityDelegateApi14.dispatchPopulateAccessibilityEvent(delegate, host, event);
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup host, View child, AccessibilityEvent event) {
            return AccessibilityDelegateApi14.onRequestSendAccessibilityEvent(delegate, host, child, event);
        }

        @Override
        public void onInitializeAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
            AccessibilityDelegateApi14.onInitializeAccessibilityEvent(delegate, host, event);
        }
    }

    /**
     * Adds provider lookup and actions on top of Api14Impl. All other calls are inherited.
     */
    static class Api16Impl extends Api14Impl {
        Api16Impl() {
        }

        @Override
        public Object createDelegate(ViewAccessibilityHelper listener) {
            return AccessibilityDelegateApi16.createDelegate(new Api16DelegateBridge(this, listener));
        }

        @Override
        public AccessibilityNodeProviderCompat getAccessibilityNodeProvider(Object delegate, View host) {
            Object provider = AccessibilityDelegateApi16.getAccessibilityNodeProvider(delegate, host);
            // Wraps only a non-null provider, so callers get null rather than a wrapper around
            // null.
            if (provider != null) {
                return new AccessibilityNodeProviderCompat(provider);
            }
            return null;
        }

        @Override
        public boolean performAccessibilityAction(Object delegate, View host, int action, Bundle args) {
            return AccessibilityDelegateApi16.performAccessibilityAction(delegate, host, action, args);
        }
    }

    /**
     * Fallback below API 14. No delegate objects exist, void calls do nothing, and the boolean and
     * provider results are fixed.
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
        public void sendAccessibilityEventType(Object delegate, View host, int eventType) {
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(Object delegate, View host, AccessibilityEvent info) {
        }

        @Override
        public void setAccessibilityNodeInfo(Object delegate, View host, BridgeItem item) {
        }

        @Override
        public void sendAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(Object delegate, View host, AccessibilityEvent event) {
            return false;
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(Object delegate, ViewGroup host, View child, AccessibilityEvent event) {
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

    interface AccessibilityImpl {
        Object createDefaultDelegate();

        Object createDelegate(ViewAccessibilityHelper viewAccessibilityHelper);

        AccessibilityNodeProviderCompat getAccessibilityNodeProvider(Object obj, View view);

        boolean performAccessibilityAction(Object obj, View view, int i, Bundle bundle);

        boolean dispatchPopulateAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityEvent);

        boolean onRequestSendAccessibilityEvent(Object obj, ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent);

        void onInitializeAccessibilityNodeInfo(Object obj, View view, AccessibilityEvent accessibilityEvent);

        void onInitializeAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityEvent);

        void sendAccessibilityEventType(Object obj, View view, int i);

        void sendAccessibilityEvent(Object obj, View view, AccessibilityEvent accessibilityEvent);

        void setAccessibilityNodeInfo(Object obj, View view, BridgeItem bridgeItem);
    }
}
