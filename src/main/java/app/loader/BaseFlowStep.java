/*
 * Abstract contract for one step of a flow. A step is bound to a view with two JSON objects,
 * holding data and state, and is then started. Both bind and start may throw any Throwable, and
 * the step keeps the pages still to come in a Stack.
 */
package app.loader;

import android.view.View;
import android.widget.ViewAnimator;

import java.util.Stack;

import org.json.custom.JSONObject;

public abstract class BaseFlowStep {
   public abstract boolean isReady();

   public abstract boolean isFinished();

   public abstract void reset();

   public abstract Stack<Page> getPendingSteps();

   public abstract ViewAnimator getAnimator();

   public abstract void bind(View view, JSONObject data, JSONObject state) throws Throwable;

   public abstract void start() throws Throwable;

   public abstract void setActive(boolean active);
}
