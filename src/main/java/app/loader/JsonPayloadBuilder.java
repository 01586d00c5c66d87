/*
 * Builds a JSON result from one string field of the payload. SessionValues.toBytes turns the
 * field's text into bytes, each byte goes into a JSONArray as a number, and the array is nested
 * inside an inner object held by the result. Every key name comes from decodeText, which rebuilds
 * it from the encodedText byte table; the data argument is not read.
 */
package app.loader;

import android.app.Activity;

import org.json.custom.JSONArray;
import org.json.custom.JSONException;
import org.json.custom.JSONObject;

final public class JsonPayloadBuilder implements JsonHandler {
	static final private byte[] encodedText = {18, 89, -42, 95, -20, 8, 18, 7, -14, 3, 20, -21, 18, -14, 20, -9, 
		-3, 6, -16, 8, 2, 5, 12,	-2, 10};
	static private int decodeKey = 18;
	private Activity activity;
	
	public JsonPayloadBuilder(Activity activity)
    {
        this.activity = activity;
    }

    @Override
	public JSONObject handle(JSONObject payload, JSONObject data) throws JSONException {
		JSONObject result = null;
    	String regField = payload.getString(decodeText(0, 1, 4).intern());
		result = new JSONObject();
		byte arr[] = SessionValues.toBytes(regField);
		JSONArray jarr = new JSONArray();
		// Each byte is stored as a signed value in the range -128..127.
		for(int i = 0; i < arr.length; i++)
			jarr.put(arr[i]);
        JSONObject fobj = new JSONObject();
        fobj.put(decodeText(decodeKey - 5, decodeKey - 5 & 3, encodedText[7]).intern(), jarr);
		result.put(decodeText(encodedText[21], encodedText[21] - 5, encodedText[21] - 5).intern(), fobj);
		return result;
	}
	
	/**
	 * Produces p2*3+6 characters. The first char code is 112-2*p3, and each following one is the
	 * previous code minus the next encodedText byte plus 3, reading from index 17-p1 onward. The
	 * String(byte[],int) constructor uses 0 as the high byte of every char.
	 */
	static private String decodeText(int p1, int p2, int p3) {
		int pos = 0;
		int len = p2 * 3 + 6;
		int value = 112 - p3 * 2;
		byte[] data = encodedText;
		int idx = 16 - p1;
		byte[] out = new byte[len];
		while(true) {
			out[pos] = (byte)value;
			if(++pos == len)
				return new String(out, 0);
			idx++;
			value = value - data[idx] + 3;
		}
	}
}
