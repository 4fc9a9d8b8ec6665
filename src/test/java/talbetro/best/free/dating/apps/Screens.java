/*
 * Helpers that run the app under Robolectric against a local Parse server. Query callbacks arrive
 * on the main looper, so each helper that starts a screen waits by pumping that looper until the
 * expected result appears. openMainScreen builds on load, and openApp needs a main screen whose
 * app list is already filled. allowFind changes a class's permissions directly over HTTP with the
 * master key, so a test can make a query fail and then undo that.
 */
package talbetro.best.free.dating.apps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import talbetro.best.free.dating.apps.applist.AppDetailActivity;
import talbetro.best.free.dating.apps.util.AppListManager;
import talbetro.best.free.dating.apps.util.Settings;

/** Drives the app against the Parse server that server/run.sh starts. */
public class Screens {

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 1500 rounds of idling plus a 10 ms sleep, about 15 seconds; after that the
        // final assert fails the test if the condition still doesn't hold.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Starts LoadingActivity and returns the intent that it starts once loaded. */
    public static Intent load() throws InterruptedException {
        // as in a new process: nothing loaded, default settings
        new AppListManager();
        new Settings();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // peek leaves the intent in place, so the next line can still take it.
        waitFor(() -> shadowOf(loading).peekNextStartedActivity() != null);
        return shadowOf(loading).getNextStartedActivity();
    }

    public static MainActivity openMainScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, load()).setup().get();
        // The video list fills from its own query after the screen is built, so the wait ends once
        // it has a row.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.video_list)).getChildCount() > 0);
        return main;
    }

    /** Taps the app card at that position and opens the detail screen that the tap asks for. */
    public static AppDetailActivity openApp(MainActivity main, int position) {
        ((ViewGroup) main.findViewById(R.id.app_listview)).getChildAt(position).performClick();
        // The tap only records the intent, since Robolectric starts no activity by itself, so the
        // detail screen is built from that intent here.
        return Robolectric.buildActivity(AppDetailActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks the tree depth first: a view's own text comes before its children's, which follow
        // in child order, so a row's texts keep their layout order.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Lets clients find objects of a class, or forbids it, through the server's schema API. */
    public static void allowFind(String className, boolean allowed) throws Exception {
        HttpURLConnection http = (HttpURLConnection)
                new URL("http://127.0.0.1:1337/parse/schemas/" + className).openConnection();
        http.setRequestMethod("PUT");
        http.setDoOutput(true);
        http.setRequestProperty("X-Parse-Application-Id", "talbetro");
        http.setRequestProperty("X-Parse-Master-Key", "talbetroMasterKey");
        http.setRequestProperty("Content-Type", "application/json");
        // An empty find map grants find to no one, while the "*" entry grants it to every client.
        String find = allowed ? "{\"*\":true}" : "{}";
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"classLevelPermissions\":{\"find\":" + find + "}}").getBytes(StandardCharsets.UTF_8));
        }
        // Any response other than 200 fails the calling test.
        assertTrue(http.getResponseCode() == 200);
    }
}
