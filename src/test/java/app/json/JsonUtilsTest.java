/*
 * Checks how JsonUtils.loadSwitches fills the static switch map that isEnabled reads. The
 * after-hook replaces that map with an empty one, so one test's switches never leak into the next.
 */
package app.json;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {
    @After
    public void reset() {
        JsonUtils.switches = new HashMap<>();
    }

    @Test
    public void onlyABooleanTrueApplyEnablesASwitch() {
        // Only a JSON boolean true enables: the string "true" doesn't, a later false for a
        // repeated name wins, and an unknown name reads false.
        JsonUtils.loadSwitches("[{\"name\": \"remote_skip\", \"apply\": true}, {\"name\": \"text\", \"apply\": \"true\"},"
                + " {\"name\": \"twice\", \"apply\": true}, {\"name\": \"twice\", \"apply\": false}]");
        assertTrue(JsonUtils.isEnabled("remote_skip"));
        assertFalse(JsonUtils.isEnabled("text"));
        assertFalse(JsonUtils.isEnabled("twice"));
        assertFalse(JsonUtils.isEnabled("absent"));
    }

    @Test
    public void badJsonKeepsOnlyTheEntriesBeforeTheFault() {
        JsonUtils.loadSwitches("[{\"name\": \"old\", \"apply\": true}]");
        // An entry without a name stops loading: "a" before it stays, "c" after it is dropped, and
        // the earlier load's "old" is gone.
        JsonUtils.loadSwitches("[{\"name\": \"a\", \"apply\": true}, {\"apply\": true}, {\"name\": \"c\", \"apply\": true}]");
        assertTrue(JsonUtils.isEnabled("a"));
        assertFalse(JsonUtils.isEnabled("c"));
        assertFalse(JsonUtils.isEnabled("old"));
        // An empty string clears every switch loaded before.
        JsonUtils.loadSwitches("");
        assertFalse(JsonUtils.isEnabled("a"));
    }
}
