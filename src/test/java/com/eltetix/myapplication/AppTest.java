/*
 * Base for the app's Robolectric tests. Each test copies the sample file tree into a fresh
 * temporary folder, overwrites or deletes chosen files, and starts the app on a Device rooted
 * there, so tests never see each other's file changes. The helpers read back list rows, tagged log
 * lines and the last outgoing intent.
 */
package com.eltetix.myapplication;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.ads.interstitial.Interstitial;
import com.eltetix.lib.Debug;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.StartAppSDK;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import standin.Device;

/** Runs the app on the device stand-in, against the server stand-in serving a copy of the sample. */
abstract class AppTest {
    /**
     * Paths relative to root: the config file and the folder of per-category JSON lists, passed as
     * names to Start and Write.
     */
    static final String CONFIG = "config.example/config/android/gta_wiki_config.php";
    static final String LISTS = "data-host.example/data/gta_wiki/json/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    final Device device = new Device();
    File root;

    /** Starts the app with the sample's files, each pair (path, content) written over them; null content removes the file. */
    void Start(String... files) throws Exception {
        root = folder.newFolder();
        Path sample = new File("stubs/sample").toPath();
        try (Stream<Path> paths = Files.walk(sample)) {
            // Recreates each regular file under root at the same relative path, so
            // stubs/sample/config.example/... lands at root/config.example/....
            for (Path path : (Iterable<Path>) paths::iterator) {
                if (Files.isRegularFile(path)) {
                    Path copy = root.toPath().resolve(sample.relativize(path).toString());
                    Files.createDirectories(copy.getParent());
                    Files.copy(path, copy);
                }
            }
        }
        // Overrides are written after the copy, so they replace sample files, and before
        // device.Start, so the app reads them at launch.
        Write(files);
        device.Start(root);
    }

    /**
     * Takes pairs of path and content; an odd count throws on the last path. Parent folders must
     * already exist, since Files.write creates none.
     */
    void Write(String... files) throws IOException {
        for (int i = 0; i < files.length; i += 2) {
            Files.deleteIfExists(new File(root, files[i]).toPath());
            if (files[i + 1] != null) {
                Files.write(new File(root, files[i]).toPath(), files[i + 1].getBytes("UTF-8"));
            }
        }
    }

    /** The titles of the list's rows, in order. */
    List<String> Rows() {
        ListView list = device.activity.findViewById(R.id.list_view);
        List<String> rows = new ArrayList<>();
        // Only rows laid out as ListView children are read, so rows scrolled out of view are
        // missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.list_item_title)).getText().toString());
        }
        return rows;
    }

    View Row(String title) {
        ListView list = device.activity.findViewById(R.id.list_view);
        // An unknown title gives indexOf -1, and getChildAt then returns null.
        return list.getChildAt(Rows().indexOf(title));
    }

    String Logs() {
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(Debug.TAG)) {
            logs.append(log.msg).append('\n');
        }
        return logs.toString();
    }

    /** What the last intent for another app would open: its data, or what a chooser would send. */
    String LastIntent() {
        // Needs at least one recorded intent. A chooser carries the wrapped intent and its title
        // as extras, so EXTRA_INTENT tells the two cases apart.
        Intent intent = device.Intents.get(device.Intents.size() - 1);
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner == null ? intent.getAction() + " " + intent.getDataString()
                : intent.getStringExtra(Intent.EXTRA_TITLE) + ": " + inner.getStringExtra(Intent.EXTRA_TEXT);
    }

    @After
    public void ResetAdFailures() {
        // These flags are static and outlive a test, so they are cleared after each one, pass or
        // fail.
        AdRequest.FailLoads = false;
        AdSettings.FailLoads = false;
        Interstitial.FailLoads = false;
        StartAppSDK.FailLoads = false;
    }
}
