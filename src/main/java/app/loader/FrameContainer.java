package app.loader;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Adds no behaviour. With only a Context constructor it cannot be inflated from XML, which needs
 * the Context and AttributeSet form.
 */
public final class FrameContainer extends FrameLayout {
    public FrameContainer(Context context) {
        super(context);
    }
}
