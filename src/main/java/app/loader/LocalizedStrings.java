package app.loader;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.bankmandiri.oobmib.R;

import org.json.custom.JSONObject;

public final class LocalizedStrings {

	private static JSONObject config;
	/**
	 * Not final; changing it changes every key derived from it. Here mask & 116 is 16 and mask &
	 * 124 is 24.
	 */
	private static int mask = 154;
	
	private static final byte[] encodedBytes = {49, 50, -110, 64, 
		1, -14, -4, 9, -9, -7, -52, 3, 46, -4, -52, -2, 1, 
		-10, 3, 46, -46, -2, -11, 5, 2, -7, 44, -54, 10, -8, 
		45, -46, -11, 54, -46, -9, 45, -45, 45, -50, 2, -6, -3, 3, 
		-5, 3, 19, 11, -9, 12, -22, 4, -4, -8, 7, -13, 
		11, -9, 12, -22, 4, -4};
	
	/**
	 * Replaces all occurrences of searchFor with replaceWith in the search 
	 * string, without using regular expressions.
	 * 
	 * @param search The search string to operate on.
	 * @param searchFor The string to search for and replace.
	 * @param replaceWith The replacement string to replace searchFor.
	 */
	private static String replaceAll(String search,
		String searchFor, String replaceWith) {

		// Check for nulls
		if (search == null || searchFor == null || replaceWith == null)
			return search;
		
		// Matches are found left to right without overlap, and inserted text is never rescanned.
		// "a-b-c" with "-" and "+" gives "a+b+c"; recursion depth equals the match count.
		int idx = search.indexOf(searchFor);
		if (idx < 0) 
			return search;

		int replacementLength = replaceWith.length();
		int insertionOffset;
		String retValue;
		int oldLength = search.length();
		int searchForLength = searchFor.length();
		// Equal lengths with a match mean search equals searchFor as a whole.
		if (oldLength == searchForLength) {
			retValue = replaceWith;
		} else if (replacementLength == searchForLength) {
			insertionOffset = idx + searchForLength;
			if (insertionOffset == oldLength) {
				// Replace at end of String
				retValue = search.substring(0, idx) + replaceWith;
			} else {
				// Replace in middle of String
				retValue = search.substring(0, idx) + replaceWith
						+ replaceAll(search.substring(idx + searchForLength),
								searchFor, replaceWith);
			}
		} else {
			retValue = search.substring(0, idx) + replaceWith
			+ replaceAll(search.substring(idx + searchForLength),
					searchFor, replaceWith);
		}
		return retValue;	
	}

	
	/**
	 * Reads the saved locale (or the app's default one) and passes it on under two keys.
	 * @param context
	 */
	public static void saveLocale(ContextWrapper context) throws Throwable {
		
		// Reads the same preferences file and key that loadConfig reads.
		SharedPreferences prefs = context.getSharedPreferences(decode(-encodedBytes[10],
				encodedBytes[4] - 1,
				encodedBytes[4] - 1|26) , Context.MODE_PRIVATE);
		String defLocale = context.getString(R.string.locale);
		String locale = prefs.getString(decode(58, 30, 17), defLocale);
		
		try {
			// The locale is handed on twice; the first key is the one it was read under.
			ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", 
					String.class, String.class).invoke(null, 
					decode(58, 30, 17), locale);
		} catch (Throwable e) {
			throw e.getCause();
		}
		try {
			ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", 
					String.class, String.class).invoke(null, 
					decode(encodedBytes[54],
					encodedBytes[54] << 2, 17), locale);
		} catch (Throwable e) {
			throw e.getCause();
		}
	}
	
	public static void loadConfig(Context ctx) throws Throwable {
		// check current locale
		SharedPreferences prefs = ctx.getSharedPreferences(decode(-encodedBytes[10],
				encodedBytes[4] - 1,
				encodedBytes[4] - 1|26), Context.MODE_PRIVATE);
		String defLocale = decode(-encodedBytes[29],
				34, mask & 124);
		String locale = prefs.getString(decode(58, 30, 17), defLocale);
		
		// One locale value is swapped for another before the resource name is built.
		if (locale.equalsIgnoreCase(decode(17, 34, encodedBytes[46] + 1)))
			locale = decode(encodedBytes[33] - 1, 34, encodedBytes[46] + 1);
		
		try {
			// The name is a fixed prefix followed by the locale; the result replaces config for
			// every later localize call.
			config = (JSONObject) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", 
					Context.class, String.class).invoke(null, 
					ctx, decode(mask&116, (mask&116)|11, encodedBytes[0]) + locale);
		} catch (Throwable e) {
			throw e.getCause();
		}
	}
	
	/**
	 * Tokens are replaced for index 0, then 1, and so on, so a value containing a later token gets
	 * that replaced too. A null current stays null; with no values it comes back unchanged.
	 */
	public static String fillPlaceholders(String current, String... values) {
		for (int i = 0; i < values.length; i++) {
			current = replaceAll(current, decode(encodedBytes[4] - 1,
					encodedBytes[4] - 1|35, encodedBytes[24]) + i + decode(-encodedBytes[29],
					35, encodedBytes[4] - 1), values[i]);
		}

		return current;
	}
	
	/**
	 * A key missing from config, or any key while no config has loaded, comes back as itself.
	 */
	public static String localize(String key) {
		if (key == null || config == null)
			return key;
		
		return config.optString(key, key);
	}
	
	public static JSONObject getConfig() {
		return config;
	}

	/**
	 * Same running-value scheme: the first byte is 125 minus seed, and each next adds a table
	 * entry and 2. decode(58, 30, 17) gives 6 bytes from entries 4 to 8. startIndex must stay
	 * below 36.
	 */
	private static String decode(int size, int startIndex, int seed) {
		int i = 0;
		int seed0 = 125 - seed;
		byte[] encoded = encodedBytes;int index = 62 - size;
		int length = 36 - startIndex;
		
		byte[] valueBytes = new byte[length];
		while (true) {
			valueBytes[i++] = (byte) seed0;
			if (i == length)
				break;
			
			seed0 = seed0 + encoded[index++] + 2;
		}

		return new String(valueBytes, 0).intern();
	}
}
