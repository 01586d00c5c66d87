package app.loader;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes calls through to bridge and unwraps each BridgeItem into its wrapped object.
 */
class ServiceCallbackAdapter implements ServiceBridgeTypes.ServiceCallback {
    final AccessibilityNodeProviderCompat.Impl callbackSource;
    final AccessibilityNodeProviderCompat bridge;

    ServiceCallbackAdapter(AccessibilityNodeProviderCompat.Impl callbackSource, AccessibilityNodeProviderCompat bridge) {
        this.callbackSource = callbackSource;
        this.bridge = bridge;
    }

    @Override
    public boolean onTransact(int index, int index1, Bundle bundle) {
        return this.bridge.performAction(index, index1, bundle);
    }

    @Override
    public List<Object> getItems(String s, int index) {
        List<BridgeItem> bridgeItems = bridge.findAccessibilityNodeInfosByText(s, index);
        List<Object> objects = new ArrayList<>();
        // The returned list keeps the bridge's order and size.
        for (int idx = 0, len = bridgeItems.size(); idx < len; ++idx) {
            objects.add(bridgeItems.get(idx).getWrapped());
        }
        return objects;
    }

    @Override
    public Object getItem(int index) {
        BridgeItem bridgeItem = this.bridge.createAccessibilityNodeInfo(index);
        // A missing item stays null instead of being unwrapped.
        return null == bridgeItem ? null : bridgeItem.getWrapped();
    }

    @Override
    public Object findFocus(int focus) {
        BridgeItem bridgeItem = this.bridge.findFocus(focus);
        return null == bridgeItem ? null : bridgeItem.getWrapped();
    }
}
