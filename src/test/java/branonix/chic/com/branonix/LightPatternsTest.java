/*
 * Pins the colour stops LightPatterns produces for each pattern by reading back the drawable it
 * sets on a plain view. LightPatterns keeps its settings and rotation state in static fields that
 * calls may advance. reset therefore puts those fields at known values before every test, and
 * several tests call one pattern repeatedly to walk its cycle. The helpers use radius 100, large
 * enough for a gradient, while the plain-colour cases pass small radii on purpose.
 */
package branonix.chic.com.branonix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LightPatternsTest {
    private static final int A = 0xFF102030, B = 0xFF405060, C = 0xFF708090, D = 0xFFA0B0C0;
    private static final int W = Color.WHITE, K = Color.BLACK, FALLBACK = 0xFF412365;

    private View view;

    @Before
    public void reset() {
        LightPatterns.secondColourEnabled = true;
        LightPatterns.intensity = 0;
        LightPatterns.colourRotation = 0;
        LightPatterns.variantToggle = true;
        LightPatterns.altVariantToggle = true;
        view = new View(RuntimeEnvironment.getApplication());
    }

    private int[] gradient(int pattern) {
        LightPatterns.setGradientBackground(view, 100, A, B, pattern);
        return ((GradientDrawable) view.getBackground()).getColors();
    }

    private int[] multi(int pattern) {
        LightPatterns.setPatternBackground(view, 100, pattern, A, B, C, D, 0, 0, 0);
        return ((GradientDrawable) view.getBackground()).getColors();
    }

    private int plain() {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void gradientPlainColours() {
        LightPatterns.setGradientBackground(view, 1, K, B, 0);
        assertEquals(K, plain());

        LightPatterns.setGradientBackground(view, 13, A, B, 0);
        // Radius 13 still gets a plain colour (FALLBACK here) and 14 already gets the gradient, so
        // the cut-off lies between them.
        assertEquals(FALLBACK, plain());
        LightPatterns.setGradientBackground(view, 14, A, B, 0);
        assertArrayEquals(new int[]{A, A, B, B}, ((GradientDrawable) view.getBackground()).getColors());
    }

    @Test
    public void gradientSecondColourOffShowsTheFirst() {
        LightPatterns.secondColourEnabled = false;
        assertArrayEquals(new int[]{A, A, A, A}, gradient(0));
        assertArrayEquals(new int[]{W, A, A, A}, gradient(1));
    }

    @Test
    public void gradientIntensityAboveOneBlackensTheEnds() {
        LightPatterns.intensity = 1;
        assertArrayEquals(new int[]{A, A, B, B}, gradient(0));
        LightPatterns.intensity = 2;
        // Only intensity above 1 swaps the outer stops for black; the radial pattern 1 keeps its
        // white centre and blackens only the last stop.
        assertArrayEquals(new int[]{K, A, B, K}, gradient(0));
        assertArrayEquals(new int[]{W, B, A, K}, gradient(1));
    }

    @Test
    public void gradientAlternatingPatterns() {
        assertArrayEquals(new int[]{W, A, B, A}, gradient(2));
        assertEquals(GradientDrawable.Orientation.TL_BR, ((GradientDrawable) view.getBackground()).getOrientation());
        // A second call of pattern 2 gives other stops and the opposite diagonal, so each call
        // flips a stored toggle.
        assertArrayEquals(new int[]{W, A, W, A}, gradient(2));
        assertEquals(GradientDrawable.Orientation.TR_BL, ((GradientDrawable) view.getBackground()).getOrientation());

        // The pattern 2 calls may have moved the toggles, so this puts pattern 9 back at its first
        // step.
        LightPatterns.variantToggle = true;
        int[] first = {A, W, B, W, A};
        assertArrayEquals(first, gradient(9));
        assertArrayEquals(new int[]{W, B, W, A, W}, gradient(9));
        assertArrayEquals(first, gradient(9));
        // Pattern 9 runs a cycle of four: the first layout on every other call, and between them B
        // and A take turns beside the centre white stop.
        assertArrayEquals(new int[]{W, A, W, B, W}, gradient(9));
        assertArrayEquals(first, gradient(9));
    }

    @Test
    public void gradientUnknownPatternLeavesTheBackground() {
        view.setBackgroundColor(C);
        // Index 10 is beyond the gradient patterns, so the earlier background stays.
        LightPatterns.setGradientBackground(view, 100, A, B, 10);
        assertEquals(C, plain());
    }

    @Test
    public void patternZeroRotatesItsStops() {
        int[] first = {A, B, C, K, D};
        assertArrayEquals(first, multi(0));
        // Each call moves every stop one place left, so the sixth call is back at the first
        // layout.
        assertArrayEquals(new int[]{B, C, K, D, A}, multi(0));
        assertArrayEquals(new int[]{C, K, D, A, B}, multi(0));
        assertArrayEquals(new int[]{K, D, A, B, C}, multi(0));
        assertArrayEquals(new int[]{D, A, B, C, K}, multi(0));
        assertArrayEquals(first, multi(0));
    }

    @Test
    public void patternsTwoThreeAndFiveWrapTheIndexAtThree() {
        // Pattern 0 leaves the index at 3 after three calls and at 4 after four.
        int[][][] firstTwo = {
                {{A, B, C}, {C, A, B}},
                {{A, B, C}, {B, C, A}},
                {{A, K, K, B}, {A, B, K, K}},
        };
        int[] patterns = {2, 3, 5};
        for (int i = 0; i < patterns.length; i++) {
            for (int start = 3; start <= 4; start++) {
                LightPatterns.colourRotation = start;
                assertArrayEquals("pattern " + patterns[i] + " from " + start, firstTwo[i][start - 3], multi(patterns[i]));
                // The index after the call is start minus 2, because 3 is read as 0 and 4 as 1
                // before one is added.
                assertEquals(start - 3 + 1, LightPatterns.colourRotation);
            }
        }
    }

    @Test
    public void patternsWithTheSecondColourOff() {
        LightPatterns.secondColourEnabled = false;
        // With one colour, pattern 3 builds its stops from a brighter and a darker shade of A.
        assertArrayEquals(new int[]{A, LightPatterns.brighten(A, 3), LightPatterns.darken(A, 0.7)}, multi(3));
        assertArrayEquals(new int[]{A, A, A, A}, multi(6));
    }

    @Test
    public void patternPlainColoursAndUnknownPattern() {
        LightPatterns.setPatternBackground(view, 10, 4, A, B, C, D, 0, 0, 0);
        // Radius 10 also gives a plain FALLBACK colour in the multi-colour family.
        assertEquals(FALLBACK, plain());

        view.setBackgroundColor(C);
        LightPatterns.setPatternBackground(view, 100, 8, A, B, C, D, 0, 0, 0);
        assertEquals(C, plain());
    }

    @Test
    public void brightenAndDarkenKeepAlphaAndStayInRange() {
        // Alpha 0x80 is kept; red 0x32 (50) becomes 0xC8 (200), green 0x64 (100) would pass 255
        // and is held at 0xFF, and blue 0 stays 0.
        assertEquals(0x80C8FF00, LightPatterns.brighten(0x80326400, 3));
        // At 0.7 each channel keeps 30%: 50 becomes 15 (0x0F) and 100 becomes 30 (0x1E). At 1.5
        // the channels end at 0 instead of going negative.
        assertEquals(0x800F1E00, LightPatterns.darken(0x80326400, 0.7));
        assertEquals(0x80000000, LightPatterns.darken(0x80326400, 1.5));
    }
}
