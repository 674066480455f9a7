/*
 * Drives the app under Robolectric like a user. It opens the launcher activity, then for each view
 * id name in -Dapp.click it clicks that view and lets the main looper run. It then either opens
 * the activity the click started, prints an intent that has no target class, or pops a finishing
 * screen and delivers its result to the one below. After each step, show prints the top screen's
 * visible texts and any toast, and saves a PNG of it.
 */
package gr.lansania.testSEKAM2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start, with Robolectric as the Android host: opens the launcher activity, clicks the view ids
 * of -Dapp.click one after another, follows each activity a click starts and hands a finished one's
 * result back; prints each screen's texts and draws it to target/. "mvn test" skips it (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * Stack of live screens. peek() is the screen now shown, and a pop happens only when a screen
     * finishes without starting another.
     */
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void launch() throws Exception {
        open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        show("start");
        // The default empty property splits into one empty string, which is skipped, so only the
        // start screen is shown.
        for (String id : System.getProperty("app.click", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            Activity screen = screens.peek();
            screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).performClick();
            // Runs the click handlers' posted work so started activities, results and toasts are
            // in place before checking.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            // An intent with no component, such as the menu's ACTION_VIEW page link, cannot be
            // built as an activity here, so it is only printed.
            if (next != null && next.getComponent() == null) {
                System.out.println(next);
            } else if (next != null) {
                open(next);
            } else if (screen.isFinishing()) {
                screens.pop();
                // Passing the finished screen's own intent lets the shadow find the request code
                // it was started with, so the opener's onActivityResult sees request code 1.
                shadowOf(screens.peek()).receiveResult(screen.getIntent(),
                        shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            }
            show(id);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views have a size before show draws them.
        screens.push(Robolectric.buildActivity(type, intent).setup().get());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(String step) throws Exception {
        Activity screen = screens.peek();
        System.out.println("== " + step + ": " + screen.getClass().getSimpleName());
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("  Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Clearing the toast record means the next step reports only toasts it raised itself.
        ShadowToast.reset();
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The stack depth keeps files of nested screens apart. For example, clicking
        // button_start_quiz from the picker at depth 2 writes
        // target/screen-3-button_start_quiz.png.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + screens.size() + "-" + step + ".png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void printTexts(View view) {
        // Returning here also skips every child of a hidden group, so hidden option buttons are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
