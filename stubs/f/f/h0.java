/** Plain stand-in for an unidentified outside SDK's initialisation call: nothing to start here. */
package f.f;

import android.content.Context;

public class h0 {
    public static void m(Context context) {
    }
}
