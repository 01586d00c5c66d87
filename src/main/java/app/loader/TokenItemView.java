/*
 * A table row that lists items built from text cells, styled or spanned text, an optional leading
 * bitmap and an optional caret drawn at the trailing edge. Static factories create a row, add at
 * most one text cell, set padding from integer fields read through reflection from a helper class,
 * and may turn on the caret. addTextCell and addTextCellFromArray grow a row by moving its single
 * first cell into a vertical LinearLayout when a second cell arrives. onDraw reads leadingImage
 * and the caret flags that the setters fill, and inlineId both reports the position and shifts the
 * row during measure and layout.
 */
package app.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

public final class TokenItemView extends TableRow implements ViewStateInfo {
	/**
	 * Delta table read by decryptString. Callers also pick the key, length and offset arguments
	 * from entries of this same table, so editing any entry changes every string built from it.
	 */
	private static final byte[] encodedBytes = {31, -25, -56, 19, -9, -2, 1, 12, -7, 1, 14, 2, 9, 6, -15, 13, 13, -3, -8, 4, -12, 6, -2, 14};
	public int inlineId;
	private JSONObject data;
	/**
	 * title is reported by isUngrouped, separator by isSeparator, clickable by hasClickListener,
	 * redrawBackground by hasJsonData and redrawPending by isStandalone. The two caret kind flags
	 * choose which caret overload onDraw calls.
	 */
	private boolean drawCaret, redrawBackground, redrawPending, title, separator, clickable, hasImageCaret, hasColorCaret;
public boolean hasChildren;
	private Bitmap leadingImage, caretImage, caretImageSelected;
	private int caretColor, caretColorSelected;
	/**
	 * -2 marks a color as unset: setBackgroundColor skips the framework call for it, and
	 * setDrawCaretColor treats a parsed -2 as no caret color.
	 */
	public int backgroundColor = -2;

	public TokenItemView(Context context) {
		super(context);
	}

	@Override
	public final void setOnClickListener(View.OnClickListener listener) {
		// Follows the listener passed here, not View's own clickable state; passing null sets it
		// back to false.
		clickable = (listener != null);
		super.setOnClickListener(listener);
	}

	@Override
	public final boolean hasClickListener() {
		return clickable;
	}

	public final void setTitle(boolean isTitle) {
		title = isTitle;
	}

	public final void setSeparator(boolean isSeparator) {
		separator = isSeparator;
	}

	@Override
	public final boolean isUngrouped() {
		return title;
	}

	@Override
	public final boolean isSeparator() {
		return separator;
	}

	/**
	 * Stores the caret flag and, once the row has children, resets the right padding of the last
	 * child so its text stays clear of the caret. When the row is still empty only the flag is
	 * kept; addTextCell and the factories call this again after adding a cell, which is when the
	 * padding takes effect. Any right padding the child had before is replaced.
	 */
	public final void setDrawCaret(boolean draw) throws IllegalAccessException, NoSuchFieldException {
		drawCaret = draw;
		if (getChildCount() == 0) return;
		final View childView = getChildAt(getChildCount() - 1);

		final int rightPadding = (draw ? (ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null) + (ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) * 3)) : (ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null) + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null)));
		childView.setPadding(childView.getPaddingLeft(), childView.getPaddingTop(), rightPadding, childView.getPaddingBottom());
	}

/**
 * Forwards -1 for both the width and the height to the four-argument overload.
 */
public final void setDrawCaretImage(String caretImage, String caretImageSelected) throws Throwable {
		setDrawCaretImage(caretImage, caretImageSelected, -1, -1);
}
/**
 * Loads the plain and selected caret bitmaps with the same helper method that loads leading
 * images, then pads the last child. Only a non-null plain bitmap turns on the image caret, which
 * onDraw prefers over the color and default carets.
 */
public final void setDrawCaretImage(String caretImage, String caretImageSelected, int width, int height) throws Throwable {
		final Context context = getContext();

		try {
			this.caretImage = (Bitmap) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Context.class, String.class, String.class, int.class, int.class).invoke(null, context, decryptString(-encodedBytes[14], encodedBytes[11], -encodedBytes[8]), caretImage, width, height);
		} catch (Throwable e) {
			// Rethrows the cause of the reflective call's failure so the helper's own exception
			// reaches the caller.
			throw e.getCause();
		}

		try {
			this.caretImageSelected = (Bitmap) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Context.class, String.class, String.class, int.class, int.class).invoke(null, context, decryptString(-encodedBytes[14], encodedBytes[11], -encodedBytes[8]), caretImageSelected, width, height);
		} catch (Throwable e) {
			throw e.getCause();
		}

		// Only the unselected bitmap decides here; the selected one may still be null.
		if (this.caretImage != null) {
			hasImageCaret = drawCaret = true;

			if (getChildCount() == 0) return;
			final View childView = getChildAt(getChildCount() - 1);

			final int rightPadding = (hasImageCaret ? (this.caretImage.getWidth() + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null)) : (ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null) + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null)));
			childView.setPadding(childView.getPaddingLeft(), childView.getPaddingTop(), rightPadding, childView.getPaddingBottom());
			return;
		}

		if (getChildCount() == 0) return;
		final View childView = getChildAt(getChildCount() - 1);
		childView.setPadding(childView.getPaddingLeft(), childView.getPaddingTop(), childView.getPaddingRight() + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), childView.getPaddingBottom());
}

	/**
	 * Parses both color strings through a helper method into ints. The color caret is enabled only
	 * when the plain color is not the -2 marker and neither string is empty; setDrawCaret(true)
	 * then applies the caret padding. Both fields are written even when the caret stays off.
	 */
	public final void setDrawCaretColor(String caretColor, String caretColorSelected) throws Throwable {
		try {
			this.caretColor = (Integer) ReflectionLoader.loadClass("o.\u1484").getMethod("\u141d", String.class).invoke(null, caretColor);
		} catch (Throwable e) {
			throw e.getCause();
		}

		try {
			this.caretColorSelected = (Integer) ReflectionLoader.loadClass("o.\u1484").getMethod("\u141d", String.class).invoke(null, caretColorSelected);
		} catch (Throwable e) {
			throw e.getCause();
		}

		if (this.caretColor != -2 && !caretColor.equals("") && !caretColorSelected.equals("")) {
			hasColorCaret = true;
			setDrawCaret(true);
		} else {
			if (getChildCount() == 0) return;
			final View childView = getChildAt(getChildCount() - 1);
			// Sets the padding to the values it already has.
			childView.setPadding(childView.getPaddingLeft(), childView.getPaddingTop(), childView.getPaddingRight(), childView.getPaddingBottom());
		}
	}

	@Override
	public final void setBackgroundColor(int color) {
		backgroundColor = color;
		if (color != -2) super.setBackgroundColor(color);
	}

	private void applyLeadingPadding(View view) throws IllegalAccessException, NoSuchFieldException {
		if (leadingImage == null) {
			view.setPadding(0, 0, getPaddingRight() + ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), 0);
		} else {
			setMinimumHeight(leadingImage.getHeight() + (ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) << 1));
			view.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) + leadingImage.getWidth(), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
		}
	}

	/**
	 * Adds one styled text cell. With no children the cell becomes the first cell, spanning two
	 * columns. When the only child is a TextView it is moved into a new vertical LinearLayout that
	 * takes its place, and the new cell is appended below it. When the only child is already that
	 * LinearLayout, the new cell is just appended.
	 */
	public final void addTextCell(Serializable text, JSONObject format, TextStyle style, int alignment) throws Throwable {
		final int count = getChildCount();
		if (count == 0) { // Add first cell
			final StyledTextView firstCell = createStyledText(getContext(), text, format, style);
			firstCell.setIncludeFontPadding(false);

			applyLeadingPadding(firstCell);

			final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			// The alignment keeps vertical centering: Gravity.RIGHT (5) OR CENTER_VERTICAL (16)
			// gives 21.
			if (alignment != 0) lp.gravity = (alignment | Gravity.CENTER_VERTICAL);
			else lp.gravity = Gravity.CENTER_VERTICAL;

			lp.span = 2;
			addView(firstCell, lp);

			// Applies the caret padding now that a last child exists.
			if (drawCaret) setDrawCaret(true);
		} else {
			View containerView;

			if (count == 1) { // Restructure contents to include two cells inside a linear layout to be able to add a new cell
				containerView = getChildAt(0);
			} else {
				containerView = null;
			}

			LinearLayout containerLayout;

			if (containerView instanceof TextView) {
				containerLayout = new LinearLayout(getContext());
				// Lets pressed and selected states reach the nested text views so their color
				// state lists react.
				containerLayout.setDuplicateParentStateEnabled(true);
				containerLayout.setOrientation(LinearLayout.VERTICAL);

				// The first cell's TableRow parameters are kept so the container takes over its
				// span and gravity.
				final LayoutParams tlp = (LayoutParams) containerView.getLayoutParams();

				final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				// The alignment of this call, not of the first call, now positions the original
				// cell inside the layout.
				if (alignment != 0) lp.gravity = (alignment | Gravity.CENTER_VERTICAL);
				else lp.gravity = Gravity.CENTER_VERTICAL;

				containerView.setLayoutParams(lp);
				// The leading padding moves to the container below, so the cell's own padding is
				// cleared.
				containerView.setPadding(0, 0, 0, 0);

				// Removal must come first: a view can have only one parent, and addView throws
				// IllegalStateException for a view that still has one.
				removeView(containerView);

				containerLayout.addView(containerView);

				applyLeadingPadding(containerLayout);

				addView(containerLayout, tlp);

				// The container is now the last child, so the caret padding is set on it.
				if (drawCaret) setDrawCaret(true);
			} else {
				containerLayout = (LinearLayout) containerView;
			}

			final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// Cells after the first get default LinearLayout parameters with no alignment gravity.
			final StyledTextView latestTextCell = createStyledText(getContext(), text, format, style);
			containerLayout.addView(latestTextCell, llp);
		}
	}

	/**
	 * Same three cases as addTextCell, but every cell is spanned text built by createSpannedText
	 * from a JSON array format and the genNames object, and the alignment is also passed into the
	 * spanned text.
	 */
	public final void addTextCellFromArray(Serializable text, JSONArray format, JSONObject genNames, TextStyle style, int alignment) throws Throwable {
		final int count = getChildCount();

		if (count == 0) { // Add first cell
			final StyledTextView firstCell = createSpannedText(getContext(), text, format, genNames, style, alignment);
			firstCell.setIncludeFontPadding(false);

			applyLeadingPadding(firstCell);

			final LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			if (alignment != 0) lp.gravity = (alignment | Gravity.CENTER_VERTICAL);
			else lp.gravity = Gravity.CENTER_VERTICAL;

			lp.span = 2;
			addView(firstCell, lp);

			if (drawCaret) setDrawCaret(true);
		} else {
			View containerView;

			if (count == 1) { // Restructure contents to include two cells inside a linear layout to be able to add a new cell
				containerView = getChildAt(0);
			} else {
				containerView = null;
			}

			LinearLayout containerLayout;

			if (containerView instanceof TextView) {
				containerLayout = new LinearLayout(getContext());
				containerLayout.setDuplicateParentStateEnabled(true);
				containerLayout.setOrientation(LinearLayout.VERTICAL);

				final LayoutParams tlp = (LayoutParams) containerView.getLayoutParams();

				final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

				if (alignment != 0) lp.gravity = (alignment | Gravity.CENTER_VERTICAL);
				else lp.gravity = Gravity.CENTER_VERTICAL;

				containerView.setLayoutParams(lp);
				containerView.setPadding(0, 0, 0, 0);

				removeView(containerView);

				containerLayout.addView(containerView);

				applyLeadingPadding(containerLayout);

				addView(containerLayout, tlp);

				if (drawCaret) setDrawCaret(true);
			} else {
				containerLayout = (LinearLayout) containerView;
			}

			final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			final StyledTextView latestTextCell = createSpannedText(getContext(), text, format, genNames, style, alignment);
			containerLayout.addView(latestTextCell, llp);
		}
	}

	public static TokenItemView createTitleRow(Context context, String row, String faIcon) throws Throwable {
		final TokenItemView assetTitleRow = createFullRow(context, row, null, null, faIcon, new TextStyle(null, decryptString(encodedBytes[7], encodedBytes[6] - 1, encodedBytes[6] - 1), -1.0f, Color.GRAY, Color.GRAY), false);
		final TextView titleView = (TextView) assetTitleRow.getChildAt(0);

		try {
			ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class).invoke(null, context, titleView);
		} catch (Throwable e) {
			throw e.getCause();
		}

		assetTitleRow.setTitle(true);
		assetTitleRow.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);

		return assetTitleRow;
	}

	public static TokenItemView createSeparatorRow(Context context) throws IllegalAccessException, NoSuchFieldException {
		final TokenItemView row = new TokenItemView(context);

		row.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
		row.setSeparator(true);

		return row;
	}

	/**
	 * The given string becomes the only text cell, with no leading image and the caret on.
	 */
	public static TokenItemView createCenteredRow(Context context, String row) throws Throwable {
		final TokenItemView td = createFullRow(context, null, null, null, row, null, true);
		((LayoutParams) td.getChildAt(0).getLayoutParams()).gravity |= Gravity.CENTER_VERTICAL;

		return td;
	}

	public static TokenItemView createRow(Context context, TextView leftTextView, View rightView, boolean draw) throws IllegalAccessException, NoSuchFieldException {
		final TokenItemView row = new TokenItemView(context);

		if (leftTextView != null) row.addView(leftTextView);
		if (rightView != null) row.addView(rightView);
		row.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));

		if (draw) row.setClickable(true);

		return row;
	}

	/**
	 * Every element of views is cast to View, so any other element throws ClassCastException. draw
	 * only sets the row clickable.
	 */
	public static TokenItemView createRowFromList(Context context, StyledTextView leftTextView, ArrayList views, boolean draw) throws IllegalAccessException, NoSuchFieldException {
		final TokenItemView row = new TokenItemView(context);

		if (leftTextView != null) row.addView(leftTextView);
		if (views != null) {
			for (int i = 0; i < views.size(); ++i) {
				row.addView((View) views.get(i));
			}
		}
		row.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));

		if (draw) row.setClickable(true);

		return row;
	}

	/**
	 * leftView must be non-null, since ViewGroup.addView rejects a null child with
	 * IllegalArgumentException.
	 */
	public static TokenItemView createViewRow(Context context, View leftView) throws IllegalAccessException, NoSuchFieldException {
		final TokenItemView row = new TokenItemView(context);

		row.addView(leftView);
		row.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));

		return row;
	}

	/**
	 * Passes a null image size, so createFullRow asks the helper for the default dimensions.
	 */
	public static TokenItemView createCaretRow(Context context, String leftRow, String leadingImagePath, String caretText, TextStyle rightTextStyle, boolean draw) throws Throwable {
		return createFullRow(context, leftRow, leadingImagePath, null, caretText, rightTextStyle, draw);
	}

	public static TokenItemView createFullRow(Context context, String leftRow, String leadingImagePath, Point imageSize, String caretText, TextStyle rightTextStyle, boolean draw) throws Throwable {
		final TokenItemView row = new TokenItemView(context);

		final String path = (leadingImagePath == null) ? null : leadingImagePath.toString();

		int imageWidth;
		if (imageSize != null) {
			imageWidth = imageSize.x;
		} else {
			try {
				imageWidth = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 35.0f);
			} catch (Throwable e) {
				throw e.getCause();
			}
		}
		int imageHeight;
		if (imageSize != null) {
			imageHeight = imageSize.y;
		} else {
			try {
				imageHeight = (Integer) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", float.class).invoke(null, 35.0f);
			} catch (Throwable e) {
				throw e.getCause();
			}
		}

		try {
			row.leadingImage = (Bitmap) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Context.class, String.class, String.class, int.class, int.class).invoke(null, context, leftRow, path, imageWidth, imageHeight);
		} catch (Throwable e) {
			throw e.getCause();
		}

		// With null or empty text the row stays childless, but a leading bitmap still sets the
		// minimum height.
		if (caretText != null && caretText.length() > 0) {
			if (rightTextStyle == null) {
				try {
					rightTextStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u037a", Context.class).invoke(null, context);
				} catch (Throwable e) {
					throw e.getCause();
				}
			}

			final TextView textView = createTextView(context, caretText, rightTextStyle);

			if (row.leadingImage == null) {
				textView.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null) + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
			} else {
				row.setMinimumHeight(row.leadingImage.getHeight() + (ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) << 1));
				textView.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) + row.leadingImage.getWidth(), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null) + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
			}

			// Unlike addTextCell, this cell fills the row's width.
			final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.span = 2;

			row.addView(textView, layoutParams);
		} else {
			if (row.leadingImage != null) {
				row.setMinimumHeight(row.leadingImage.getHeight() + (ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) << 1));
			}
		}
		row.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));

		if (draw) row.setDrawCaret(true);

		return row;
	}

	// Creates a row with a leading image and a styled text cell built from text and its JSON format
	public static TokenItemView createJsonRow(Context context, String leftRow, String leadingImagePath, Serializable text, JSONObject format, TextStyle textStyle, boolean draw) throws Throwable {
		final TokenItemView row = new TokenItemView(context);

		final int imageWidth = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cf").getInt(null);
		final int imageHeight = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cf").getInt(null);

		try {
			row.leadingImage = (Bitmap) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Context.class, String.class, String.class, int.class, int.class).invoke(null, context, leftRow, leadingImagePath, imageWidth, imageHeight);
		} catch (Throwable e) {
			throw e.getCause();
		}

		if (text != null) {
			final TextView textView = createStyledText(context, text, format, textStyle);

			if (row.leadingImage == null) {
				textView.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
			} else {
				row.setMinimumHeight(row.leadingImage.getHeight() + (ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) << 1));
				textView.setPadding((ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) << 1) + row.leadingImage.getWidth(), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
			}

			final LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.span = 2;

			row.addView(textView, layoutParams);

		}

		// The bottom padding is 3 pixels larger than the other sides.
		row.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null) + 3);

		if (draw) row.setDrawCaret(true);

		return row;
	}

	public static StyledTextView createStyledText(Context context, Serializable text, JSONObject format, TextStyle textStyle) throws Throwable {
		final StyledTextView textView = new StyledTextView(context, text, format);
		textView.setTextSize(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ce").getFloat(null));
		textView.setTypeface(Typeface.DEFAULT);

		int textColor = android.graphics.Color.BLACK, highlightColor = android.graphics.Color.BLACK;

		if (textStyle != null) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize - 2.0f);
			textView.setTypeface(textStyle.typeface);
			textColor = textStyle.color;
			highlightColor = textStyle.backgroundColor;
		} else {
			textView.setTypeface(Typeface.DEFAULT_BOLD);
		}

		final ColorStateList colors;
		try {
			colors = (ColorStateList) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", int.class, int.class).invoke(null, textColor, highlightColor);
		} catch (Throwable e) {
			throw e.getCause();
		}
		textView.setTextColor(colors);
		textView.setDuplicateParentStateEnabled(true);
		return textView;
	}

	/**
	 * Chooses an alignment name for the spanned-text helper: one built string for exactly
	 * Gravity.RIGHT, one for exactly Gravity.CENTER, and a third for any other value, including 0
	 * and CENTER_HORIZONTAL.
	 */
	private static StyledTextView createSpannedText(Context context, Serializable text, JSONArray format, JSONObject genNames, TextStyle textStyle, int alignment) throws Throwable {
		String alignmentName;
		switch (alignment) {
			case Gravity.RIGHT:
				alignmentName = decryptString(encodedBytes[6] - 1, encodedBytes[6], 16);
				break;
			case Gravity.CENTER:
				alignmentName = decryptString(-encodedBytes[8], encodedBytes[11], encodedBytes[6]);
				break;
			default: {
				// The default string's arguments come from table entry 19: length is that entry
				// minus 4, and the offset ORs the length with 0xa.
				final int start = encodedBytes[19];
				final int length = start - 4;
				alignmentName = decryptString(start, length, length | 0xa);
				break;
			}
		}
		SpannableString spannable;
		try {
			// text is the receiver of this instance method, so it must be an object of that helper
			// class rather than a plain string.
			spannable = (SpannableString) ReflectionLoader.loadClass("o.\u0268$if").getMethod("\u02ca", JSONObject.class, JSONArray.class, TextStyle.class, String.class).invoke(text, genNames, format, textStyle, alignmentName);
		} catch (Throwable e) {
			throw e.getCause();
		}
		
final StyledTextView textView = new StyledTextView(context, spannable);
		// Lets the cell follow the row's pressed and selected state.
		textView.setDuplicateParentStateEnabled(true);
		return textView;
	}

	public final void setInlineId(int inlineId) {
		this.inlineId = inlineId;
	}

	@Override
	public final int getPosition() {
		return inlineId;
	}

	public final void setHasChildren(boolean hasChildren) {
		this.hasChildren = hasChildren;
	}

	public static TextView createTextView(Context context, String text, TextStyle textStyle) throws Throwable {
		final TextView textView = new TextView(context);
		textView.setText(text);
		textView.setTypeface(Typeface.DEFAULT);

		int textColor = android.graphics.Color.BLACK, highlightColor = android.graphics.Color.BLACK;

		if (textStyle != null) {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize - 2.0f);
			textColor = textStyle.color;
			highlightColor = textStyle.backgroundColor;
			textView.setTypeface(textStyle.typeface);
		} else {
			textView.setTextSize(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ce").getFloat(null));
			textView.setTypeface(Typeface.DEFAULT_BOLD);
		}

		final ColorStateList colors;
		try {
			colors = (ColorStateList) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", int.class, int.class).invoke(null, textColor, highlightColor);
		} catch (Throwable e) {
			throw e.getCause();
		}
		textView.setTextColor(colors);
		textView.setDuplicateParentStateEnabled(true);
		return textView;
	}

	public static TokenItemView createTextRow(Context context, String leftDetails, TextStyle textStyle) throws Throwable {
		final TokenItemView row = new TokenItemView(context);
		if (leftDetails != null && leftDetails.length() > 0) {
			final TextView leftDetailsTextView = createTextView(context, leftDetails, textStyle);
			leftDetailsTextView.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null) + ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);

			final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.span = 2;

			row.addView(leftDetailsTextView, layoutParams);
		}

		return row;
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(getMeasuredWidth() - (inlineId * ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null)), getMeasuredHeight());
		} catch (Throwable undeclaredException) {
			// Lets checked reflection exceptions escape a framework method that cannot declare
			// them.
			throw rethrowUnchecked(undeclaredException);
		}
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		try {
			super.onLayout(changed, l, t, r, b);
			// Runs after the superclass has positioned the children, moving the whole row.
			offsetLeftAndRight(inlineId * ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
		} catch (Throwable undeclaredException) {
			throw rethrowUnchecked(undeclaredException);
		}
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);

			if (leadingImage != null) {
				final int spaceMultiplier = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null);
				final int imageHeightDiff = ((getHeight() - leadingImage.getHeight()) >> 1);
				canvas.drawBitmap(leadingImage, spaceMultiplier, imageHeightDiff, null);
			}

			if (drawCaret) {
				// The image caret takes precedence over the color caret, and the default caret is
				// drawn only when neither is set.
				if (hasImageCaret) {
					try {
						ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, Bitmap.class, Bitmap.class, boolean.class, boolean.class, int.class, int.class, Canvas.class).invoke(null, getContext(), caretImage, caretImageSelected, isSelected(), isPressed(), getWidth(), getHeight(), canvas);
					} catch (Throwable e) {
						throw e.getCause();
					}
				} else if (hasColorCaret) {
					try {
						ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, int.class, int.class, boolean.class, boolean.class, int.class, int.class, int.class, Canvas.class).invoke(null, getContext(), caretColor, caretColorSelected, isSelected(), isPressed(), getWidth(), getHeight(), getPaddingRight(), canvas);
					} catch (Throwable e) {
						throw e.getCause();
					}
				} else {
					try {
						ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, boolean.class, boolean.class, int.class, int.class, int.class, Canvas.class).invoke(null, getContext(), isSelected(), isPressed(), getWidth(), getHeight(), getPaddingRight(), canvas);
					} catch (Throwable e) {
						throw e.getCause();
					}
				}
			}
		} catch (Throwable undeclaredException) {
			throw rethrowUnchecked(undeclaredException);
		}
	}

	/**
	 * Stores two flags that hasJsonData and isStandalone report back.
	 */
	public final void setReDrawBackground(boolean redrawBg, boolean redrawPending) {
		redrawBackground = redrawBg;
		this.redrawPending = redrawPending;
	}

	public final void setData(JSONObject data) {
		// Keeps the reference passed in; getJsonData returns that same object.
		this.data = data;
	}

	@Override
	public final boolean isStandalone() {
		return redrawPending;
	}

	@Override
	public final boolean hasJsonData() {
		return redrawBackground;
	}

	@Override
	public final JSONObject getJsonData() {
		return data;
	}

	// Builds a string from a start value and the byte deltas stored in the encoded table
private static String decryptString(int key, int length, int offset) {
		// Writes length plus 4 bytes. The first byte is offset plus 98, and each later byte adds
		// the next table entry, starting at index key plus 4. Example: key 0 and length 1 give 5
		// bytes, built from entries 4 through 7. Those indices must stay inside the 24-entry
		// table.
		byte copyBytes[] = new byte[length+4];
		int currentOffset = offset+98;

		for (int i = 0, index = key+4; ; ++i) {
			// The cast keeps the low 8 bits, so the running sum wraps modulo 256.
			copyBytes[i] = (byte) currentOffset;
			// The loop stops after the last byte, before reading a delta it would not use.
			if (i == copyBytes.length-1) break;
			currentOffset += encodedBytes[index];
			++index;
		}

		// With a high byte of 0, this String constructor maps each byte to the character 0 to 255
		// with the same value. intern makes equal results share one instance.
		return new String(copyBytes, 0).intern();
}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original throwable propagates unchanged. Callers
		// write throw in front of the call so the compiler treats the statement as ending there.
		throw (T) thrown;
	}
}
