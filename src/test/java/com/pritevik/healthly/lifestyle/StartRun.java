package com.pritevik.healthly.lifestyle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program as the Android host does: the launcher intent of the app's package, with the manifest's
 * Application, the main looper's clock running as on a device. Each screen the app moves to is started the way the
 * system would start it; the last one is printed (its view tree with ids and texts) and drawn to target/start.png.
 * Run it with the README's command (surefire, -Dtest=StartRun) or through main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(StartRun.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity last = launch(Duration.ofSeconds(15));
        System.out.println("Screen: " + last.getClass().getName());
        print(last.getWindow().getDecorView(), "");
        draw(last, new File("target/start.png"));
    }

    /** Starts the launcher and follows the screens it starts, while the main looper's clock runs. */
    public static Activity launch(Duration limit) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowChoreographer.setPaused(true); // animation frames wait for the looper's clock, as on a device
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = start(intent);
        long clock = 0;
        for (long waited = 0; waited < limit.toMillis(); waited += 100, clock += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                System.out.printf("At %.1f s:%n", (clock + 100) / 1000.0);
                current = start(next);
                waited = 0;
            }
        }
        return current;
    }

    public static Activity start(Intent intent) throws Exception {
        System.out.println("Started: " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    public static void draw(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
