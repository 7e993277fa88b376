/*
 * Drives the app under Robolectric the way a user at a phone would, printing what it reaches
 * instead of asserting. STACK is the one shared state: start pauses and stops the top activity and
 * pushes a newly built and resumed one, follow destroys finished ones and pushes every Intent the
 * app has started, and click acts on whatever the top activity, its dialog or its popup shows.
 * Every step ends in settle, which runs background work and the main looper and prints any new
 * toast. Because click can finish or start activities, follow must run after start and after each
 * click before the top activity is read again.
 */
package com.hzy.tvmao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hzy.tvmao.ir.IrManager;
import com.hzy.tvmao.settings.PrefKeys;
import com.hzy.tvmao.stubs.calendar.CalendarProvider;
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the stub data server, then the manifest's launcher activity as the phone does (or the
 * activity named by -Dlaunch.activity), follows the activities it starts, prints the texts of the
 * screen it reaches and writes a PNG of it to target/screen.png. Not part of the test run.
 * -Dlaunch.run=later starts as on a later run (the lead page was left through its button);
 * -Dlaunch.extras=name=value,... puts extras on the first Intent; -Dlaunch.clicks=id,list_id#row,...
 * then taps those views in turn, following the activities they start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** The activities open, the top one last. */
    private static final List<ActivityController<? extends Activity>> STACK = new ArrayList<ActivityController<? extends Activity>>();

    /** The toasts shown so far: the run prints the latest one after each step. */
    private static int toastsPrinted;

    @Test
    public void launch() throws Exception {
        // Starts the stub server first so the app's first requests find it; the printed value is
        // whatever start returns.
        System.out.println("== stub data server: " + StubDataServer.start());
        Context app = RuntimeEnvironment.getApplication();
        // no other app is on this phone: an Intent that none of this app's activities takes is refused
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Registers the calendar provider under the authority the app queries, so calendar reads
        // resolve inside this run.
        Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
        if ("later".equals(System.getProperty("launch.run"))) {
            // Written before the first activity starts, so its start-up already reads the flag as
            // cleared.
            SharedPrefs.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        }
        String name = System.getProperty("launch.activity");
        // Without the property this is the manifest's launcher Intent; with it, an explicit Intent
        // to that fully qualified class name.
        Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(name));
        String extras = System.getProperty("launch.extras");
        if (extras != null) {
            // Each pair is typed by its value: "hd=true,id=5,title=News" puts boolean true, int 5
            // and String "News". The limit of 2 keeps any later '=' in the value, so "q=a=b" gives
            // "a=b".
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv[1].matches("true|false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                } else if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        start(intent);
        // The first activity may finish itself or start others while it sets up, so the stack is
        // followed before anything is read.
        Activity activity = follow();
        String clicks = System.getProperty("launch.clicks");
        if (clicks != null) {
            for (String click : clicks.split(",")) {
                // A previous click may have closed the last activity; the remaining clicks have no
                // screen to act on.
                if (activity == null) {
                    break;
                }
                click(activity, click);
                activity = follow();
            }
        }
        if (activity == null) {
            System.out.println("== every activity finished: the app closed");
            return;
        }
        System.out.println("== IR engine: " + IrManager.getInstance().getEngineName());
        System.out.println("== screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        printTexts(root, "");
        android.app.Dialog dialog = showingDialog(activity);
        if (dialog != null) {
            System.out.println("== dialog:");
            printTexts(dialog.getWindow().getDecorView(), "");
        }
        android.widget.PopupWindow popup = showingPopup(activity);
        if (popup != null) {
            System.out.println("== popup:");
            printTexts(popup.getContentView(), "");
        }
        // createBitmap rejects a zero width or height, which a decor view that was never laid out
        // would give, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // Creates target when it does not exist yet, so the FileOutputStream can open the file.
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /**
     * As the phone does: each activity started goes on top of the others (the one under it is paused and
     * stopped), an activity that finished is destroyed and the one under it comes back. Returns the top one,
     * or null when every activity finished.
     */
    private static Activity follow() throws Exception {
        // Repeats until one pass finds nothing to finish and nothing started, since the activity
        // that comes back or the one just started can itself finish or start another.
        for (boolean changed = true; changed; ) {
            changed = false;
            // Walks from the top down, so removing index i does not shift the lower entries still
            // to be checked.
            for (int i = STACK.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = STACK.get(i);
                if (controller.get().isFinishing()) {
                    System.out.println("== finish " + controller.get().getClass().getName());
                    // As the phone does: the one under a finishing top one comes back before the top one stops.
                    if (i == STACK.size() - 1) {
                        controller.pause();
                        // Only the top activity has one under it to bring back; a finishing
                        // activity lower in the stack was already stopped when it was covered, so
                        // it is only destroyed.
                        if (i > 0) {
                            STACK.get(i - 1).restart().resume();
                        }
                        controller.stop();
                    }
                    controller.destroy();
                    STACK.remove(i);
                    changed = true;
                }
            }
            // Robolectric hands the last one started first: the first one started goes on the stack first.
            List<Intent> started = new ArrayList<Intent>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            // Starting each in turn stacks them in launch order, with the last one launched on
            // top.
            for (Intent next : started) {
                start(next);
                changed = true;
            }
            settle();
        }
        // The top activity is the one a user would see.
        return STACK.isEmpty() ? null : STACK.get(STACK.size() - 1).get();
    }

    /**
     * Taps the view with that id name ("add_device") or tag (a remote key: "power") in the dialog showing,
     * the popup menu showing or the screen, in that order (not one under the dialog, hidden or disabled); the row of a list ("brand_list#2", also a list
     * inside a pull-to-refresh list; "dialog#1" and "popup#0" for the list of the dialog or popup menu
     * showing); an options menu item by id name or number ("222"); "name=text" types text into that EditText ("name#1=text": the second one with that id).
     * Ids of the android package are found too ("button1", a dialog's OK). "back" is the phone's Back key;
     * "remote:38000:9000/4500" a key of another remote pressed at the phone; "long:id" presses that view long.
     */
    private static void click(Activity activity, String click) throws Exception {
        // "long:power" becomes a long press of "power"; the prefix is dropped before any other
        // parsing.
        boolean longPress = click.startsWith("long:");
        click = longPress ? click.substring(5) : click;
        // Only the part before '=' names the target: "name#1=text" gives ["name", "1"],
        // "brand_list#2" gives ["brand_list", "2"], "power" gives ["power"].
        String[] parts = click.split("=", 2)[0].split("#");
        // Both are looked up before the click, so a dialog or popup takes the tap and the Back key
        // ahead of the screen under it.
        android.app.Dialog dialog = showingDialog(activity);
        android.widget.PopupWindow popup = showingPopup(activity);
        if (click.startsWith("remote:")) {
            // another remote's key pressed at the phone ("remote:38000:9000/4500/560"): the learning receiver hears it
            String[] signal = click.split(":");
            // "remote:38000:9000/4500" splits into frequency 38000 and pattern {9000, 4500}.
            String[] values = signal[2].split("/");
            int[] pattern = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                pattern[i] = Integer.parseInt(values[i]);
            }
            System.out.println("== " + click);
            com.hzy.tvmao.ir.engine.IrReceiver.give(Integer.parseInt(signal[1]), pattern);
            settle();
            return;
        }
        if ("back".equals(click)) {
            System.out.println("== back");
            // Back closes the dialog first, then the popup, and only then reaches the activity.
            if (dialog != null) {
                dialog.onBackPressed();
            } else if (popup != null) {
                popup.dismiss();
            } else {
                activity.onBackPressed();
            }
            settle();
            return;
        }
        // "dialog#1" and "popup#0" start from that window's root, so the lookup by id below is
        // skipped and the first list inside it is used.
        View view = "dialog".equals(parts[0]) && dialog != null ? dialog.getWindow().getDecorView()
                : "popup".equals(parts[0]) && popup != null ? popup.getContentView() : null;
        // An all-digit name is taken as the raw id, as for options menu items ("222"); otherwise
        // getIdentifier gives 0 when the app has no such id name.
        int id = parts[0].matches("\\d+") ? Integer.parseInt(parts[0])
                : activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        // Falls back to the android package, so names such as "button1" on a dialog's OK button
        // resolve.
        id = id != 0 ? id : activity.getResources().getIdentifier(parts[0], "id", "android");
        // Roots are tried dialog, popup, screen, and the first one that has the view wins; absent
        // roots are null and skipped.
        for (View root : new View[] {dialog == null ? null : dialog.getWindow().getDecorView(),
                popup == null ? null : popup.getContentView(), activity.getWindow().getDecorView()}) {
            if (view == null && root != null) {
                // With no such id only the tag is tried, which is how remote keys such as "power"
                // are found.
                view = id == 0 ? null : root.findViewById(id);
                view = view != null ? view : root.findViewWithTag(parts[0]);
            }
        }
        // Typing with an index: "name#1=text" gathers every view with that id in the window where
        // the first one was found, in tree order, and takes the second; an index past the end
        // gives null and reports no such view.
        if (click.contains("=") && parts.length > 1 && view != null) {
            List<View> same = new ArrayList<View>();
            collect(view.getRootView(), id, same);
            view = same.size() > Integer.parseInt(parts[1]) ? same.get(Integer.parseInt(parts[1])) : null;
        } else if (parts.length > 1 && view != null && !(view instanceof android.widget.AdapterView)) {
            view = findList(view);
        }
        // No view matched, so an options menu item with that id is tried before giving up.
        if (view == null && id != 0 && shadowOf(activity).getOptionsMenu() != null
                && shadowOf(activity).getOptionsMenu().findItem(id) != null) {
            System.out.println("== tap " + click + " (options menu)");
            activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL,
                    shadowOf(activity).getOptionsMenu().findItem(id));
        } else if (view == null) {
            System.out.println("== tap " + click + " (no such view)");
        } else if (dialog != null && view.getRootView() == activity.getWindow().getDecorView()) {
            System.out.println("== tap " + click + " (under the dialog showing: not tapped)");
        } else if (!view.isShown()) {
            System.out.println("== tap " + click + " (not shown: not tapped)");
        } else if (!view.isEnabled()) {
            System.out.println("== tap " + click + " (disabled: not tapped)");
        } else if (click.contains("=")) {
            System.out.println("== type " + click);
            ((TextView) view).setText(click.split("=", 2)[1]);
        } else if (view instanceof android.widget.AdapterView
                && Integer.parseInt(parts[1]) >= ((android.widget.AdapterView<?>) view).getAdapter().getCount()) {
            // Row numbers are adapter positions, so "brand_list#9" on an adapter of 9 items is
            // refused here rather than failing below.
            System.out.println("== tap " + click + " (no such row)");
        } else if (view instanceof android.widget.AdapterView) {
            System.out.println("== tap " + click);
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            int position = Integer.parseInt(parts[1]);
            // Only visible rows are children: with first visible position 3, row 5 is child 2, and
            // a row scrolled off screen gives null.
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            // A tap at the row's centre hits any clickable key inside it, as a finger on a grid of
            // keys would, rather than the row as a whole.
            View key = row == null ? null : keyAt(row, row.getWidth() / 2, row.getHeight() / 2);
            if (key != null) {
                key.performClick();
            } else {
                // An off-screen row is built fresh from the adapter, so the item click still gets
                // a view, its position and its id.
                list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
            }
        } else if (longPress) {
            System.out.println("== long press " + click);
            view.performLongClick();
        } else {
            System.out.println("== tap " + click);
            view.performClick();
        }
        // Lets the work started by the tap run before follow reads the stack again.
        settle();
    }

    /** The first list in this view's tree. */
    private static View findList(View view) {
        if (view instanceof android.widget.AdapterView) {
            return view;
        }
        // Depth-first in child order, so the first list in drawing order is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** As a finger at (x, y) of this view: the clickable view on top there (a key of a grid), or null. */
    private static View keyAt(View view, int x, int y) {
        // Children are tried last to first, since the last drawn lies on top; a view that is not a
        // group starts at -1 and skips the loop.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                // The point is moved into the child's frame: (100, 50) over a child whose left is
                // 80 and top is 10 becomes (20, 40).
                View key = keyAt(child, x - child.getLeft(), y - child.getTop());
                if (key != null) {
                    return key;
                }
            }
        }
        // Only a hit on no clickable child falls back to this view, and only if it is clickable
        // itself.
        return view.isClickable() ? view : null;
    }

    /** The views with this id, in the order of the tree. */
    private static void collect(View view, int id, List<View> found) {
        // Pre-order, so a view is listed before its children; this order gives the "#n" index when
        // typing.
        if (view.getId() == id) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** The dialog showing over this activity: the last one shown that still shows. */
    private static android.app.Dialog showingDialog(Activity activity) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        // getShownDialogs keeps every dialog ever shown, so it is walked newest first, skipping
        // dismissed ones and those of other activities on the stack.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == activity) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The popup showing over this activity. */
    private static android.widget.PopupWindow showingPopup(Activity activity) {
        // Only the latest popup is checked; one shown earlier and still open is not found.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == activity ? popup : null;
    }

    private static Context owner(Context context) {
        // Unwraps wrappers such as a dialog's themed context until it reaches an Activity or a
        // context that is not a wrapper, which is then compared by identity.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static void start(Intent intent) throws Exception {
        // The Intent needs a component: its class is loaded by that name and built directly.
        System.out.println("== start " + intent.getComponent().getClassName());
        if (!STACK.isEmpty()) {
            // The covered activity is paused and stopped before the new one is set up, in the
            // order the phone uses.
            STACK.get(STACK.size() - 1).pause().stop();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume before it goes on the stack.
        STACK.add(Robolectric.buildActivity(cls, intent).setup());
        settle();
    }

    /** Lets background work and the main thread's queue run until both are quiet. */
    static void settle() throws InterruptedException {
        // 20 rounds of 50 ms real sleep, so background threads can post their results, each
        // followed by 500 ms of main looper time: about 1 s of wall time and 10 s of looper clock
        // per settle.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        // Compared with the count already printed, so each settle prints at most the latest new
        // toast, once.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = org.robolectric.shadows.ShadowToast.shownToastCount();
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            System.out.println("== toast:" + (toast.getView() == null ? " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : ""));
            if (toast.getView() != null) {
                printTexts(toast.getView(), "  ");
            }
        }
    }

    private static void printTexts(View view, String indent) {
        // An invisible view hides its whole subtree, so nothing below it is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so the printout shows nesting.
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
