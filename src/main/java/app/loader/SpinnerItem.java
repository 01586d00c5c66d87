/*
 * Pairs a value and optional JSON data with a display label; toString returns the label, so
 * anything rendering items by toString shows it.
 */
package app.loader;

import org.json.custom.JSONObject;

public final class SpinnerItem {
	public String value;
	private String label;
	public JSONObject data;
	
	
	
	public SpinnerItem(String value, String label, JSONObject data) {
		this.value = value;
		this.label = label;
		this.data = data;
	}
	
	@Override
	public final String toString() {
		return this.label;
	}
}
