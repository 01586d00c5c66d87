/*
 * A RelativeLayout that can hold a marker wrapper and its info view, set together through
 * setMarkerWithInfoWindow. On every touch dispatch it first calls isReady on the stored marker, if
 * one is set, and then lets the normal RelativeLayout dispatch decide whether the event is
 * consumed.
 */
package app.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class InfoWindowLayout extends RelativeLayout {
    private RemoteStatusWrapper infoMarker;
    private View infoView;

    public InfoWindowLayout(Context context) {
        super(context);
    }

    public InfoWindowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMarkerWithInfoWindow(RemoteStatusWrapper marker, View view) {
        this.infoMarker = marker;
        this.infoView = view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The boolean from isReady is discarded, so only the call itself matters here. It is
        // skipped until setMarkerWithInfoWindow has stored a marker.
        if (this.infoMarker != null) {
            this.infoMarker.isReady();
        }
        // The method returns exactly what the superclass dispatch returns.
        if (super.dispatchTouchEvent(event)) {
            return true;
        }
        return false;
    }
}
