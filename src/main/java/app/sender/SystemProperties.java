/*
 * Reads system properties through the platform SystemProperties class, which is loaded by
 * reflection because it is not in the public SDK.
 */
package app.sender;

public class SystemProperties {
    public Class<?> props;

    public SystemProperties() {
        try {
            props = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            LogUtils.error("", e);
        }
    }

    public String get(String property) {
        String value = "";
        try {
            // If the class failed to load, props is null and the resulting exception is caught, so
            // get returns "". Only IllegalArgumentException reaches the caller.
            value = (String) props.getMethod("get", String.class).invoke(props, property);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
        }
        return value;
    }
}
