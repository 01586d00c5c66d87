/*
 * Renders one component per element of a JSON array. Each element is bound in bindings under a
 * variable name read from the instruction. An optional filter, resolved by reflection from a
 * label, can reject the element. Each accepted element gets a component built with its own copy of
 * bindings.
 */
package app.loader;

import org.json.custom.JSONArray;
import org.json.custom.JSONObject;

public final class JsonActionHandler implements PageHandler {
    private static final byte[] encoded = {65, 13, -107, -36, -15, -1, -16, 0, -17, -14, 35, -35, -23, 1, -19, 7, -21, 1, 0};

    @Override
    public final void handle(TokenListLayout layout, String componentId, JSONObject instruction, JSONArray data, JSONObject bindings) throws Throwable {
        String varName = instruction.getString(buildString(encoded[7], encoded[13], encoded[7]).intern());
        String filterLabel = instruction.optString(buildString(encoded[13], encoded[7], encoded[13]).intern(), null);
        Object filterer;
        try {
            // The filter is looked up from the optional label; a null result means every element
            // is accepted.
            filterer = ReflectionLoader.loadClass("o.\u02b0").getMethod("\u02ca", String.class).invoke(null, new Object[]{filterLabel});
        } catch (Throwable e) {
            // Rethrows the cause so the invoked method's own exception surfaces instead of the
            // reflection wrapper.
            throw e.getCause();
        }
        for (int i = 0; i < data.length(); i++) {
            // The same key is overwritten on each pass, so after the loop it holds the last
            // element.
            bindings.put(varName, data.get(i));
            if (filterer != null) {
                Boolean matches;
                try {
                    matches = (Boolean) ReflectionLoader.loadClass("o.\u02b0$if").getMethod("\u02ca", JSONObject.class)
                            .invoke(filterer, new Object[]{bindings});
                } catch (Throwable e) {
                    throw e.getCause();
                }
                if (!matches) {
                    continue;
                }
            }
            // A clone is passed rather than bindings itself, which this loop keeps overwriting.
            layout.addView(ComponentFactory.buildComponent(layout.getContext(), componentId, instruction, bindings.clone(), null));
        }
    }

    private static String buildString(int valueSeed, int posSeed, int lengthSeed) {
        int pos = 11 - (posSeed << 3);
        int length = 9 - lengthSeed;
        byte[] source = encoded;
        int value = 101 - valueSeed * 2;
        byte[] out = new byte[length];
        int index = 0;
        while (true) {
            out[index] = (byte) value;
            pos++;
            index++;
            if (index == length) {
                return new String(out, 0);
            }
            value = value - source[pos] - 8;
        }
    }
}
