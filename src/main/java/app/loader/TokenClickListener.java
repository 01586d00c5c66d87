/*
 * Click listener that hands every click, whatever view was clicked, to
 * MobileTokenActivity.submitPin with the activity it was built with.
 */
package app.loader;

import android.view.View;

import com.rendato.product.mobile.MobileTokenActivity;

public final class TokenClickListener implements View.OnClickListener {

	private MobileTokenActivity ctx;

	public TokenClickListener(MobileTokenActivity ctx) {
		this.ctx = ctx;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		MobileTokenActivity.submitPin(this.ctx);
	}

}
