/*
 * Stand-in for the app's org.json.custom library, which no registry serves: org.json's API, but
 * Serializable, with a public clone(), keys() as an Enumeration and no checked exceptions.
 * Parsing and printing are handed on to the platform's org.json.
 */
package org.json.custom;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class JSONObject implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    /** The JSON null value. */
    public static final Object NULL = new Null();

    private static final class Null implements Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public boolean equals(Object o) {
            return o == this || o == null || o instanceof Null;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        public String toString() {
            return "null";
        }

        private Object readResolve() {
            return NULL;
        }
    }

    private LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public JSONObject() {
    }

    public JSONObject(String source) {
        try {
            org.json.JSONObject parsed = new org.json.JSONObject(source);
            Iterator<String> it = parsed.keys();
            while (it.hasNext()) {
                String key = it.next();
                map.put(key, fromPlatform(parsed.get(key)));
            }
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    static Object fromPlatform(Object value) throws org.json.JSONException {
        if (value instanceof org.json.JSONObject) {
            return new JSONObject(value.toString());
        }
        if (value instanceof org.json.JSONArray) {
            return new JSONArray(value.toString());
        }
        return value == org.json.JSONObject.NULL ? NULL : value;
    }

    static Object toPlatform(Object value) {
        if (value instanceof JSONObject) {
            org.json.JSONObject out = new org.json.JSONObject();
            for (Map.Entry<String, Object> e : ((JSONObject) value).map.entrySet()) {
                try {
                    out.put(e.getKey(), toPlatform(e.getValue()));
                } catch (org.json.JSONException ex) {
                    throw new JSONException(ex);
                }
            }
            return out;
        }
        if (value instanceof JSONArray) {
            org.json.JSONArray out = new org.json.JSONArray();
            for (Object item : ((JSONArray) value).values()) {
                out.put(toPlatform(item));
            }
            return out;
        }
        return value == NULL || value == null ? org.json.JSONObject.NULL : value;
    }

    public int length() {
        return map.size();
    }

    public Enumeration<String> keys() {
        return Collections.enumeration(map.keySet());
    }

    public boolean has(String key) {
        return map.containsKey(key);
    }

    public boolean isNull(String key) {
        Object value = map.get(key);
        return value == null || value == NULL;
    }

    public Object opt(Object key) {
        return key == null ? null : map.get(key.toString());
    }

    public Object get(String key) {
        Object value = map.get(key);
        if (value == null) {
            throw new JSONException("JSONObject[" + key + "] not found.");
        }
        return value;
    }

    public String getString(String key) {
        return get(key).toString();
    }

    public int getInt(String key) {
        Object value = get(key);
        try {
            return value instanceof Number ? ((Number) value).intValue() : (int) Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            throw new JSONException("JSONObject[" + key + "] is not a number.");
        }
    }

    public JSONObject getJSONObject(String key) {
        Object value = get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a JSONObject.");
    }

    public JSONArray getJSONArray(String key) {
        Object value = get(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        throw new JSONException("JSONObject[" + key + "] is not a JSONArray.");
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        Object value = map.get(key);
        return value == null || value == NULL ? defaultValue : value.toString();
    }

    public int optInt(String key, int defaultValue) {
        try {
            return map.containsKey(key) ? getInt(key) : defaultValue;
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    public boolean optBoolean(String key) {
        return optBoolean(key, false);
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        Object value = map.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value))) {
            return Boolean.parseBoolean((String) value);
        }
        return defaultValue;
    }

    public JSONObject optJSONObject(String key) {
        Object value = map.get(key);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public JSONArray optJSONArray(String key) {
        Object value = map.get(key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    /** Puts a value; a null value removes the key, as org.json does. */
    public JSONObject put(Object key, Object value) {
        if (key == null) {
            throw new JSONException("Null key.");
        }
        if (value == null) {
            map.remove(key.toString());
        } else {
            map.put(key.toString(), value);
        }
        return this;
    }

    public JSONObject put(String key, boolean value) {
        return put(key, (Object) value);
    }

    public JSONObject put(String key, int value) {
        return put(key, (Object) value);
    }

    public JSONObject put(String key, long value) {
        return put(key, (Object) value);
    }

    public JSONObject put(String key, double value) {
        return put(key, (Object) value);
    }

    public Object remove(String key) {
        return map.remove(key);
    }

    /** A deep copy: nested objects and arrays are copied too. */
    @Override
    public JSONObject clone() {
        JSONObject copy = new JSONObject();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            copy.map.put(e.getKey(), copyValue(e.getValue()));
        }
        return copy;
    }

    static Object copyValue(Object value) {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).clone();
        }
        if (value instanceof JSONArray) {
            return new JSONArray(value.toString());
        }
        return value;
    }

    @Override
    public String toString() {
        return toPlatform(this).toString();
    }
}
