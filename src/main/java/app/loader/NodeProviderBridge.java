package app.loader;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * The platform accessibility node provider that hands each query on to a NodeProviderCallback.
 */
final class NodeProviderBridge {

    interface NodeProviderCallback {
        boolean performAction(int id, int action, Bundle arguments);

        List<Object> findAccessibilityNodeInfosByText(String text, int id);

        Object createAccessibilityNodeInfo(int id);

        Object findFocus(int focus);
    }

    static Object createProxy(final NodeProviderCallback callback) {
        return new AccessibilityNodeProvider() {
            @Override
            public AccessibilityNodeInfo createAccessibilityNodeInfo(int id) {
                return (AccessibilityNodeInfo) callback.createAccessibilityNodeInfo(id);
            }

            @Override
            @SuppressWarnings({ "unchecked", "rawtypes" })
            public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int id) {
                return (List) callback.findAccessibilityNodeInfosByText(text, id);
            }

            @Override
            public boolean performAction(int id, int action, Bundle arguments) {
                return callback.performAction(id, action, arguments);
            }

            @Override
            public AccessibilityNodeInfo findFocus(int focus) {
                return (AccessibilityNodeInfo) callback.findFocus(focus);
            }
        };
    }
}
