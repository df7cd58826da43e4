/*
 * Wraps a JSON value (a JSONObject, a JSONArray, a scalar or null) and reads nested values from it
 * by path strings such as data.items[2].name. parsePath splits a path into components. resolve
 * walks those components recursively, choosing array or object access at each intermediate step by
 * whether the next component starts with "[". getValue reads the final component as the requested
 * ValueType. toJson and toJsonArray go the other way, turning Java maps, collections and arrays
 * into org.json values.
 */
package app.http;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Able to access deeply nested fields.
 */
public class JsonPath {
    /**
     * May be a JSONObject, a JSONArray, a scalar, or null when a getObject path was missing.
     */
    public final Object value;

    public JsonPath(Object value) {
        this.value = value;
    }

    /**
     * A missing or JSON-null value throws JSONException rather than returning a default; getLong
     * below behaves the same way.
     */
    public int getInt(String path) throws JSONException {
        Object value = resolve(this.value, parsePath(path), 0, ValueType.INT);
        if (value == null) {
            throw new JSONException("non-exist path: " + path);
        }
        if (!(value instanceof Integer)) {
            throw new JSONException("wrong type: " + value.getClass() + ", Integer expected");
        }
        return (int) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public long getLong(String path) throws JSONException {
        Object value = resolve(this.value, parsePath(path), 0, ValueType.LONG);
        if (value == null) {
            throw new JSONException("non-exist path: " + path);
        }
        if (!(value instanceof Long)) {
            throw new JSONException("wrong type: " + value.getClass() + ", Long expected");
        }
        return (long) value;
    }

    /**
     * Unlike getInt and getLong, a missing or JSON-null value returns null here.
     */
    public String getString(String path) throws JSONException {
        Object value = resolve(this.value, parsePath(path), 0, ValueType.STRING);
        if (value == null) {
            return null;
        }
        if (!(value instanceof String)) {
            throw new JSONException("wrong type: " + value.getClass() + ", String expected");
        }
        return (String) value;
    }

    /**
     * The final component is read with OBJECT, so the raw value comes back, whether it is an
     * object, array or scalar, wrapped for further path reads; a missing value gives a JsonPath
     * around null rather than an exception.
     */
    public JsonPath getObject(String path) throws JSONException {
        String[] pathArray = parsePath(path);
        Object value = resolve(this.value, pathArray, 0, ValueType.OBJECT);
        return new JsonPath(value);
    }

    public enum ValueType {
        INT, LONG, DOUBLE, BOOLEAN, STRING, OBJECT, ARRAY
    }

    /**
     * Returns the element count for arrays and 1 for anything else, null included.
     */
    public int length() {
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length();
        }
        return 1;
    }

    /**
     * Example for [data, items, [2], name]: data is read as an object because items follows, items
     * is read as an array because [2] follows, [2] is read as an object, and name is read with the
     * requested type. A null at any step returns null.
     */
    public static Object resolve(Object value, String[] path, int idx, ValueType valueType) throws JSONException {
        // Empty
        if (value == null) {
            return null;
        }
        // last element of the path
        if (idx == path.length - 1) {
            return getValue(value, path[idx], valueType);
        }
        // The next component's form decides what the current one must hold, so a mismatch surfaces
        // as a JSONException from getValue.
        if (path[idx + 1].startsWith("[")) {
            /* JSONArray */
            Object array = getValue(value, path[idx], ValueType.ARRAY);
            if (array == null) {
                return null;
            }
            return resolve(array, path, idx + 1, valueType);
        } else {
            /* JSONObject */
            Object object = getValue(value, path[idx], ValueType.OBJECT);
            if (object == null) {
                return null;
            }
            return resolve(object, path, idx + 1, valueType);
        }
    }

    public static Object getValue(Object containerObject, String key, ValueType valueType) throws JSONException {
        // The component "." stands for the container itself, converted to the requested type; INT,
        // LONG and DOUBLE throw ClassCastException when it isn't a Number.
        if (".".equals(key)) {
            switch (valueType) {
                case INT:
                    return ((Number) containerObject).intValue();
                case LONG:
                    return ((Number) containerObject).longValue();
                case DOUBLE:
                    return ((Number) containerObject).doubleValue();
                case BOOLEAN:
                    if (!(containerObject instanceof Boolean)) {
                        // A non-Boolean value converts by truthiness: 0 gives false, 3.5 gives
                        // true, and any other non-null object gives true.
                        boolean value = (containerObject instanceof Number)
                                ? (((Number) containerObject).doubleValue() == 0) : (containerObject == null);
                        return !value;
                    }
                    return containerObject;
                default:
                    return containerObject;
            }
        }
        // A bracketed component indexes a JSONArray; anything else is treated as an object key.
        if (key.startsWith("[")) {
            // JSONArray
            if (!key.endsWith("]")) {
                throw new JSONException("Invalid path component: " + key);
            }
            if (!(containerObject instanceof JSONArray)) {
                throw new JSONException("JSONArray expected but " + containerObject.getClass().getName() + " found");
            }
            JSONArray jsonArray = (JSONArray) containerObject;
            // The text "[2]" gives index 2; non-numeric content throws NumberFormatException.
            int index = Integer.parseInt(key.substring(1, key.length() - 1));
            // org.json's isNull is true both for JSON null and for an index out of range, so both
            // cases return null instead of throwing.
            if (jsonArray.isNull(index)) {
                return null;
            }
            switch (valueType) {
                case INT:
                    return jsonArray.getInt(index);
                case LONG:
                    return jsonArray.getLong(index);
                case DOUBLE:
                    return jsonArray.getDouble(index);
                case BOOLEAN:
                    return jsonArray.getBoolean(index);
                case STRING:
                    return jsonArray.getString(index);
                case OBJECT:
                    return jsonArray.get(index);
                case ARRAY:
                    return jsonArray.getJSONArray(index);
                default:
                    throw new IllegalArgumentException("Unsupported value type: " + valueType);
            }
        } else {
            if (!(containerObject instanceof JSONObject)) {
                throw new JSONException("JSONObject expected but " + containerObject.getClass().getName() + " found");
            }
            JSONObject jsonObject = (JSONObject) containerObject;
            // isNull is also true for a missing key, which is how absent paths become null.
            if (jsonObject.isNull(key)) {
                return null;
            }
            switch (valueType) {
                case INT:
                    return jsonObject.getInt(key);
                case LONG:
                    return jsonObject.getLong(key);
                case DOUBLE:
                    return jsonObject.getDouble(key);
                case BOOLEAN:
                    return jsonObject.getBoolean(key);
                case STRING:
                    return jsonObject.getString(key);
                case OBJECT:
                    return jsonObject.get(key);
                case ARRAY:
                    return jsonObject.getJSONArray(key);
                default:
                    throw new IllegalArgumentException("Unsupported value type: " + valueType);
            }
        }
    }

    /**
     * Example: "data.items[2].name" gives [data, items, [2], name]; a single leading dot is
     * skipped, so ".a.b" gives [a, b]. An empty or blank path throws
     * ArrayIndexOutOfBoundsException at charArray[0].
     */
    public static String[] parsePath(String rawPath) {
        ArrayList<String> pathList = new ArrayList<>();
        char[] charArray = rawPath.trim().toCharArray();
        int start = 0;
        if (charArray.length == 1 && charArray[0] == '.') {
            pathList.add(".");
        } else {
            if (charArray[0] == '.') {
                start = 1;
            }
            // Starting one past start keeps a leading "[", as in "[0].a", from producing an empty
            // first component.
            for (int i = start + 1; i < charArray.length; i++) {
                // A "[" starts a new component and stays in it, while a "." only separates and is
                // dropped.
                if (charArray[i] == '[') {
                    pathList.add(new String(charArray, start, i - start));
                    start = i;
                    continue;
                }
                if (charArray[i] == '.') {
                    pathList.add(new String(charArray, start, i - start));
                    start = i + 1;
                }
            }
            // Adds the text after the last separator; a trailing dot leaves nothing to add.
            if (start < charArray.length) {
                pathList.add(new String(charArray, start, charArray.length - start));
            }
        }
        return pathList.toArray(new String[0]);
    }

    /**
     * Keys go through String.valueOf, so a null key becomes "null". Values are checked in a fixed
     * order: Integer and Long first so they stay integral, any other Number becomes a double, and
     * nested maps, collections and arrays are converted recursively.
     */
    public static JSONObject toJson(Map<?, ?> map) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Integer) {
                jsonObject.put(key, ((Integer) value).intValue());
                continue;
            }
            if (value instanceof Long) {
                jsonObject.put(key, ((Long) value).longValue());
                continue;
            }
            if (value instanceof Number) {
                jsonObject.put(key, ((Number) value).doubleValue());
                continue;
            }
            if (value instanceof Boolean) {
                jsonObject.put(key, ((Boolean) value).booleanValue());
                continue;
            }
            if (value instanceof String) {
                jsonObject.put(key, value);
                continue;
            }
            if (value instanceof Map) {
                jsonObject.put(key, toJson((Map<?, ?>) value));
                continue;
            }
            if (value instanceof Collection) {
                jsonObject.put(key, toJsonArray((Collection<?>) value));
                continue;
            }
            // Arrays, primitive ones included, are read element by element through reflection and
            // boxed, so int[]{1, 2} becomes [1, 2]. A null value fails every check above and
            // throws NullPointerException here.
            if (value.getClass().isArray()) {
                int len = Array.getLength(value);
                List<Object> list = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    list.add(Array.get(value, i));
                }
                jsonObject.put(key, toJsonArray(list));
                continue;
            }
            // It only puts string type while grabbing unknown type of value
            jsonObject.put(key, String.valueOf(value));
        }
        return jsonObject;
    }

    /**
     * Converts items by the same rules as toJson, recursing through nested maps, collections and
     * arrays; a null item throws NullPointerException at item.getClass().
     */
    public static JSONArray toJsonArray(Collection<?> collection) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (Object item : collection) {
            if (item instanceof Integer) {
                jsonArray.put(((Integer) item).intValue());
                continue;
            }
            if (item instanceof Long) {
                jsonArray.put(((Long) item).longValue());
                continue;
            }
            if (item instanceof Number) {
                jsonArray.put(((Number) item).doubleValue());
                continue;
            }
            if (item instanceof String) {
                jsonArray.put(item);
                continue;
            }
            if (item instanceof Boolean) {
                jsonArray.put(((Boolean) item).booleanValue());
                continue;
            }
            if (item instanceof Map) {
                jsonArray.put(toJson((Map<?, ?>) item));
                continue;
            }
            if (item instanceof Collection) {
                jsonArray.put(toJsonArray((Collection<?>) item));
                continue;
            }
            if (item.getClass().isArray()) {
                int len = Array.getLength(item);
                List<Object> list = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    list.add(Array.get(item, i));
                }
                jsonArray.put(toJsonArray(list));
                continue;
            }
            // It only puts string type while grabbing unknown type of value
            jsonArray.put(String.valueOf(item));
        }
        return jsonArray;
    }

}
