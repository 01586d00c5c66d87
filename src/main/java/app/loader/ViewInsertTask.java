/*
 * Runnable that shows or hides nested rows at an inline level of a TokenListLayout, with
 * PageNavigator.pendingViews as the state shared between runs. Built without rows, it walks
 * forward from index and animates each row at exactly the given level. Built with rows, it first
 * animates any still-visible pending views and empties that list. It then indents each row, moves
 * it into the container at consecutive positions from index, and starts a CollapseAnimation on it.
 */
package app.loader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

final class ViewInsertTask implements Runnable {
	private PageNavigator navigator;
	private ArrayList rows;
	private int inlineId;
	private TokenListLayout container;
	private int index;
	
	/**
	 * A null rows list selects the walk over existing rows in run.
	 */
	ViewInsertTask(PageNavigator navigator, ArrayList rows, int inlineId, TokenListLayout container, int index) {
		this.navigator = navigator;
		this.rows = rows;
		this.inlineId = inlineId;
		this.container = container;
		this.index = index;
	}

	/**
	 * A second tap on an expanded row: its rows (the following rows of a deeper inline level) slide
	 * out, or back in when hidden.
	 */
	ViewInsertTask(PageNavigator navigator, int index, TokenListLayout container, int inlineId) {
		this(navigator, null, inlineId, container, index);
	}

	@Override
	public void run() {
		try {
			if(rows == null)
			{
				// Deeper rows (higher inlineId) are passed over and the walk stops at the first
				// shallower one. For example, levels 2,3,2,1 from index with inlineId 2 animate
				// the first and third rows and stop at the 1.
				for(int i = index; i < container.getChildCount() && ((TokenItemView)container.getChildAt(i)).inlineId >= inlineId; i++)
					if(((TokenItemView)container.getChildAt(i)).inlineId == inlineId)
						container.getChildAt(i).startAnimation(new CollapseAnimation(container.getChildAt(i)));
				return;
			}
	        // If we are animating something, end it
	        if(navigator.pendingViews.size() > 0)
	        {
	            // Every pending view still VISIBLE gets a CollapseAnimation before the list is
	            // cleared.
	            for(int i = 0; i < navigator.pendingViews.size(); i++)
	            {
	            	View view = (View)navigator.pendingViews.get(i);
	                if(view.getVisibility() == View.VISIBLE)
	                {
	                    CollapseAnimation collapseanimation = new CollapseAnimation(view);
	                    view.startAnimation(collapseanimation);
	                }
	            }
	
	            navigator.pendingViews.clear();
	        }
	
	        for(int j = 0; j < rows.size(); j++)
	        {
	        	TokenItemView tokenView = (TokenItemView)rows.get(j);
	            // A LinearLayout child has its own children padded: left 0, and right set to the
	            // LinearLayout's right padding plus the reflective step. Any other child keeps its
	            // left padding and gets the step added to its right, so that padding grows again
	            // on each run over the same row.
	            for(int k = 0; k < tokenView.getChildCount(); k++)
	                if(tokenView.getChildAt(k) instanceof LinearLayout)
	                {
	                    for(int l = 0; l < ((LinearLayout)tokenView.getChildAt(k)).getChildCount(); l++)
	                        ((LinearLayout)tokenView.getChildAt(k)).getChildAt(l).setPadding(0, 
	                        		tokenView.getChildAt(k).getPaddingTop(), 
	                        		tokenView.getChildAt(k).getPaddingRight() + 
	                        			ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 
	                        		tokenView.getChildAt(k).getPaddingBottom());
	                } else
	                {
	                    tokenView.getChildAt(k).setPadding(tokenView.getChildAt(k).getPaddingLeft(), 
	                    		tokenView.getChildAt(k).getPaddingTop(), 
	                    		tokenView.getChildAt(k).getPaddingRight() + 
	                    			ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 
	                    		tokenView.getChildAt(k).getPaddingBottom());
	                }
	            tokenView.setInlineId(inlineId);
	            // A view may have only one parent, and addView throws IllegalStateException if it
	            // already has one, so it is detached first.
	            if(tokenView.getParent() != null)
	            	((ViewGroup)tokenView.getParent()).removeView(tokenView);
	            // Rows are inserted GONE; only rows that are VISIBLE after startAnimation returns
	            // are recorded in pendingViews, and no row is recorded twice.
	            tokenView.setVisibility(View.GONE);
	            container.addView(tokenView, index + j);
	            tokenView.startAnimation(new CollapseAnimation(tokenView));
	            if(tokenView.getVisibility() == View.VISIBLE && !navigator.pendingViews.contains(tokenView))
	                navigator.pendingViews.add(tokenView);
	        }
		} catch(Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
