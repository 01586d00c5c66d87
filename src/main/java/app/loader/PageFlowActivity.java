package app.loader;

/**
 * Base of the activities that host a page flow under a themed top banner.
 */
public abstract class PageFlowActivity extends AppContext {

    /** Applies the theme to the banner and the page background. */
    protected abstract void applyTheme();
}
