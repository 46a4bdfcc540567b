/*
 * Adds the device's language, region and time-zone fields to a JSON object. populate always
 * returns true, and JSONException propagates to the caller.
 */
package app.sender;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class LocaleInfo extends InfoProvider {

    public final Context context;

    public LocaleInfo(Context context) {
        super(true, true);
        this.context = context;
    }

    @Override
    public boolean populate(JSONObject jsonObject) throws JSONException {
        ConfigStore.putString(jsonObject, "language", context.getResources().getConfiguration().locale.getLanguage());
        // Gives the raw offset in whole hours, truncated toward zero: +5:30 gives 19800000 /
        // 3600000 = 5, and -3:30 gives -3. The clamp then caps +13 and +14 at 12.
        int timezone = TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
        if (timezone < -12) {
            timezone = -12;
        }
        if (timezone > 12) {
            timezone = 12;
        }
        jsonObject.put("timezone", timezone);
        ConfigStore.putString(jsonObject, "region", Locale.getDefault().getCountry());
        TimeZone tz = Calendar.getInstance().getTimeZone();
        ConfigStore.putString(jsonObject, "tz_name", tz.getID());
        // Unlike timezone, this value counts daylight saving at the current moment and is in
        // seconds, for example 3600 for UTC+1.
        jsonObject.put("tz_offset", tz.getOffset(System.currentTimeMillis()) / 1000);
        return true;
    }
}
