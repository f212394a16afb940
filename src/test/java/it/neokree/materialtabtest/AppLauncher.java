package it.neokree.materialtabtest;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import it.neokree.materialtabtest.ui.TabActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric against the stand-in article server, prints its tabs and the
 * shown list, and saves the window as target/app.png. Left out of the default test run; started by
 * mvn test -Dtest=AppLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // The server is started before the activity is built, as in TabActivityTest's @Before, so
        // the first tab's fetch finds it running.
        System.out.println("article server: " + TestApp.serveFeeds());
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        final RecyclerView list = TestApp.list(activity, 0);
        // Waits until the hot tab shows rows and every row's dayImage has a picture, so the window
        // is not saved mid-load.
        TestApp.idleUntil(() -> list.getChildCount() > 0 && pictures(list));

        System.out.println("tabs: " + TestApp.titles(activity));
        System.out.println("articles shown: " + TestApp.texts(list));

        // Picasso fades a picture in from the network over the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The window is drawn only after the one-second idle, once the fade-in has ended.
        View window = activity.getWindow().getDecorView();
        // The window's size under w360dp-h640dp-xhdpi is 720 x 1280 pixels, because xhdpi is twice
        // the dp size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved: " + png.getAbsolutePath());
    }

    private static boolean pictures(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row whose picture has not loaded yet has no drawable.
            if (((ImageView) list.getChildAt(i).findViewById(R.id.dayImage)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
