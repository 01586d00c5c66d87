package app.loader;

import android.view.View;

final class QuickActionClickListener implements View.OnClickListener {
    
    private MainTabActivity.TabContentActivity screen;
    
    QuickActionClickListener(MainTabActivity.TabContentActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View button) {
        // show reads arrowPosition, so it must be set before the call.
        screen.quickAction.arrowPosition = 6;
        screen.quickAction.show(button);
    }
}
