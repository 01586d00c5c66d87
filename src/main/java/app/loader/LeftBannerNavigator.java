/*
 * Page navigator variant that always reports itself finished and shows each page's icon and label
 * in the left slot of the top banner. updateBanner looks up the banner views in the Activity that
 * hosts the container, so the container's Context must be an Activity. A missing icon or empty
 * label hides the matching view with GONE, so it takes no layout space.
 */
package app.loader;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.bankmandiri.oobmib.R;

import org.json.custom.JSONObject;

public final class LeftBannerNavigator extends PageNavigator {

    public LeftBannerNavigator(ViewAnimator vs, JSONObject js, JSONObject ps) throws IllegalAccessException, NoSuchFieldException {
        super(vs, js, ps);
    }

    @Override
    public final boolean isFinished() {
        return true;
    }

    @Override
    protected final void updateBanner(Page page) {
        // The cast assumes the container was inflated with an Activity Context; any other Context
        // type would throw ClassCastException here.
        ImageView iconLeft = ((Activity) container.getContext()).findViewById(R.id.topBannerImageLeft);
        if (page.icon != null) {
            iconLeft.setVisibility(View.VISIBLE);
            iconLeft.setImageBitmap(page.icon);
        } else {
            iconLeft.setVisibility(View.GONE);
        }
        TextView textLeft = ((Activity) container.getContext()).findViewById(R.id.topBannerTextLeft);
        // Both null and zero-length labels hide the text view.
        if (page.label != null && page.label.length() > 0) {
            textLeft.setText(page.label);
            textLeft.setVisibility(View.VISIBLE);
        } else {
            textLeft.setVisibility(View.GONE);
        }
    }

}
