package app.loader;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;

import org.json.custom.JSONObject;

/**
 * A table whose rows are grouped on every layout pass. Each visible row gets a position code
 * before the normal layout: 0 alone, 1 first, 2 last, 3 middle.
 */
public final class TokenListLayout extends TableLayout {

    private boolean compact;

    public TokenListLayout(Context context, boolean compact) {
        this(context);
        this.compact = compact;
    }

    public TokenListLayout(Context context) {
        super(context);
        // Column 1 takes the spare width and may also shrink when space is short.
        this.setColumnStretchable(1, true);
        this.setColumnShrinkable(1, true);
        this.compact = false;
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            int childCount = getChildCount();
            // the current row opens a new group
            boolean isFirst = true;
            // the current row closes its group
            boolean isLast = false;
            for (int index = 0; index < childCount; index++) {
                // Every child must implement ViewStateInfo, and every styled child must be a
                // TokenItemView, or the casts throw.
                ViewStateInfo child = (ViewStateInfo) getChildAt(index);
                // Separators and ungrouped rows (titles, grids) are not styled. They break the
                // group, so the next row opens a new one.
                if (!child.isSeparator() && !child.isUngrouped()) {
                    // skip the following rows that are gone
                    for (; index < childCount - 1 && ((ViewStateInfo) getChildAt(index + 1)).getVisibility() == View.GONE; index++) {
                    }
                    // The row closes its group when it is the last visible row, or when the next
                    // row is a separator, ungrouped or standalone.
                    if (index < childCount - 1) {
                        ViewStateInfo next = (ViewStateInfo) getChildAt(index + 1);
                        if (!next.isSeparator() && !next.isUngrouped()) {
                            if (next.isStandalone()) {
                                isLast = true;
                            }
                        } else {
                            isLast = true;
                        }
                    } else {
                        isLast = true;
                    }
                    if (isFirst) {
                        // The row both opens and closes a group, so it gets code 0.
                        if (isLast) {
                            if (child.hasJsonData()) {
                                TokenItemView itemView = (TokenItemView) child;
                                JSONObject object = child.getJsonData();
                                boolean isCompact = compact;
                                try {
                                    Object[] args = new Object[]{itemView, 0, object, isCompact};
                                    ReflectionLoader.loadClass("o.\ufee8")
                                            .getMethod("\u02ca", TokenItemView.class, Integer.TYPE, JSONObject.class, Boolean.TYPE)
                                            .invoke(null, args);
                                } catch (Throwable throwable) {
                                    throw throwable.getCause();
                                }
                            } else {
                                TokenItemView itemView = (TokenItemView) child;
                                boolean isCompact = compact;
                                try {
                                    Object[] args = new Object[]{itemView, 0, isCompact};
                                    ReflectionLoader.loadClass("o.\ufee8")
                                            .getMethod("\u02ca", TokenItemView.class, Integer.TYPE, Boolean.TYPE)
                                            .invoke(null, args);
                                } catch (Throwable throwable) {
                                    throw throwable.getCause();
                                }
                            }
                            isLast = false;
                            isFirst = false;
                        } else if (child.hasJsonData()) {
                            // A standalone row with JSON data receives no code and lets the next
                            // row open a new group.
                            if (child.isStandalone()) {
                                isFirst = true;
                            } else {
                                isFirst = false;
                                TokenItemView itemView = (TokenItemView) child;
                                JSONObject object = child.getJsonData();
                                boolean isCompact = compact;
                                try {
                                    Object[] args = new Object[]{itemView, 1, object, isCompact};
                                    ReflectionLoader.loadClass("o.\ufee8")
                                            .getMethod("\u02ca", TokenItemView.class, Integer.TYPE, JSONObject.class, Boolean.TYPE)
                                            .invoke(null, args);
                                } catch (Throwable throwable) {
                                    throw throwable.getCause();
                                }
                            }
                        } else {
                            isFirst = false;
                            TokenItemView itemView = (TokenItemView) child;
                            boolean isCompact = compact;
                            try {
                                Object[] args = new Object[]{itemView, 1, isCompact};
                                ReflectionLoader.loadClass("o.\ufee8")
                                        .getMethod("\u02ca", TokenItemView.class, Integer.TYPE, Boolean.TYPE)
                                        .invoke(null, args);
                            } catch (Throwable throwable) {
                                throw throwable.getCause();
                            }
                        }
                    } else if (isLast) {
                        if (child.hasJsonData()) {
                            if (child.isStandalone()) {
                                isFirst = true;
                            } else {
                                isFirst = false;
                                TokenItemView itemView = (TokenItemView) child;
                                JSONObject object = child.getJsonData();
                                boolean isCompact = compact;
                                try {
                                    Object[] args = new Object[]{itemView, 2, object, isCompact};
                                    ReflectionLoader.loadClass("o.\ufee8")
                                            .getMethod("\u02ca", TokenItemView.class, Integer.TYPE, JSONObject.class, Boolean.TYPE)
                                            .invoke(null, args);
                                } catch (Throwable throwable) {
                                    throw throwable.getCause();
                                }
                            }
                        } else {
                            TokenItemView itemView = (TokenItemView) child;
                            boolean isCompact = compact;
                            try {
                                Object[] args = new Object[]{itemView, 2, isCompact};
                                ReflectionLoader.loadClass("o.\ufee8")
                                        .getMethod("\u02ca", TokenItemView.class, Integer.TYPE, Boolean.TYPE)
                                        .invoke(null, args);
                                isLast = false;
                            } catch (Throwable throwable) {
                                throw throwable.getCause();
                            }
                        }
                    } else if (child.hasJsonData()) {
                        TokenItemView itemView = (TokenItemView) child;
                        JSONObject object = child.getJsonData();
                        boolean isCompact = compact;
                        try {
                            Object[] args = new Object[]{itemView, 3, object, isCompact};
                            ReflectionLoader.loadClass("o.\ufee8")
                                    .getMethod("\u02ca", TokenItemView.class, Integer.TYPE, JSONObject.class, Boolean.TYPE)
                                    .invoke(null, args);
                        } catch (Throwable throwable) {
                            throw throwable.getCause();
                        }
                    } else {
                        TokenItemView itemView = (TokenItemView) child;
                        boolean isCompact = compact;
                        try {
                            Object[] args = new Object[]{itemView, 3, isCompact};
                            ReflectionLoader.loadClass("o.\ufee8")
                                    .getMethod("\u02ca", TokenItemView.class, Integer.TYPE, Boolean.TYPE)
                                    .invoke(null, args);
                        } catch (Throwable throwable) {
                            throw throwable.getCause();
                        }
                    }
                } else {
                    isFirst = true;
                }
            }
            // Codes are applied before the table positions its rows.
            super.onLayout(changed, l, t, r, b);
        } catch (Throwable thrown) {
            // onLayout cannot declare checked throwables, so they are rethrown unchecked.
            throw rethrow(thrown);
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
