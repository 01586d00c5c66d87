/*
 * Static forwards to MotionEvent's multi-pointer accessors. Pointer ids stay stable through a
 * gesture while their indexes can shift; findPointerIndex maps an id to its current index and
 * returns -1 if that pointer is not in the event.
 */
package app.loader;

import android.view.MotionEvent;

class MotionEventHelper {
	public static int findPointerIndex(MotionEvent ev, int pointerId) {
		return ev.findPointerIndex(pointerId);
	}
	
	public static int getPointerId(MotionEvent ev, int pointerIndex) {
		return ev.getPointerId(pointerIndex);
	}
	
	public static float getPointerX(MotionEvent ev, int pointerIndex) {
		return ev.getX(pointerIndex);
	}
	
	public static float getPointerY(MotionEvent ev, int pointerIndex) {
		return ev.getY(pointerIndex);
	}
}
