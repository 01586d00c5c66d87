/*
 * Static pass-throughs that take an accessibility node typed as Object, cast it to
 * AccessibilityNodeInfo and call the platform method of the same name, so callers can hold nodes
 * as plain Objects. The getters return the node's values unchanged. addAction and the two setters
 * change the node in place.
 */
package app.loader;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Every method casts its argument, so passing anything other than an AccessibilityNodeInfo throws
 * ClassCastException at the call.
 */
class AccessibilityNodeInfoHelper {
	public static void addAction(Object node, int action) {
		((AccessibilityNodeInfo)node).addAction(action);
	}
	
	/**
	 * Returns the node's action bitmask, the set of flags that addAction adds to.
	 */
	public static int getActions(Object node) {
		return ((AccessibilityNodeInfo)node).getActions();
	}
	
	/**
	 * Writes into the caller's Rect instead of returning a new one; the coordinates are relative
	 * to the parent node.
	 */
	public static void getBoundsInParent(Object node, Rect rect) {
		((AccessibilityNodeInfo)node).getBoundsInParent(rect);
	}

	/**
	 * Fills the given Rect like getBoundsInParent, but in screen coordinates.
	 */
	public static void getBoundsInScreen(Object node, Rect rect) {
		((AccessibilityNodeInfo)node).getBoundsInScreen(rect);
	}

	public static CharSequence getClassName(Object node) {
		return ((AccessibilityNodeInfo)node).getClassName();
	}
	
	public static CharSequence getContentDescription(Object node) {
		return ((AccessibilityNodeInfo)node).getContentDescription();
	}

	public static CharSequence getPackageName(Object node) {
		return ((AccessibilityNodeInfo)node).getPackageName();
	}

	public static CharSequence getText(Object node) {
		return ((AccessibilityNodeInfo)node).getText();
	}
	
	public static boolean isCheckable(Object node) {
		return ((AccessibilityNodeInfo)node).isCheckable();
	}

	public static boolean isChecked(Object node) {
		return ((AccessibilityNodeInfo)node).isChecked();
	}
	
	public static boolean isClickable(Object node) {
		return ((AccessibilityNodeInfo)node).isClickable();
	}
	
	public static boolean isEnabled(Object node) {
		return ((AccessibilityNodeInfo)node).isEnabled();
	}
	
	public static boolean isFocusable(Object node) {
		return ((AccessibilityNodeInfo)node).isFocusable();
	}
	
	public static boolean isFocused(Object node) {
		return ((AccessibilityNodeInfo)node).isFocused();
	}
	
	public static boolean isLongClickable(Object node) {
		return ((AccessibilityNodeInfo)node).isLongClickable();
	}
	
	public static boolean isPassword(Object node) {
		return ((AccessibilityNodeInfo)node).isPassword();
	}
	
	public static boolean isScrollable(Object node) {
		return ((AccessibilityNodeInfo)node).isScrollable();
	}
	
	public static boolean isSelected(Object node) {
		return ((AccessibilityNodeInfo)node).isSelected();
	}
	
	public static void setClassName(Object node, CharSequence className) {
		((AccessibilityNodeInfo)node).setClassName(className);
	}
	
	public static void setScrollable(Object node, boolean scrollable) {
		((AccessibilityNodeInfo)node).setScrollable(scrollable);
	}
}
