/*
 * Walks the app's screens like a user, keeping a current activity and a stack of the ones it left.
 * Each step either presses a button of the dialog on screen, sends a Back key pair, or clicks the
 * first view whose text matches. After each step it drains the main looper. It then opens any
 * activity that was started and pushes the old one. Otherwise, if the current screen is finishing,
 * it returns to the one below. The screen is printed either way.
 */
package com.norlatra.rsninglr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayDeque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric from its launcher activity and prints what each screen shows.
 * Not part of the test suite: run it as the README says. -Dbucket sets BUCKET_TIME first;
 * -Dclicks is a ';'-separated list of steps, each the text of a control or dialog button to click,
 * "Up" or "Back".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Only BUCKET_TIME is written and nothing is cleared first. A missing or non-numeric
        // -Dbucket gives 0.
        app.getSharedPreferences("com.norlatra.rsninglr", Context.MODE_PRIVATE).edit()
                .putInt("BUCKET_TIME", Integer.getInteger("bucket", 0)).commit();
        ArrayDeque<Activity> backStack = new ArrayDeque<>();
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // An empty -Dclicks splits to one empty string, which is skipped, so the run only prints
        // the launcher screen. Likewise "a;;b" runs just a and b.
        for (String step : System.getProperty("clicks", "").split(";")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // While a dialog is showing, a step is matched only against its positive and negative
            // button texts. A step matching neither does nothing, though the screen is still
            // printed.
            if (dialog != null && dialog.isShowing()) {
                for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    if (dialog.getButton(button).getText().toString().equals(step)) {
                        dialog.getButton(button).performClick();
                    }
                }
            } else if (step.equals("Back")) {
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                View view = find(screen.getWindow().getDecorView(), step);
                // Climbs to the nearest clickable ancestor, so naming a label's text presses the
                // enclosing layout that holds the listener. It ends at null if no ancestor is
                // clickable.
                while (view != null && !view.isClickable()) {
                    view = view.getParent() instanceof View ? (View) view.getParent() : null;
                }
                if (view == null) {
                    System.out.println("(no control " + step + ")");
                } else {
                    view.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            // A started activity takes precedence: the current screen is pushed, and open builds
            // and prints the new one.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                backStack.push(screen);
                screen = open(next);
            } else {
                // Pops only when the current activity is finishing. With an empty stack the
                // finishing screen stays current and is printed.
                if (screen.isFinishing() && !backStack.isEmpty()) {
                    screen = backStack.pop();
                }
                print(screen);
            }
        }
    }

    /**
     * Builds the activity named by the intent's component through Robolectric's full setup
     * lifecycle, passing the intent so its extras are readable. asSubclass throws if the class is
     * not an Activity.
     */
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity);
        return activity;
    }

    /**
     * Depth-first, returning the first match in child order. "Up" matches any ImageButton; any
     * other step needs a TextView whose text equals the step exactly, case included.
     */
    private View find(View view, String text) {
        if (text.equals("Up") ? view instanceof ImageButton
                : view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        printViews(activity.getWindow().getDecorView());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            // Prints the message and both button labels, which are the texts a later step must
            // repeat to answer the dialog.
            System.out.println("   dialog: " + shadowOf(dialog).getMessage() + "  ["
                    + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] ["
                    + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        }
    }

    private void printViews(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ImageButton) {
            System.out.println("   [" + view.getContentDescription() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // A text counts as a control when it or its direct parent is clickable. "(open)" is
            // added for a non-clickable text with a background, the same background check
            // ExtraStudyTest uses to see which slots are marked.
            boolean control = view.isClickable() || ((View) view.getParent()).isClickable();
            System.out.println("   " + (control ? "[" + text + "]" : text) + (!view.isClickable() && view.getBackground() != null ? "  (open)" : ""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
