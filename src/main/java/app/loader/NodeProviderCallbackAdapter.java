/*
 * Adapts an AccessibilityNodeProviderCompat to the NodeProviderCallback interface, turning its
 * BridgeItem results into the wrapped platform objects. performAction is forwarded unchanged.
 * Lookups unwrap each BridgeItem with getWrapped, and a null item stays null instead of being
 * dereferenced. The list lookup builds a new list in the same order as the bridge's results.
 */
package app.loader;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class NodeProviderCallbackAdapter implements NodeProviderBridge.NodeProviderCallback {
    /**
     * Stored with the bridge at construction; none of the callbacks here read it.
     */
    final AccessibilityNodeProviderCompat.Impl callbackSource;
    final AccessibilityNodeProviderCompat bridge;

    NodeProviderCallbackAdapter(AccessibilityNodeProviderCompat.Impl callbackSource, AccessibilityNodeProviderCompat bridge) {
        this.callbackSource = callbackSource;
        this.bridge = bridge;
    }

    @Override
    public boolean performAction(int id, int action, Bundle arguments) {
        return this.bridge.performAction(id, action, arguments);
    }

    @Override
    public List<Object> findAccessibilityNodeInfosByText(String text, int id) {
        // An empty bridge result yields an empty list, not null.
        List<BridgeItem> bridgeItems = bridge.findAccessibilityNodeInfosByText(text, id);
        List<Object> objects = new ArrayList<>();
        // The size is read once, so the loop assumes the bridge list is not changed while it is
        // copied.
        for (int idx = 0, len = bridgeItems.size(); idx < len; ++idx) {
            objects.add(bridgeItems.get(idx).getWrapped());
        }
        return objects;
    }

    @Override
    public Object createAccessibilityNodeInfo(int id) {
        BridgeItem bridgeItem = this.bridge.createAccessibilityNodeInfo(id);
        // The null check keeps an absent node as null for the caller rather than throwing.
        return null == bridgeItem ? null : bridgeItem.getWrapped();
    }

    @Override
    public Object findFocus(int focus) {
        BridgeItem bridgeItem = this.bridge.findFocus(focus);
        return null == bridgeItem ? null : bridgeItem.getWrapped();
    }
}
