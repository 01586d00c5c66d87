/*
 * Describes one page of a form: where its definition comes from, its localized label, its icon and
 * the fields registered on it. Both constructors run init, which builds or loads the definition
 * once, reads the label through LocalizedStrings.localize and loads the icon by reflection.
 * addField keeps fields both in an id-keyed JSONObject and in an ordered list. It carries an
 * earlier field's value over to a later one with the same id. Transient members, initialized
 * included, are dropped on serialization, so init can run again afterwards to rebuild them from
 * source.
 */
package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.custom.JSONObject;

public final class Page implements Serializable {
	public String source;
	public transient JSONObject definition;
	public JSONObject rawJson;
	public transient String label;
	public transient Bitmap icon;
	public transient JSONObject fields;
	public transient ArrayList fieldList;
	public transient View view;
	public JSONObject extraJson;
	public int position;
	public boolean visible;
	public boolean hidden = false;
	public boolean editable = false;

	/**
	 * this flag is used to indicate that the field was initialized, so that next action
	 * wouldn't make dups.
	 */
	private transient boolean initialized = false;
	
	private static final byte[] encodedBytes = {56, -25, 
		-14, -19, 22, 13, -9, 48, -8, 3, 11, 5, 21, 3, 11, 12, 15, 42, -17, -11, 22, 13, -9, 44, -28, 18, 20, 6, 13, 2, 17, 20, -2, 17, 16, 35, -17, -11, 13, 3, 12, 24, 7, -49, -3, 16, 10, 4, 18, 20, 27, 12, 21, -10, 13, -9, 22, -5, 13, 3, 12, 24, 7, 6, 21, 11, -2};

	public Page(Context ctx, JSONObject definition) {
		this.definition = definition;
		this.init(ctx);
	}

	public Page(Context ctx, String source) {
		this.source = source;
		this.init(ctx);
	}

	public final void init(Context ctx) {
		try {
			// The guard makes repeat calls do nothing; since the constructors already call init, a
			// later call only works after deserialization resets the flag.
			if (this.initialized)
				return;
			
			if (this.source != null) {
				// A source with one decoded suffix gets a definition built in code, which holds
				// the source under two keys along with fixed options. Any other source is loaded
				// by a reflective static call given the context.
				if (this.source.endsWith(decode(encodedBytes[9], 38, 73))) {
					// hard-code to a form field definition
					JSONObject def = new JSONObject(), options = new JSONObject();
					options.put(
							decode(encodedBytes[29], encodedBytes[46], encodedBytes[29]),
							this.source);
					options.put(decode(encodedBytes[29], 33, encodedBytes[47]),
							decode(encodedBytes[9], 58, encodedBytes[10]));
					options.put(decode(encodedBytes[47], encodedBytes[17], encodedBytes[9]),
							decode(encodedBytes[9], encodedBytes[4], encodedBytes[30]));

					def.put(decode(0, 26, encodedBytes[9]),
							this.source);
					def.put(
							decode(0,
									encodedBytes[16],
									encodedBytes[16] & 1),
							decode(encodedBytes[29] - 1,
									encodedBytes[29] - 1 | 44, 0));
					
					// The options object is nested under its own key in the definition.
					def.put(decode(0, -1, 1), options);
					
					this.definition = def;
					
				} else {
					try {
						this.definition = (JSONObject) ReflectionLoader.loadClass("o.\u1484")
								.getMethod("\u02cb", Context.class, String.class)
								.invoke(null, ctx, this.source);
					} catch (Throwable e) {
						throw e.getCause();
					}
				}
			}
			
			// With no label key the label stays null and is not localized.
			this.label = this.definition.optString(decode(0,
					26,
					encodedBytes[9]), null);
			if (this.label != null)
				this.label = LocalizedStrings.localize(this.label);

			// load the icon
			this.loadBitmap(ctx);

			this.initialized = true;
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private void loadBitmap(Context ctx) throws Throwable {
		String iconPath = this.definition.optString(
				decode(0,
						51,
						encodedBytes[11]),
				null);
		String pngName = this.definition.optString(
				decode(encodedBytes[9],
						encodedBytes[27],
						-encodedBytes[2]), null);
		// Width and height read the same static field, so the icon is requested square.
		int width = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cf")
		.getInt(null);
		int height = ReflectionLoader.loadClass("o.\ufb32").getField("\u02cf")
		.getInt(null);
		try {
			this.icon = (Bitmap) 
				ReflectionLoader.loadClass("o.\ufb32")
				.getMethod("\u02ca", Context.class, String.class,
								String.class, int.class, int.class)
				.invoke(null, ctx, iconPath, pngName, width, height);
		} catch (Throwable e) {
			throw e.getCause();
		}
	}

	/**
	 * Lazily creates both collections. A repeated id replaces the map entry, but the list keeps
	 * both entries, so fieldList can grow longer than fields.
	 */
	public final void addField(FormField field) throws Throwable {
		// take over the value of a field already registered under the same id

		if (this.fields == null) {
			this.fields = new JSONObject();
		}

		if (this.fieldList == null) {
			this.fieldList = new ArrayList(10);
		}

		// opt gives null for an unused id, so a value is copied only when the id repeats.
		FormField existingField = (FormField) this.fields.opt(field.getFieldId());
		if (existingField != null) {
			field.setValue(existingField.getValue());
		}

		this.fields.put(field.getFieldId(), field);
		this.fieldList.add(field);
	}

	/**
	 * Builds the string one char per byte. The first byte is 119 minus seed; each next subtracts
	 * the table entry after index, which starts at startIndex + 4, then adds 9. The length is 8
	 * minus size, and the result is interned.
	 */
	private static String decode(int size, int startIndex, int seed) {
		// decode a string
		int seed0, index = startIndex + 4;

		int length = 8 - size;
		
		byte[] encoded = encodedBytes;
		seed0 = 119 - seed;
		int i = 0;
		
		byte[] valueBytes = new byte[length];
		
		while (true) {
			valueBytes[i++] = (byte) seed0;
			if (i == length)
				break;
			
			seed0 = seed0 - encoded[++index] + 9;
		}

		return new String(valueBytes, 0).intern();
	}

	// throws the given throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so any Throwable, checked or not, leaves without being
		// declared. The return type only lets callers write throw rethrow(t).
		throw (T) thrown;
	}
}
