// Stand-in for the Android support library (stubs/support): only what the app calls, handed on to the framework.
package android.support.v4.app;

/**
 * The support library's Fragment does not extend the framework one.
 */
public class Fragment extends android.app.Fragment {
}
