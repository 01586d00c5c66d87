/*
 * Supplies a BaseFlowStep that wraps a given view.
 */
package app.loader;

import android.view.View;

public interface ViewWrapperProvider {
    BaseFlowStep wrap(View view);
}
