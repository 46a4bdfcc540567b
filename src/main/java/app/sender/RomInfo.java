/*
 * Describes the installed system build in two JSON fields. rom is a family prefix chosen by the
 * first matching RomUtils check, then the UI name, then Build.VERSION.INCREMENTAL. rom_version
 * comes from a cascade of checks, each reading its own system properties. populate always returns
 * true and adds rom_version only when the cascade yields text.
 */
package app.sender;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RomInfo extends InfoProvider {

    public RomInfo() {
        super(true, false);
    }

    @Override
    public boolean populate(JSONObject jsonObject) throws JSONException {
        StringBuilder rom = new StringBuilder(16);
        // The family checks run in this order, so a device that matches more than one gets only
        // the first prefix.
        if (RomUtils.isMiui()) {
            rom.append("MIUI-");
        } else if (RomUtils.isFlyme()) {
            rom.append("FLYME-");
        } else {
            String uiName = RomUtils.getUiName();
            // uiName keeps the first read, and only emuiName takes the second read when the first
            // is empty. A name found on the retry can therefore set the prefix but is never
            // appended.
            String emuiName = uiName;
            if (TextUtils.isEmpty(emuiName)) {
                emuiName = RomUtils.getUiName();
            }
            // Any one of four tests is enough: the UI name contains either keyword, the brand or
            // manufacturer starts with the given word (case-insensitive and null-checked), or
            // RomUtils.isEmui() is true.
            boolean isEmui = (!TextUtils.isEmpty(emuiName) && (emuiName.toLowerCase().contains("emotionui") || emuiName.toLowerCase().contains("magicui"))) || (Build.BRAND != null && Build.BRAND.toLowerCase().startsWith("huawei")) || (Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().startsWith("huawei")) || RomUtils.isEmui();
            if (isEmui) {
                rom.append("EMUI-");
            }
            if (!TextUtils.isEmpty(uiName)) {
                // Example: uiName "X_2.0" with no family match and INCREMENTAL "123" gives rom
                // "X_2.0-123". With an empty uiName the same build gives just "123".
                rom.append(uiName).append("-");
            }
        }
        rom.append(Build.VERSION.INCREMENTAL);
        jsonObject.put("rom", rom.toString());

        String romVersion = "";
        if (RomUtils.isMiui()) {
            romVersion = StringUtils.createBuilder("miui_").append(RomUtils.getProp("ro.miui.ui.version.name")).append("_").append(Build.VERSION.INCREMENTAL).toString();
        } else if (RomUtils.isFlyme()) {
            if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
                romVersion = Build.DISPLAY;
            }
        } else if (RomUtils.isColorOs()) {
            romVersion = StringUtils.createBuilder("coloros_").append(RomUtils.getProp("ro.build.version.opporom")).append("_").append(Build.DISPLAY).toString();
        } else {
            String displayName = "";
            String uiName = RomUtils.getUiName();
            // A UI name containing either keyword yields name_DISPLAY, and the final else skips
            // every later check.
            if (uiName != null && (uiName.toLowerCase().contains("emotionui") || uiName.toLowerCase().contains("magicui"))) {
                displayName = uiName + "_" + Build.DISPLAY;
            }

            if (TextUtils.isEmpty(displayName)) {
                boolean containsVivo = false;
                String property = RomUtils.getProp("ro.vivo.os.build.display.id");
                if (!TextUtils.isEmpty(property) && property.toLowerCase().contains(RomUtils.vivoKeyword)) {
                    containsVivo = true;
                }

                if (containsVivo) {
                    romVersion = new StringBuilder().append(RomUtils.getProp("ro.vivo.os.build.display.id")).append("_").append(RomUtils.getProp("ro.vivo.product.version")).toString();
                } else {
                    boolean containsKeyword = false;
                    if (!TextUtils.isEmpty(Build.DISPLAY) && Build.DISPLAY.toLowerCase().contains(RomUtils.displayKeyword)) {
                        containsKeyword = true;
                    }

                    if (containsKeyword) {
                        romVersion = new StringBuilder().append(Build.DISPLAY).append("_").append(RomUtils.getProp("ro.gn.sv.version")).toString();
                    } else {
                        // Joins manufacturer and brand so that one lowercase search covers both
                        // fields.
                        String romStr = Build.MANUFACTURER + Build.BRAND;
                        boolean is360 = false;
                        if (!TextUtils.isEmpty(romStr)) {
                            romStr = romStr.toLowerCase();
                            if (romStr.contains("360") || romStr.contains("qiku")) {
                                is360 = true;
                            }
                        }

                        if (is360) {
                            romVersion = new StringBuilder().append(RomUtils.getProp("ro.build.uiversion")).append("_").append(Build.DISPLAY).toString();
                        } else {
                            // Reads this property twice. When it is empty, romVersion stays empty
                            // and the fallback below uses Build.DISPLAY.
                            if (!TextUtils.isEmpty(RomUtils.getProp("ro.letv.release.version"))) {
                                romVersion = StringUtils.createBuilder("eui_").append(RomUtils.getProp("ro.letv.release.version")).append("_").append(Build.DISPLAY).toString();
                            }

                            if (TextUtils.isEmpty(romVersion)) {
                                romVersion = Build.DISPLAY;
                            }
                        }
                    }
                }
            } else {
                romVersion = displayName;
            }
        }

        // An empty result, for example when DISPLAY lacks its keyword in the second family's
        // branch, leaves rom_version out entirely.
        if (!TextUtils.isEmpty(romVersion)) {
            jsonObject.put("rom_version", romVersion);
        }

        return true;
    }
}
