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
import com.hzy.tvmao.stubs.server.StubDataServer;
import com.hzy.tvmao.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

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

    @Test
    public void launch() throws Exception {
        System.out.println("== stub data server: " + StubDataServer.start());
        Context app = RuntimeEnvironment.getApplication();
        if ("later".equals(System.getProperty("launch.run"))) {
            SharedPrefs.getInstance().putBoolean(PrefKeys.showLeadPageKey, false);
        }
        String name = System.getProperty("launch.activity");
        Intent intent = name == null ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(name));
        String extras = System.getProperty("launch.extras");
        if (extras != null) {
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
        Activity activity = follow(start(intent));
        String clicks = System.getProperty("launch.clicks");
        if (clicks != null) {
            for (String click : clicks.split(",")) {
                activity = follow(click(activity, click));
            }
        }
        System.out.println("== IR engine: " + IrManager.getInstance().getEngineName());
        System.out.println("== screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        View root = activity.getWindow().getDecorView();
        printTexts(root, "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /** Follows the activities that this one starts, and returns the last. */
    private static Activity follow(Activity activity) throws Exception {
        for (int i = 0; i < 10; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        return activity;
    }

    /**
     * Taps the view with that id name ("add_device") or tag (a remote key: "power"), or the row of a
     * list ("brand_list#2"); a name the screen has no view for is looked up in the dialog showing.
     */
    private static Activity click(Activity activity, String click) throws Exception {
        String[] parts = click.split("#");
        int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) {
            view = activity.getWindow().getDecorView().findViewWithTag(parts[0]);
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (view == null && dialog != null && dialog.isShowing()) {
            view = dialog.findViewById(id);
        }
        System.out.println("== tap " + click + (view == null ? " (no such view)" : ""));
        if (view instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view;
            int position = Integer.parseInt(parts[1]);
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        } else if (view != null) {
            view.performClick();
        }
        settle();
        return activity;
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("== start " + intent.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets background work and the main thread's queue run until both are quiet. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
