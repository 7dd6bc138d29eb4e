/*
 * Keeps a process-wide table of named on/off switches that other code reads through isEnabled and
 * replaces through loadSwitches. Both methods work on the static switches map, and each load swaps
 * in a whole new map instead of merging into the old one.
 */
package app.json;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static Map<String, Boolean> switches = new HashMap<>();

    public static boolean isEnabled(String beanName) {
        // A name that is missing, or whose stored value is false, reads as disabled.
        return switches.get(beanName) != null && Boolean.TRUE.equals(switches.get(beanName));
    }

    public static void loadSwitches(String jsonStr) {
        Map<String, Boolean> map = new HashMap<>();
        // If an entry fails, for example because it has no "apply" or "name" key, the loop stops
        // there. The entries parsed before it are kept and still replace the old switches.
        try {
            JSONArray objects = new JSONArray(jsonStr);
            for (int i = 0; i < objects.length(); i++) {
                JSONObject jsonObject = objects.getJSONObject(i);
                // A non-boolean "apply" value counts as false
                Boolean value = jsonObject.get("apply") instanceof Boolean && jsonObject.getBoolean("apply");
                // With duplicate names the later entry wins. For example,
                // [{"name":"a","apply":true},{"name":"b","apply":"yes"}] gives a=true and b=false.
                map.put(jsonObject.getString("name"), value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("JsonUtils", "jsonToMap: Fail\n", e);
        }
        switches = map;
    }
}
