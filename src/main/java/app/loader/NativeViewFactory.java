package app.loader;

import android.view.View;

/**
 * Builds a native page: the page's name is the FormAction class, which gets the page definition.
 */
final class NativeViewFactory implements ViewTarget {
    private PageNavigator owner;
    private Page page;

    NativeViewFactory(PageNavigator owner, Page page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public final View createView() throws Throwable {
        FormAction action = (FormAction) ReflectionLoader.loadClass(page.source).newInstance();
        return action.createView(owner.container.getContext(), page.definition);
    }
}
