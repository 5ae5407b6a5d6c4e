/*
 * Robolectric driver that launches LaunchActivity, taps the list rows given by the tap system
 * property and prints every visible text, the latest toast's texts and the next started activity.
 * UpdatesTest shares its helpers: texts walks a view tree, part finds the action bar or the list,
 * tap clicks a row and drains the main looper, and idleUntil waits for background work.
 */
package org.telegram.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app, taps the rows in -Dtap one by one and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(LaunchActivity.class);
        // A condition that is always false runs the full two seconds, giving background update
        // threads time to finish.
        idleUntil(() -> false);
        // An empty property splits into one empty string, which is skipped.
        for (String row : System.getProperty("tap", "").split(",")) {
            if (!row.isEmpty()) {
                tap(activity, Integer.parseInt(row));
                idleUntil(() -> false);
            }
        }
        Toast bulletin = ShadowToast.getLatestToast();
        System.out.println(texts(activity.getWindow().getDecorView()) + "\nBulletin: "
            + (bulletin == null ? "" : texts(bulletin.getView())) + "\nOpened: " + shadowOf(activity).getNextStartedActivity());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Depth-first, with a parent before its children. Empty TextViews are left out, so a row
        // without a value adds no blank entry.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    static ViewGroup part(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Child 0 of the content is LaunchActivity's vertical layout. Its child 0 is the action
        // bar and child 1 is the fragment's view.
        ViewGroup part = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
        // For the fragment, its first child is returned, and that child must be the ViewGroup that
        // holds the rows.
        return index == 0 ? part : (ViewGroup) part.getChildAt(0);
    }

    static void tap(Activity activity, int row) {
        part(activity, 1).getChildAt(row).performClick();
        // Idling here runs the main-thread work posted by the click before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread's work until done or for two seconds; tells whether done. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of a 10 ms sleep and an idle give the two-second limit. The sleep lets other
        // threads post work.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }
}
