/*
 * Casts the node to AccessibilityNodeInfo and returns its view id resource name, which the
 * platform leaves null when it is not available.
 */
package app.loader;

import android.view.accessibility.AccessibilityNodeInfo;

class ViewIdHelper {
	public static String getViewIdResourceName(Object node) {
		return ((AccessibilityNodeInfo)node).getViewIdResourceName();
	}
}
