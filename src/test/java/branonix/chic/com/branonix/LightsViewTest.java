package branonix.chic.com.branonix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;

import com.chic.partylights.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LightsViewTest {
    private static final int[] P = LightsView.PALETTE;

    private LightsView activity;
    private View background;

    @Before
    public void launch() {
        LightPatterns.fallbackEnabled = false;
        LightPatterns.intensity = 0;
        activity = Robolectric.buildActivity(LightsView.class).setup().get();
        background = activity.findViewById(R.id.background);
    }

    private GradientDrawable tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LightsView.DELAY));
        return (GradientDrawable) background.getBackground();
    }

    @Test
    public void startDrawsPatternZeroAndATapMovesToPatternOne() {
        GradientDrawable gradient = tick();
        assertEquals(GradientDrawable.LINEAR_GRADIENT, gradient.getGradientType());
        assertArrayEquals(new int[]{P[0], P[0], P[0], P[0]}, gradient.getColors());

        background.performClick();
        gradient = tick();
        assertEquals(GradientDrawable.RADIAL_GRADIENT, gradient.getGradientType());
        assertEquals(-1, gradient.getColors()[0]);
    }
}
