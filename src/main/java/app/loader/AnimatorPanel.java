package app.loader;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import org.json.custom.JSONObject;

public final class AnimatorPanel extends PageNavigator {

    public AnimatorPanel(
            Context context,
            String endpoint,
            JSONObject jsonObj,
            boolean isRegular) throws IllegalAccessException, NoSuchFieldException {
        // createAnimator is static because an instance method cannot run before super() returns.
        super(createAnimator(context), endpoint, jsonObj, isRegular);
    }

    @Override
    protected final void updateBanner(Page page) {
    }

    private static ViewAnimator createAnimator(Context context) {
        ViewAnimator animator = new ViewAnimator(context);
        animator.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return animator;
    }
}
