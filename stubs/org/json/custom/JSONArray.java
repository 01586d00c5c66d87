/*
 * Stand-in for the app's org.json.custom library, which no registry serves: org.json's JSONArray API,
 * Serializable and unchecked. Parsing and printing are handed on to the platform's org.json.
 */
package org.json.custom;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JSONArray implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ArrayList<Object> list = new ArrayList<>();

    public JSONArray() {
    }

    public JSONArray(String source) {
        try {
            org.json.JSONArray parsed = new org.json.JSONArray(source);
            for (int i = 0; i < parsed.length(); i++) {
                list.add(JSONObject.fromPlatform(parsed.get(i)));
            }
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    List<Object> values() {
        return list;
    }

    public int length() {
        return list.size();
    }

    public Object opt(int index) {
        return index < 0 || index >= list.size() ? null : list.get(index);
    }

    public Object get(int index) {
        Object value = opt(index);
        if (value == null) {
            throw new JSONException("JSONArray[" + index + "] not found.");
        }
        return value;
    }

    public String getString(int index) {
        return get(index).toString();
    }

    public JSONObject getJSONObject(int index) {
        Object value = get(index);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
    }

    public JSONObject optJSONObject(int index) {
        Object value = opt(index);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public JSONArray put(Object value) {
        list.add(value == null ? JSONObject.NULL : value);
        return this;
    }

    public JSONArray put(int value) {
        return put((Object) value);
    }

    public Object remove(int index) {
        return index < 0 || index >= list.size() ? null : list.remove(index);
    }

    @Override
    public String toString() {
        return JSONObject.toPlatform(this).toString();
    }
}
