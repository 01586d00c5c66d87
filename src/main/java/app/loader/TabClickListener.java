package app.loader;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.custom.JSONArray;

/**
 * Tab bar button: the tapped tab becomes the only selected one and its content replaces the shown
 * tab's.
 */
final class TabClickListener implements View.OnClickListener {
    private PageNavigator owner;
    private JSONArray tabs;
    private ArrayList tabViews;
    private LinearLayout pageLayout;

    TabClickListener(PageNavigator owner, JSONArray tabs, ArrayList tabViews, LinearLayout pageLayout) {
        this.owner = owner;
        this.tabs = tabs;
        this.tabViews = tabViews;
        this.pageLayout = pageLayout;
    }

    @Override
    public final void onClick(View view) {
        try {
            for (int i = 0; i < tabViews.size(); i++) {
                ((View) tabViews.get(i)).setPressed(false);
                ((View) tabViews.get(i)).setFocusable(false);
                ((View) tabViews.get(i)).setSelected(false);
            }
            owner.showTab(tabs.getJSONObject(tabViews.indexOf(view)), pageLayout);
            view.setPressed(true);
            view.setFocusable(true);
            view.setSelected(true);
        } catch (Throwable e) {
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                        .invoke(null, view.getContext(), e instanceof Exception ? (Exception) e : new Exception(e));
            } catch (Exception e1) {
                throw new RuntimeException(e1.getCause());
            }
        }
    }
}
