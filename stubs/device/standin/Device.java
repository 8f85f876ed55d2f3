// Stand-in for the device (stubs/device): runs the app under Robolectric as a phone would, from the
// manifest's launcher activity, and prints the screen; main() reads commands from standard input:
// tap TEXT, type TEXT, back, quit. Tests drive the app through it too.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eltetix.lib.Debug;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import adstandin.Placeholder;

@RunWith(RobolectricTestRunner.class)
public class Device {
    public Activity activity;
    public final List<Intent> Intents = new ArrayList<>();
    private Application app;
    private ActivityController<? extends Activity> controller;
    private int intentsShown, toastsShown, logsShown;
    // The app's background loads, counted from execute() until their result is posted to the main looper
    private final AtomicInteger loads = new AtomicInteger();

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("device.root", args[0]);
        }
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Start(new File(System.getProperty("device.root", "stubs/sample")));
        System.out.println(Screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; activity != null && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split(" ", 2);
            String text = words.length > 1 ? words[1] : "";
            try {
                if (words[0].equals("tap")) {
                    Tap(text);
                } else if (words[0].equals("type")) {
                    Type(text);
                } else if (words[0].equals("back")) {
                    Back();
                } else {
                    throw new IllegalArgumentException("commands: tap TEXT, type TEXT, back, quit");
                }
            } catch (IllegalArgumentException ex) {
                System.out.println(ex.getMessage());
                continue;
            }
            System.out.println(Screen());
        }
    }

    /** Serves root, launches the manifest's launcher activity and waits for what it loads. */
    public void Start(File root) throws Exception {
        Server.Root = root;
        Server.Start();
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            loads.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    loads.decrementAndGet();
                }
            });
        });
        app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Open(launch);
    }

    private void Open(Intent intent) throws Exception {
        if (controller != null) {
            // Unlike Android, the old activity is paused, stopped and, if finishing, destroyed
            // before the next is created, whereas Android creates and resumes the next before
            // stopping the old.
            controller.pause().stop();
            if (activity.isFinishing()) {
                controller.destroy();
            }
        }
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        activity = controller.get();
        Settle();
    }

    /** Idles the main looper until the background loads are done, following the activities that the app starts. */
    public void Settle() throws Exception {
        // Unlike a phone, the main looper's clock moves only when idled here: each round advances
        // it 100 ms, and settling ends after three quiet rounds in a row or 300 rounds.
        for (int quiet = 0, round = 0; quiet < 3 && round < 300; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Activities of other apps never run; their intents are only kept in Intents.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                Open(next);
                return;
            } else if (next != null) {
                Intents.add(next);
            }
            boolean busy = next != null || loads.get() > 0 || Loading(activity.getWindow().getDecorView());
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(busy ? 20 : 0);
        }
        // The app closes here, where a phone would return to the activity below; earlier
        // activities are never resumed.
        if (activity.isFinishing()) {
            controller.pause().stop().destroy();
            activity = null;
        }
    }

    private static boolean Loading(View view) {
        if (view instanceof ProgressBar && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (Loading(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public Dialog ShownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View Top() {
        return (ShownDialog() != null ? ShownDialog().getWindow() : activity.getWindow()).getDecorView();
    }

    /** The screen as text: title, shown views in order, dialog, new toast, intents for other apps and log lines. */
    public String Screen() {
        StringBuilder screen = new StringBuilder();
        if (activity == null) {
            screen.append("(the app has closed)\n");
        } else {
            screen.append("== ").append(activity.getClass().getSimpleName());
            if (activity.getActionBar() != null) {
                screen.append(" | title: ").append(activity.getActionBar().getTitle());
            }
            screen.append('\n');
            Texts(activity.getWindow().getDecorView(), screen, "  ");
            if (ShownDialog() != null) {
                screen.append("-- dialog\n");
                Texts(ShownDialog().getWindow().getDecorView(), screen, "  ");
            }
        }
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (; intentsShown < Intents.size(); intentsShown++) {
            Intent intent = Intents.get(intentsShown);
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            screen.append("intent: ").append(intent.getAction()).append(' ').append(intent.getDataString())
                    .append(inner == null ? "" : " " + inner.getAction() + " \"" + inner.getStringExtra(Intent.EXTRA_TEXT) + "\"")
                    .append(intent.hasExtra(Intent.EXTRA_TITLE) ? " title \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\"" : "").append('\n');
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Debug.TAG);
        for (; logsShown < logs.size(); logsShown++) {
            ShadowLog.LogItem log = logs.get(logsShown);
            screen.append("log ").append("--VDIWEA".charAt(log.type)).append('/').append(log.tag).append(": ").append(log.msg).append('\n');
        }
        return screen.toString();
    }

    private static void Texts(View view, StringBuilder screen, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            screen.append(indent).append("[field: ").append(((EditText) view).getText()).append("] hint: ").append(((EditText) view).getHint()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append(indent).append(((TextView) view).getText()).append('\n');
        } else if (view instanceof WebView) {
            screen.append(indent).append("[page: ").append(((WebView) view).getUrl()).append("]\n");
        } else if (view instanceof Placeholder) {
            screen.append(indent).append("[banner ad: ").append(view.getClass().getName()).append("]\n");
        } else if (view.getContentDescription() != null) {
            screen.append(indent).append('[').append(view.getContentDescription()).append("]\n");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Texts(((ViewGroup) view).getChildAt(i), screen, view instanceof AdapterView ? indent + "- " : indent);
        }
    }

    // The last match in drawing order: the view on top
    private static View Find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = Find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        boolean shows = view instanceof TextView && text.contentEquals(((TextView) view).getText());
        return shows || text.contentEquals(String.valueOf(view.getContentDescription())) ? view : null;
    }

    /** Clicks the shown view that shows text or has it as content description (or the row or button holding it). */
    public void Tap(String text) throws Exception {
        View view = Find(Top(), text);
        if (view == null) {
            throw new IllegalArgumentException("nothing on the screen shows " + text);
        }
        // Clicks the nearest ancestor with a click listener through performClick, with no touch
        // events, stopping at a list row.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        Settle();
    }

    /** Puts text in the shown text field. */
    public void Type(String text) throws Exception {
        for (View view : Top().getTouchables()) {
            if (view instanceof EditText && view.isShown()) {
                ((EditText) view).setText(text);
                Settle();
                return;
            }
        }
        throw new IllegalArgumentException("no text field on the screen");
    }

    /** The back key: to the shown dialog, else to the activity. */
    public void Back() throws Exception {
        if (ShownDialog() != null) {
            // Calls onBackPressed directly, so no key event reaches views or onKeyDown as a real
            // back key would.
            ShownDialog().onBackPressed();
        } else {
            activity.onBackPressed();
        }
        Settle();
    }
}
