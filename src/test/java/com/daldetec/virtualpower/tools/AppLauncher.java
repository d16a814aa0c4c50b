/*
 * Runs the app as a command rather than as an assertion: it boots the launcher activity, prints
 * every shown view and any open dialog as an indented tree with ids and texts, and writes a PNG of
 * each one under target/launch. Phone.setUp, and optionally Phone.antPlus and Phone.choose,
 * prepare the simulated phone before the launcher is built, because the screens read that state
 * when they start. pass then advances the looper in 50 ms steps while time really elapses, feeding
 * sensor readings once a second. With a row given, the launcher's dialogs are closed, the row is
 * tapped, advertisements are sent and the new screen is shown, followed by the last ANT+ page and
 * the last BLE measurement.
 */
package com.daldetec.virtualpower.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldetec.virtualpower.MonitorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (not a test: surefire's patterns skip it): starts the app at its launcher as a
 * phone would, prints the texts on screen (open dialogs included) and writes a PNG; with
 * -Dlaunch.row=N it taps menu row N and does the same for the screen that opens.
 *
 *   mvn -q test -Dtest=AppLauncher [-Dlaunch.row=N] [-Dlaunch.idle=ms] [-Dlaunch.antplus=TYPE:number,...] [-Dlaunch.ble=address=name:service,...]
 *       [-Dlaunch.feed=TYPE:reading,...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Read once when the class loads; an empty value turns off both choosing sensors and feeding
     * them.
     */
    private static final String feed = System.getProperty("launch.feed", "");

    @Test
    public void launch() throws Exception {
        // Fixes the screen size and density so layouts and screenshots match from run to run.
        RuntimeEnvironment.setQualifiers("w411dp-h731dp-xhdpi");
        Phone.setUp();
        if (!System.getProperty("launch.antplus", "").isEmpty()) {
            Phone.antPlus(System.getProperty("launch.antplus"));
        }
        long idle = Long.parseLong(System.getProperty("launch.idle", "1000"));
        if (!feed.isEmpty()) {
            // Stores the chosen sensors before the launcher is built, so its screens find them on
            // start.
            Phone.choose(feed);
        }
        Activity activity = Robolectric.buildActivity(Phone.launcher()).setup().get();
        pass(idle);
        show(activity);
        String row = System.getProperty("launch.row", "");
        if (!row.isEmpty()) {
            // Open dialogs would intercept the row tap, so every shown dialog is dismissed first.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss();
            }
            activity = Phone.tapMenuRow(activity, Integer.parseInt(row)).get();
            if (!System.getProperty("launch.ble", "").isEmpty()) {
                // Sent only after the screen is set up, because Phone.advertise answers only the
                // scans running at that moment.
                Phone.advertise(System.getProperty("launch.ble"));
            }
            pass(idle);
            show(activity);
            broadcasts();
        }
    }

    /** Lets the time pass on the clock and for the app's timers, which run on real time. */
    private static void pass(long ms) throws InterruptedException {
        // For 2500 ms the loop runs at t = 0, 50, …, 2450, and feeds at t = 0, 1000 and 2000:
        // three readings. Sleeping keeps the app's real-time timers in step with the looper clock.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            if (!feed.isEmpty() && t % 1000 == 0) {
                Phone.feed(feed);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        dump(root, 1);
        png(root, activity.getClass().getSimpleName());
        int n = 0;
        // The shadow's list also holds dismissed dialogs, so only the showing ones are printed;
        // their screenshots are numbered from 1 within each call.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog over " + activity.getClass().getSimpleName());
                dump(dialog.getWindow().getDecorView(), 1);
                png(dialog.getWindow().getDecorView(), activity.getClass().getSimpleName() + "-dialog" + ++n);
            }
        }
    }

    /** What the phone's radios send for the app: the last ANT+ page and BLE cycling power measurement. */
    private static void broadcasts() {
        List<byte[]> pages = Phone.antRadio.payloads;
        byte[] measurement = Phone.advertiser.cyclingPowerMeasurement.getValue();
        if (!pages.isEmpty()) {
            byte[] page = pages.get(pages.size() - 1);
            // Power is bytes 6 and 7, low byte first: for example 0x2C and 0x01 give 44 + 1 × 256
            // = 300 W.
            System.out.printf("== ANT+ pages sent: %d, last %s (power %d W)%n", pages.size(), MonitorActivity.toHexString(page), (page[6] & 0xFF) | (page[7] & 0xFF) << 8);
        }
        if (measurement != null) {
            // Here power is bytes 2 and 3, also low byte first, and nothing is printed until the
            // measurement has a value.
            System.out.printf("== BLE cycling power measurement: %s (power %d W)%n", MonitorActivity.toHexString(measurement), (measurement[2] & 0xFF) | (measurement[3] & 0xFF) << 8);
        }
    }

    private static void png(View root, String name) throws Exception {
        File file = new File("target/launch/" + name + ".png");
        file.getParentFile().mkdirs();
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid view still gets a 1×1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + file.getAbsolutePath());
    }

    private static void dump(View v, int depth) {
        // A hidden view is skipped along with its whole subtree, so the tree shows only what is on
        // screen.
        if (!v.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(' ').append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }
}
