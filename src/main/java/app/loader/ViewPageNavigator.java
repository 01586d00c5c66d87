package app.loader;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.bankmandiri.oobmib.R;

import org.json.custom.JSONObject;

/**
 * Shows pages in a full-size ViewAnimator. The current page's icon and label go to the top banner.
 */
public final class ViewPageNavigator extends PageNavigator {
    public ViewPageNavigator(ViewAnimator ra) throws IllegalAccessException, NoSuchFieldException {
        super(ra, (JSONObject) null, (JSONObject) null);
    }

    /**
     * A helper builds the animator because no statement can run before the super call.
     */
    public ViewPageNavigator(Context context, String t, JSONObject config, boolean encrypt) throws IllegalAccessException, NoSuchFieldException {
        super(
                initContainer(context),
                t,
                config,
                encrypt
        );
    }

    @Override
    protected final void pushPage(JSONObject session, JSONObject css) {
        // With a null session no page is pushed.
        if (session == null) {
            return;
        }
        super.pushPage(session, css);
    }

    @Override
    protected final void buildFormPage(Page page, String condition) throws Throwable {
        super.buildFormPage(page, condition);
        // Left padding is cleared after the base class has built the page, so pages sit flush
        // left. page.view must be a ViewGroup.
        ViewGroup viewGroup = (ViewGroup) page.view;
        viewGroup.setPadding(0, viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
    }

    @Override
    protected final void buildTabPage(Page page, String timestamp) throws Throwable {
        super.buildTabPage(page, timestamp);
        ViewGroup viewGroup = (ViewGroup) page.view;
        viewGroup.setPadding(0, viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
    }

    @Override
    protected final void updateBanner(Page page) {
        // Banner views are found through the container's context, which must be an Activity whose
        // layout holds both ids.
        ImageView img = (ImageView) ((Activity) this.container.getContext()).findViewById(R.id.topBannerImageRight);
        if (page.icon != null) {
            img.setVisibility(View.VISIBLE);
            img.setImageBitmap(page.icon);
        } else {
            img.setVisibility(View.GONE);
        }

        TextView text = (TextView) ((Activity) this.container.getContext()).findViewById(R.id.topBannerTextRight);
        // An empty label hides the text, the same as null.
        if (page.label != null && page.label.length() > 0) {
            text.setText(page.label);
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
    }
}
