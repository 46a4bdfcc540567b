package app.sender;

import android.os.Build;
import android.text.TextUtils;

/** ROM tests over system properties. */
public final class RomUtils {

    /** Sought in ro.vivo.os.build.display.id (vivo's Funtouch OS). */
    public static final String vivoKeyword = "funtouch";
    /** Sought in Build.DISPLAY (Gionee's Amigo OS). */
    public static final String displayKeyword = "amigo";

    /**
     * One shared reader for every test.
     */
    private static final SystemProperties PROPS = new SystemProperties();

    public static String getProp(String key) {
        return PROPS.get(key);
    }

    public static boolean isMiui() {
        // A null or empty property means false.
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isFlyme() {
        // The display string mentions flyme in any case, or the maker is meizu.
        return (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"))
                || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isColorOs() {
        return !TextUtils.isEmpty(getProp("ro.build.version.opporom"));
    }

    public static boolean isEmui() {
        // True when the emui property is not empty.
        return !TextUtils.isEmpty(getUiName());
    }

    /** The EMUI or Magic UI name, e.g. "EmotionUI_10.0.0"; "" elsewhere. */
    public static String getUiName() {
        return getProp("ro.build.version.emui");
    }
}
