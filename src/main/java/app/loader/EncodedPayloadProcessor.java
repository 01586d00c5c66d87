package app.loader;

import android.app.Activity;

import org.json.custom.JSONArray;
import org.json.custom.JSONException;
import org.json.custom.JSONObject;

/**
 * Turns an array of byte strings into one value and returns it nested two objects deep.
 */
public final class EncodedPayloadProcessor implements JsonHandler {
	private Activity activity;
	private static final byte[] encoded = {59, 91, -112, -8, -20, 8, 18, 7, -14, 3, 20, -21, 18, -14, 20, -9, -3, 6, -16, 8, 2, 5, 12, -2, 10};

	public EncodedPayloadProcessor(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final JSONObject handle(JSONObject params, JSONObject session) throws JSONException {
		JSONArray array = params.getJSONArray(decode(encoded[22] + 1, 0, 0).intern());
		byte[] bytes = new byte[array.length()];

		for (int i = 0; i < array.length(); i++) {
			// Each entry must parse as a byte from -128 to 127, or Byte.valueOf throws
			// NumberFormatException. An empty array gives zero bytes.
			bytes[i] = Byte.valueOf(array.getString(i));
		}

		String values = SessionValues.fromBytes(bytes);
		JSONObject result = new JSONObject();
		JSONObject inner = new JSONObject();
		inner.put(decode(0, encoded[9], encoded[9] - 3).intern(), values);
		result.put(decode(encoded[21], encoded[7], encoded[7] >>> 2).intern(), inner);
		return result;
	}

	// Decodes an obfuscated string from the encoded table.
	private static String decode(int offset, int keyIndex, int step) {
		byte[] table = encoded;
		// Length is 9 - 3 * step, so step 0 gives 9 bytes. Each later byte is the previous one
		// plus 3 minus the next table entry.
		byte[] result = new byte[9 - 3 * step];
		int j = 0;
		int length = 8 - 3 * step;
		int tableIndex = 16 - offset;
		int currentByte = 98 + 2 * keyIndex;

		while (true) {
			result[j] = (byte) currentByte;
			if (++j == length + 1) {
				break;
			}
			currentByte = currentByte + 3;
			tableIndex++;
			currentByte = currentByte - table[tableIndex];
		}

		return new String(result, 0);
	}
}
