/*
 * Gives the main looper one second, in which the 300 ms timer draws three frames of pattern 0. It
 * then prints the title, the decor view's size and the background's stops, and renders the decor
 * view into an ARGB bitmap for the PNG.
 */
package branonix.chic.com.branonix;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import com.chic.partylights.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app with Robolectric as the Android host: launches LightsView, lets its timer draw,
 * prints what the screen shows and saves it as target/lights_view.png. Not part of the test run;
 * the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLightsView {
    @Test
    public void start() throws Exception {
        LightsView activity = Robolectric.buildActivity(LightsView.class).setup().get();
        // Ticks fall at 300, 600 and 900 ms, so the background is set by the time the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View screen = activity.getWindow().getDecorView();
        Drawable drawn = activity.findViewById(R.id.background).getBackground();
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Screen: " + screen.getWidth() + "x" + screen.getHeight());
        System.out.print("Background: " + drawn.getClass().getSimpleName());
        if (drawn instanceof GradientDrawable) {
            for (int colour : ((GradientDrawable) drawn).getColors()) {
                // Eight hex digits keep the alpha byte in front of red, green and blue.
                System.out.printf(" #%08X", colour);
            }
        }
        System.out.println();

        // Needs the decor view laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File png = new File("target/lights_view.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
