package app.loader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.custom.JSONException;
import org.json.custom.JSONObject;

/**
 * Starts an activity for a URI made of a fixed prefix plus a value from css. Returns no view.
 */
public final class UriIntentAction implements FormAction {
	@Override
	public final View createView(Context context, JSONObject css) throws JSONException {
		Intent intent = new Intent(decode(encoded[9], encoded[22], encoded[10]));
		// The nested object and its string are required; getJSONObject and getString throw
		// JSONException when either is missing.
		JSONObject uri = css.getJSONObject(decode(encoded[14] - 1, encoded[39], encoded[13] + 1));
		String x = uri.getString(decode(encoded[22], encoded[22], 44));
		intent.setData(Uri.parse(decode(encoded[14], encoded[9], encoded[24]) + x));
		context.startActivity(intent);
		// Defaults to true when the key is absent, so the calling activity finishes unless css
		// says false.
		if (Boolean.valueOf(css.optBoolean(decode(encoded[5], encoded[31], encoded[23]), true))) {
			((Activity) context).finish();
		}
		return null;
	}

	private static final byte[] encoded = {122, -25, 27, -61, -10, 12, -45, 8, 10, 0, 15, -6, -34, 39, 22, -6, 18, -8, 16, 10, 18, -5, 19, 2, -1, 0, -49, 64, 10, 11, -10, 14, 11, -65, 56, 7, 22, -6, 11, 4, -59, 26, 3, 16, 5, -3, 12, 4, -4, 8, 5, 19, -8, 19, 5};

	// Decodes an obfuscated string from the encoded table.
	private static String decode(int seed1, int seed2, int seed3) {
		byte[] table = encoded;
		// Yields 26 - seed1 bytes. Each later byte is the previous one plus the next table entry
		// minus 5.
		byte[] result = new byte[26 - seed1];
		int j = -1;
		int length = 25 - seed1;
		int tableIndex = seed3 + 4;
		int currentByte = 116 - seed2;

		while (true) {
			j++;
			result[j] = (byte) currentByte;
			tableIndex++;
			if (j == length) {
				break;
			}
			currentByte = currentByte + table[tableIndex] - 5;
		}

		return new String(result, 0).intern();
	}
}
