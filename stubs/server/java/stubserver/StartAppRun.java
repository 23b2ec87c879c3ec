// The start's run inside Robolectric (not a test; StartApp runs it through JUnitCore, and its
// name keeps surefire away): the Application from the manifest, the LAUNCHER activity built with
// the MAIN/LAUNCHER intent, then every activity the app starts, built the same way, with the
// lifecycle a device gives them, while the main looper is idled and Volley's replies arrive over
// real HTTP from the stand-in. When the screen settles it prints the activity reached and its
// visible texts and saves a screenshot (target/start-screen.png, or -Dstart.screenshot=<file>).
package stubserver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppRun {

    /** The screen counts as settled when no activity started and its texts stayed the same this long. */
    private static final long SETTLE_MS = 3000;
    private static final long LIMIT_MS = 90_000;

    private final Clock clock = Clock.systemUTC();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;

    @Test
    public void start() {
        app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = Shadows.shadowOf(app);
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(next, 0);
        if (launchers.isEmpty()) {
            System.out.println("No MAIN/LAUNCHER activity in the manifest.");
            return;
        }
        next.setClassName(app.getPackageName(), launchers.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        long begin = clock.millis();
        long quietSince = begin;
        String lastTexts = "";
        try {
            while (true) {
                if (next != null) {
                    launch(next);
                    next = null;
                    quietSince = clock.millis();
                }
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                Intent started = shadowApp.getNextStartedActivity();
                if (started != null) {
                    // Android resolves an implicit intent against the manifest and can start one
                    // of the app's own activities that way; here an intent with no component
                    // counts as leaving the app and is never followed.
                    if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                        next = started;
                        continue;
                    }
                    System.out.println("(The app asked to leave for " + started + "; not followed.)");
                }
                if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                    finishTop();
                    quietSince = clock.millis();
                    if (stack.isEmpty()) {
                        System.out.println("The app finished its last activity.");
                        break;
                    }
                }
                String texts = stack.isEmpty() ? "" : String.join("\n", visibleTexts(stack.peek().get()));
                if (!texts.equals(lastTexts)) {
                    lastTexts = texts;
                    quietSince = clock.millis();
                }
                if (clock.millis() - quietSince > SETTLE_MS) {
                    break;
                }
                if (clock.millis() - begin > LIMIT_MS) {
                    System.out.println("(The screen did not settle in " + LIMIT_MS / 1000 + " s.)");
                    break;
                }
            }
        } catch (Throwable t) {
            System.out.println("The app stopped with an exception:");
            t.printStackTrace(System.out);
        }
        report();
    }

    /** Builds the activity of an explicit intent as a device would: the one below pauses, then stops. */
    private void launch(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) app.getClassLoader().loadClass(intent.getComponent().getClassName());
        System.out.println("-> " + cls.getName());
        // Android applies launch flags such as FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP
        // and can reuse or clear activities; here every launch ignores the flags and pushes a new
        // activity on top.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (below != null) {
            below.stop();
            if (below.get().isFinishing()) {
                below.destroy();
                stack.remove(below);
            }
        }
    }

    /** The top activity finished without starting another: it goes, the one below comes back. */
    private void finishTop() {
        // Android hands a result set with setResult to the caller's onActivityResult when the
        // caller used startActivityForResult; here the activity below is only restarted and
        // resumed, so it never gets a result.
        ActivityController<? extends Activity> top = stack.pop();
        top.pause().stop().destroy();
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) {
            below.restart().resume();
        }
    }

    private void report() {
        System.out.println();
        if (stack.isEmpty()) {
            System.out.println("Screen reached: none");
            return;
        }
        Activity activity = stack.peek().get();
        System.out.println("Screen reached: " + activity.getClass().getName());
        System.out.println("Visible texts:");
        for (String t : visibleTexts(activity)) {
            System.out.println("  " + t);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog shown:");
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            for (String t : texts) {
                System.out.println("  " + t);
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("Last toast: " + toast);
        }
        String path = System.getProperty("start.screenshot", "target/start-screen.png");
        try {
            saveScreenshot(activity, dialog != null && dialog.isShowing() ? dialog : null, new File(path));
            System.out.println("Screenshot: " + new File(path).getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("No screenshot: " + t);
        }
    }

    private List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText() == null ? "" : tv.getText().toString().trim();
            if (text.isEmpty() && view instanceof EditText && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private void saveScreenshot(Activity activity, Dialog dialog, File file) throws Exception {
        DisplayMetrics dm = app.getResources().getDisplayMetrics();
        View decor = activity.getWindow().getDecorView();
        layOut(decor, dm.widthPixels, dm.heightPixels, true);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            layOut(d, dm.widthPixels * 9 / 10, dm.heightPixels, false);
            canvas.save();
            // Android places a dialog window by its gravity and layout attributes; the screenshot
            // always centres it and caps it at nine tenths of the width, so a dialog with other
            // gravity appears where a device would not draw it.
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, Math.max(0, (bitmap.getHeight() - d.getHeight()) / 2f));
            canvas.drawColor(0x80000000);
            d.draw(canvas);
            canvas.restore();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lays a window's view out if the host has not (width/height 0). */
    private void layOut(View view, int width, int maxHeight, boolean fullHeight) {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(maxHeight, fullHeight ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
