package o;

import java.util.ArrayList;

import org.json.custom.JSONObject;

import app.loader.FormField;

/**
 * A parsed condition. Grammar: or := and ("||" and)*; and := not ("&&" not)*; not := "!" not |
 * cmp; cmp := value (("==" | "!=" | "<" | "<=" | ">" | ">=") value)?; value := "(" or ")" |
 * 'text' | number | true | false | null | name. A name is a dotted path into the data (then the
 * form fields: a field's submitted value); two numbers compare as numbers, anything else as text; a lone
 * value holds when it is not null, "", false, "false" or 0.
 */
public class \u02b0$if {

    private final ArrayList<String> tokens = new ArrayList<>();
    private int pos;
    private JSONObject data;
    private JSONObject fields;

    \u02b0$if(String expression) throws Throwable {
        for (int i = 0; i < expression.length();) {
            char c = expression.charAt(i);
            int end = i + 1;
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            } else if (c == '\'') {
                end = expression.indexOf('\'', i + 1) + 1;
                if (end == 0)
                    throw new Exception("Unclosed text in condition: " + expression);
            } else if ("=!<>&|".indexOf(c) >= 0) {
                end = end < expression.length() && "=&|".indexOf(expression.charAt(end)) >= 0 ? end + 1 : end;
            } else if (c != '(' && c != ')') {
                while (end < expression.length() && (Character.isLetterOrDigit(expression.charAt(end)) || "._-".indexOf(expression.charAt(end)) >= 0))
                    end++;
            }
            tokens.add(expression.substring(i, end));
            i = end;
        }
        \u02ca(null, null);
    }

    /** Evaluates against the data. */
    public Boolean \u02ca(JSONObject data) throws Throwable {
        return \u02ca(data, null);
    }

    /** Evaluates against the data and the form's fields (id to FormField). */
    public synchronized Boolean \u02ca(JSONObject data, JSONObject fields) throws Throwable {
        this.data = data;
        this.fields = fields;
        pos = 0;
        Object result = or();
        if (pos < tokens.size())
            throw new Exception("Unexpected " + tokens.get(pos) + " in condition");
        return holds(result);
    }

    private Object or() throws Throwable {
        Object left = and();
        while (accept("||"))
            left = holds(and()) | holds(left);
        return left;
    }

    private Object and() throws Throwable {
        Object left = not();
        while (accept("&&"))
            left = holds(not()) & holds(left);
        return left;
    }

    private Object not() throws Throwable {
        return accept("!") ? !holds(not()) : compare();
    }

    private Object compare() throws Throwable {
        Object left = value();
        String op = pos < tokens.size() ? tokens.get(pos) : "";
        if (!op.matches("==|!=|<=?|>=?"))
            return left;
        pos++;
        Object right = value();
        int order;
        try {
            order = Double.compare(Double.parseDouble(String.valueOf(left)), Double.parseDouble(String.valueOf(right)));
        } catch (NumberFormatException e) {
            order = String.valueOf(left).compareTo(String.valueOf(right));
        }
        switch (op) {
            case "==": return order == 0;
            case "!=": return order != 0;
            case "<": return order < 0;
            case "<=": return order <= 0;
            case ">": return order > 0;
            default: return order >= 0;
        }
    }

    private Object value() throws Throwable {
        if (pos >= tokens.size())
            throw new Exception("Condition ends too early");
        String token = tokens.get(pos++);
        if (token.equals("(")) {
            Object inner = or();
            if (!accept(")"))
                throw new Exception("Missing ) in condition");
            return inner;
        }
        if (token.startsWith("'"))
            return token.substring(1, token.length() - 1);
        if (token.equals("true") || token.equals("false"))
            return Boolean.valueOf(token);
        if (token.equals("null"))
            return null;
        if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-')
            return token;
        if (!Character.isLetter(token.charAt(0)) && token.charAt(0) != '_')
            throw new Exception("Unexpected " + token + " in condition");
        Object value = lookup(data, token);
        if (value == null && fields != null && fields.opt(token) instanceof FormField)
            value = ((FormField) fields.opt(token)).getSerializableValue();
        return value;
    }

    private static Object lookup(JSONObject data, String path) {
        Object value = data;
        for (String name : path.split("\\."))
            value = value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
        return value;
    }

    private boolean accept(String token) {
        if (pos < tokens.size() && tokens.get(pos).equals(token)) {
            pos++;
            return true;
        }
        return false;
    }

    private static boolean holds(Object value) {
        return value != null && !"".equals(value) && !Boolean.FALSE.equals(value) && !"false".equals(value)
                && !"0".equals(String.valueOf(value));
    }
}
