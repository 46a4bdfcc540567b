/*
 * Base for device-description objects that round-trip through JSON. Subclasses supply toJson and
 * fromJson, and toMap and toString are both built from toJson, so they always follow its current
 * output. FACTORY builds an instance of a subclass from JSON.
 */
package app.sender;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class DeviceInfo {

    public abstract JSONObject toJson();
    public abstract void fromJson(JSONObject json);

    public final Map<String, String> toMap() {
        HashMap<String, String> hashMap = new HashMap<>();
        JSONObject jsonObject = this.toJson();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Every value is stored as text through optString, so numbers and nested objects
            // become their string form.
            hashMap.put(key, jsonObject.optString(key, null));
        }
        return hashMap;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    public static final class Factory {

        public final <T extends DeviceInfo> T create(JSONObject jsonObject, Class<T> clazz) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
            T t = null;
            if (jsonObject != null) {
                // The subclass needs a public no-argument constructor, or getConstructor throws
                // NoSuchMethodException. A null jsonObject returns null without creating anything.
                t = clazz.getConstructor().newInstance();
                t.fromJson(jsonObject);
            }
            return t;
        }
    }

    public static final Factory FACTORY = new Factory();
}
