/**
 * Stand-in for the remote config SDK: no config server here, values are fetched from a local JSON
 * object file named by the system property {@link #FILE_PROPERTY}.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads every top-level key of the file, turning each value into a string, and replaces the active
 * map only when the whole file parses. Unlike the SDK's fetch from its server, the task is already
 * complete when it is returned.
 */
public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remote.config.file";

    private static final Set<String> TRUE_VALUES = Set.of("1", "true", "t", "yes", "y", "on");
    private static FirebaseRemoteConfig instance;

    private volatile Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null) {
            return Tasks.forException(new IOException("No config file: " + FILE_PROPERTY + " is not set"));
        }
        Map<String, String> fetched = new HashMap<>();
        try {
            JSONObject json = new JSONObject(
                    new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(json.get(key)));
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(new IOException("Cannot read config file " + path, e));
        }
        activated = fetched;
        return Tasks.forResult(true);
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE_VALUES.contains(value.trim().toLowerCase(Locale.ROOT));
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    private String value(String key) {
        return activated.get(key);
    }
}
