// Stand-in for the Android support library (stubs/support): only what the app calls, handed on to the framework.
package android.support.v4.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
}
