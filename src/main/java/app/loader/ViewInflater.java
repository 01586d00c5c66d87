/*
 * Contract for producing a View from a name, a context, an attribute set and a given view.
 */
package app.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface ViewInflater {

    View createView(View view, String name, Context ctx, AttributeSet attributesSet);

}
