/*
 * Builds, once at construction, the list of currency ids stored as a JSON array under
 * "server_currency_ids" in PreferenceStore's preferences, plus a self-managed flag read from the
 * entries' currency_type. With a null context, an absent key or nothing parsed, currencyIds stays
 * an empty list and selfManaged stays false.
 */
package app.tapjoy;

import android.content.Context;

import db.PreferenceStore;
import app.util.MiscUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Reads the list of configured currencies from SharedPreferences.
public final class CurrencyParams {
    public boolean selfManaged = false;
    public Context context;

    public int selectedIndex = -1;

    public ArrayList currencyIds;

    public CurrencyParams(Context ctx) {
        new HashMap();
        new HashMap();
        currencyIds = new ArrayList();

        if (ctx != null && context == null) {
            context = ctx;
        }

        if (context != null) {
            // The instance is not kept; it is constructed before PreferenceStore.preferences is
            // read.
            new PreferenceStore(context);
            if (PreferenceStore.preferences.contains("server_currency_ids")) {
                String json = PreferenceStore.preferences.getString("server_currency_ids", "[]");
                ArrayList parsedIds = new ArrayList();
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        String currencyId = obj.optString("currency_id");
                        String currencyType = obj.optString("currency_type");
                        // Overwritten on each entry, so only the last entry read decides: types
                        // ["self_managed", "tapjoy_managed"] leave it false.
                        selfManaged = currencyType.equals("self_managed");
                        parsedIds.add(currencyId);
                    }
                } catch (JSONException e) {
                    MiscUtils.logInternalError("CurrencyParams", "Failed to parse currency id list");
                }
                // If parsing stops midway, the ids read before the error are still kept.
                if (!parsedIds.isEmpty()) {
                    currencyIds = parsedIds;
                }
            }
        }
    }
}
