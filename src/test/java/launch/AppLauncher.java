/*
 * Launches the app's launcher activity under Robolectric the way a home screen would, then follows
 * each activity the current one starts until a screen stays put. It prints that final screen's
 * visible texts, and those of any dialog still showing, to standard output. It also renders both
 * into target/screen.png so the reached state can be inspected as an image.
 */
package launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: launches the manifest's launcher activity as a launcher would, lets
 * its delayed start run, follows the screens it opens, prints the screen and dialog it reached with
 * their texts, and saves target/screen.png. Run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = null;
        // Each pass builds and resumes the started activity, gives its delayed work two seconds of
        // main-looper time, and then takes whatever it started next; the loop ends when it started
        // nothing.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getSimpleName() + "\n");
        collectTexts(activity.getWindow().getDecorView(), out);
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and native graphics mode makes
        // drawing into it produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            View dialogRoot = dialog.getWindow().getDecorView();
            collectTexts(dialogRoot, out);
            // Centres the dialog over the screen: a 1080-pixel-wide screen and a 900-pixel-wide
            // dialog shift it right by 90 pixels.
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        // The path is relative to the process's working directory, and the target directory must
        // already exist for the stream to open.
        File png = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.print(out.append("Saved ").append(png.getAbsolutePath()).append('\n'));
    }

    /**
     * Walks the tree depth first. It skips any view that is not VISIBLE along with all its
     * children, and prints every non-empty TextView, buttons included, one per line.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
