package app.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/** The layout inflater's factory that asks a ViewInflater for each view. */
final class ViewInflaterFactory implements LayoutInflater.Factory2 {
    private final ViewInflater inflater;

    ViewInflaterFactory(ViewInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return inflater.createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
