/*
 * Form action whose createView opens LogonActivity with the next-view slide animation, finishes
 * the calling activity and returns null, so it yields no view.
 */
package app.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bankmandiri.oobmib.R;

import org.json.custom.JSONObject;

public final class ActivityAction implements FormAction {
	private static final byte[] encodedBytes = {
		67, -84, -84, -5, -17, -8, -2, 14, -34, -19, 
		-17, 35, -22, -3, -9};
	
	@Override
	public final View createView(Context context, JSONObject config) {
		context.startActivity(new Intent(context,
						LogonActivity.class));
		((Activity) context)
				.overridePendingTransition(R.anim.next_view_in,
				R.anim.next_view_out);
		
		// Both sides come from the same argument-free decode, so they are always equal and the
		// activity always finishes. The context must be an Activity or the casts fail.
		if (decode()
				.intern()
				.equals(decode().intern()))
			((Activity) context).finish();
		
		return null;
	}
	private static String decode() {
		int i = 0;int seed0 = 104;int index = 4;
		int length = 12;
		byte[] encoded = encodedBytes;
		byte[] valueBytes = new byte[length];
		while (true) {
			valueBytes[i++] = (byte) seed0;
			if (i == length)
				break;
			
			seed0 = seed0 - encoded[index++] - 10;
		}

		return new String(valueBytes, 0);
	}
}
