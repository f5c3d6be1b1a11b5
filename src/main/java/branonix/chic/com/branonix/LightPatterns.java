/*
 * Static helpers for a lights screen: channel-wise colour math, two painters that build a
 * GradientDrawable from a pattern number and colours and set it as a View's background, and
 * app-level actions (restart, share, rate, open a store page). The painters read the static fields
 * secondColourEnabled and intensity, and they change colourRotation, variantToggle and
 * altVariantToggle on each call. Calling a painter repeatedly with the same arguments therefore
 * cycles through colour orders or alternate arrays instead of redrawing the same image. The share
 * helper builds intents aimed at a fixed set of installed apps and falls back to a generic
 * chooser, and rateApp falls back from the store app to its web page. The restart helpers schedule
 * the LightsView activity through AlarmManager and then end the process.
 */
package branonix.chic.com.branonix;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.chic.partylights.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Every member is static, so the pattern state below is one copy shared by every caller in the
 * process, and each painter call sees what the previous call left behind.
 */
public class LightPatterns {
    // When false, the second colour is replaced by the first one
    public static boolean secondColourEnabled;
    // Above 1 the outer gradient colours turn black
    public static int intensity;
    // Rotates the colour order of the multi-colour patterns
    public static int colourRotation = 0;

    /**
     * Multiplies each RGB channel by (1 + fraction) and caps it at 255, keeping alpha. With
     * fraction 3 a channel of 40 becomes 160 and a channel of 100 becomes 255. A zero channel
     * stays zero, so black cannot be brightened.
     */
    public static int brighten(int color, double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        red = brightenChannel(red, fraction);
        green = brightenChannel(green, fraction);
        blue = brightenChannel(blue, fraction);

        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Multiplies each RGB channel by (1 - fraction) with a floor of 0, keeping alpha. With
     * fraction 0.7 a channel of 200 becomes 60 and 255 becomes 76. Any fraction of 1 or more gives
     * black.
     */
    public static int darken(int color, double fraction) {

        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        red = darkenChannel(red, fraction);
        green = darkenChannel(green, fraction);
        blue = darkenChannel(blue, fraction);

        return Color.argb(Color.alpha(color), red, green, blue);
    }

    /**
     * Scales by (1 + fraction) and caps at 255. The int cast truncates, so 85 with fraction 0.5
     * gives 127.5 and then 127.
     */
    private static int brightenChannel(int colourValue, double fraction) {
        double newValue = colourValue + fraction * colourValue;
        return (int) Math.min(newValue, 255);
    }

    /**
     * Scales by (1 - fraction) and floors at 0. The cast truncates toward zero, so 255 with
     * fraction 0.7 gives 76.5 and then 76.
     */
    private static int darkenChannel(int colourValue, double fraction) {
        double newValue = colourValue - fraction * colourValue;
        return (int) Math.max(newValue, 0);
    }

    /**
     * Paints the background with the gradient of the given pattern. A black first colour gives a plain
     * black background and a radius of 10 or less a plain fallback colour.
     */
    public static void setGradientBackground(final View background, final int gradientStartRadius, final int color1, final int color2, int pattern) {

        // There is no default branch, so a pattern outside 0 to 9 leaves the background as it was.
        // Every case first returns plain black for a black color1. It then scales the radius and
        // tests it against 10 before building its drawable.
        switch (pattern) {
            case 0: {
                // The scaling comes before the size test, so the threshold applies to the scaled
                // value: 13 gives 10, which fails, while 14 gives 11, which passes.
                int startRadius = (int) (gradientStartRadius * 0.8);
                float centerX = 0.5f;
                float centerY = 0.5f;

                // This test runs before the radius test, so a black first colour gives black even
                // when the radius is too small.
                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;

                }

                if (startRadius > 10.0f) {


                    // col3 carries color1 and col2 carries color2. col1 starts as black and is
                    // replaced below unless intensity is above 1.
                    int col2 = color2;
                    int col3 = color1;
                    int col1 = Color.BLACK;
                    int col4;


                    // Order matters. A black color2 is first swapped for white, then a disabled
                    // secondColourEnabled overrides it with color1, so with the second colour off
                    // the first colour always wins.
                    if (col2 == Color.BLACK) {
                        col2 = Color.WHITE;
                    }
                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    // With intensity above 1 the stops run black, color1, col2, black, which
                    // darkens the top and bottom edges. Otherwise they run color1, color1, col2,
                    // col2: a plain blend from the first colour to the second.
                    if (intensity > 1) {
                        col4 = Color.BLACK;
                    } else {
                        col1 = col3;
                        col4 = col2;
                    }

                    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{col1, col3, col2, col4});

                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    // The gradient radius is only used by radial gradients, so for this linear
                    // pattern it has no visible effect. It is set anyway, in the same sequence
                    // every case uses.
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    // Radius too small after scaling: a fixed solid colour is used instead of a
                    // gradient.
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }

                break;
            }
            case 1: {

                // The radius is used unscaled here, so the plain 10 threshold applies directly.
                int startRadius = gradientStartRadius;
                float centerX = 0.5f;
                float centerY = 0.5f;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;

                }

                if (startRadius > 10.0) {


                    // Unlike pattern 0, a black color2 is not turned white. It falls back to
                    // color1, as does any color2 while secondColourEnabled is off.
                    int col2 = color2;
                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    int col3 = color1;
                    int col4;

                    if (intensity > 1)
                        col4 = Color.BLACK;
                    else
                        col4 = col3;


                    // In a radial gradient the first stop sits at the centre, so this draws a
                    // white core, then the second colour, then color1. The rim is black when
                    // intensity is above 1, otherwise color1.
                    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                            new int[]{Color.WHITE, col2, col3, col4});


                    gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }

                break;
            }
            case 2: {
                // A factor of 1.1 with int truncation: 10 becomes 11 and passes, and 9 becomes 9
                // and gets the fallback colour.
                int startRadius = (int) (gradientStartRadius * 1.1);
                float centerX = 0.5f;
                float centerY = 0.5f;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;

                }

                if (startRadius > 10.0) {
                    int col2 = color2;
                    int col3 = color1;
                    int col4;

                    // col4 is the outermost stop of both arrays below. It turns black above
                    // intensity 1 and otherwise repeats color1.
                    if (intensity > 1)
                        col4 = Color.BLACK;
                    else
                        col4 = col3;

                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }
                    GradientDrawable gradient = null;
                    // variantToggle is shared by patterns 2 and 4 to 9 and flips on every call, so
                    // repeated calls alternate between the two arrays. Switching patterns carries
                    // the current state over rather than resetting it. Here the true branch shows
                    // col2, and the other branch puts white in its place.
                    if (variantToggle) {
                        variantToggle = false;
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                new int[]{Color.WHITE, col3, col2, col4});
                        // Dithering is enabled on this variant only. The white-only variant keeps
                        // the default setting.
                        gradient.setDither(true);
                    } else {
                        variantToggle = true;
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TR_BL,
                                new int[]{Color.WHITE, col3, Color.WHITE, col4});
                    }

                    gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }

                break;
            }
            case 3: {
                // Scaled by 0.8 like pattern 0, so a radius of 13 or less ends in the fallback
                // colour.
                int startRadius = (int) (gradientStartRadius * 0.8);
                float centerX = 0.5f;
                float centerY = 0.5f;

                int col4;
                // col5 is opaque white and sits in the middle of the five stops.
                int col5 = Color.WHITE;
                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;

                }


                if (startRadius > 10.0) {


                    int col2 = color2;
                    int col3 = color1;

                    // col4 is used for both outer stops of the five, so intensity above 1 darkens
                    // the top and bottom edges together.
                    if (intensity > 1)
                        col4 = Color.BLACK;
                    else
                        col4 = col3;

                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    // Top to bottom, the five stops run edge, second colour, white centre, color1,
                    // edge. The pattern does not alternate and leaves variantToggle untouched.
                    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{col4, col2, col5, col3, col4});

                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }


                break;
            }
            case 4: {
                // Scaled by 1.5 with truncation: 7 gives 10, which fails, and 8 gives 12, which
                // passes.
                int startRadius = (int) (gradientStartRadius * 1.5);
                float centerX = 0.5f;
                float centerY = 0.5f;

                int col4;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;

                }
                if (startRadius > 10.f) {

                    int col2 = color2;

                    // Here the filler colour between the coloured stops is white, or black above
                    // intensity 1, rather than color1.
                    if (intensity > 1)
                        col4 = Color.BLACK;
                    else
                        col4 = Color.WHITE;

                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    GradientDrawable gradient = null;

                    // Tests !variantToggle, the reverse of the other patterns, so the color1-led
                    // array is drawn while variantToggle is false. It still flips on every call.
                    if (!variantToggle) {
                        // A sweep gradient spreads these 13 stops evenly around the centre. The
                        // filler col4 sits between coloured stops and forms alternating spokes.
                        // The other variant starts on col4, so each call moves the spokes by one
                        // stop.
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                new int[]{color1, col4, col2, col4, color1, col4, col2, col4, color1, col4, color1, col4, color1});

                        variantToggle = true;
                    } else {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                new int[]{col4, color1, col4, col2, col4, color1, col4, col2, col4, color1, col4, color1, col4});
                        variantToggle = false;

                        gradient.setDither(true);
                    }

                    // For a sweep gradient the centre set below is the pivot and the radius is not
                    // used.
                    gradient.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }
                break;
            }
            case 5: {
                // The unscaled radius feeds only the size test and setGradientRadius, which a
                // linear gradient does not use.
                int startRadius = gradientStartRadius;
                float centerX = 0.5f;
                float centerY = 0.5f;


                int col4;
                int col5 = Color.WHITE;

                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;

                }

                if (startRadius > 10.0) {


                    int col2 = color2;

                    // col4 forms the top and bottom edges of both arrays. It is color1 normally
                    // and black above intensity 1.
                    if (intensity > 1)
                        col4 = Color.BLACK;
                    else
                        col4 = color1;

                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    GradientDrawable gradient = null;

                    // The two variants swap roles between the bands: one puts the second colour
                    // beside a white centre, the other puts white beside a color1 centre.
                    // Alternating calls make the bands flash.
                    if (variantToggle) {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{col4, col2, col5, col2, col4});

                        variantToggle = false;
                    } else {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{col4, col5, color1, col5, col4});
                        variantToggle = true;
                    }

                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }
                break;
            }
            case 6: {
                int startRadius = gradientStartRadius;
                float centerX = 0.5f;
                float centerY = 0.5f;

                int col4;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;

                }

                if (startRadius > 10.0) {


                    int col2 = color2;

                    if (intensity > 1)
                        col4 = Color.BLACK;
                    else
                        col4 = color1;

                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    GradientDrawable gradient = null;

                    // Both variants use the same stops. Only the diagonal changes from top-left to
                    // top-right, so alternate calls mirror the image.
                    if (variantToggle) {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                new int[]{col4, color1, Color.WHITE, col2, col4});

                        variantToggle = false;
                    } else {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TR_BL,
                                new int[]{col4, color1, Color.WHITE, col2, col4});
                        variantToggle = true;
                    }

                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }
                break;
            }
            case 7: {
                int startRadius = (int) (gradientStartRadius * 1.5 );
                float centerX = 0.5f;
                float centerY = 0.5f;

                int col4;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;


                }

                if (startRadius > 10.0) {


                    int col2 = color2;

                    // White filler normally and black above intensity 1, as in pattern 4.
                    if (intensity > 1)
                        col4 = Color.BLACK;
                    else
                        col4 = Color.WHITE;

                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    GradientDrawable gradient = null;

                    // Eleven stops alternate filler with the two colours to form diagonal stripes.
                    // The other variant puts the colours where the filler was, flips the diagonal
                    // and skips dithering.
                    if (variantToggle) {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                new int[]{col4, col2, col4, color1, col4, col2, col4, color1, col4, col2, col4});
                        gradient.setDither(true);
                        variantToggle = false;
                    } else {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TR_BL,
                                new int[]{col2, col4, color1, col4, col2, col4, col2, col4, color1, col4, col2});
                        variantToggle = true;
                    }

                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }
                break;
            }
            case 8: {
                int startRadius = (int) (gradientStartRadius * 1.5);
                float centerX = 0.5f;
                float centerY = 0.5f;

                int col4;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;


                }

                if (startRadius > 10.0) {


                    int col2 = color2;

                    if (intensity > 1)
                        col4 = Color.BLACK;
                    else
                        col4 = Color.WHITE;

                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    GradientDrawable gradient = null;

                    // Radial with nine stops, so white rings separate the colour rings. The second
                    // variant moves white into the positions next to the centre and the rim, which
                    // shifts the rings on each call.
                    if (variantToggle) {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                new int[]{col4, col2, Color.WHITE, color1, Color.WHITE, color1, Color.WHITE, col2, col4});

                        variantToggle = false;
                    } else {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                new int[]{col4, Color.WHITE, color1, Color.WHITE, col2, Color.WHITE, color1, Color.WHITE, col4});
                        variantToggle = true;

                    }

                    gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }
                break;
            }
            case 9: {
                int startRadius = (int) (gradientStartRadius * 1.5);
                float centerX = 0.5f;
                float centerY = 0.5f;

                // Starts as white and becomes black only when intensity is above 1. That is the
                // same result as the if/else of the other cases, written as a default plus an
                // override.
                int col4 = Color.WHITE;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;


                }

                if (startRadius > 10.0) {


                    int col2 = color2;

                    if (intensity > 1)
                        col4 = Color.BLACK;

                    if (!secondColourEnabled) {
                        col2 = color1;
                    }
                    if (col2 == Color.BLACK) {
                        col2 = color1;
                    }

                    GradientDrawable gradient = null;

                    // Three variants in a four-call cycle. Starting with variantToggle and
                    // altVariantToggle both true, calls give the first array, then the
                    // altVariantToggle-true array, then the first again, then the last array, and
                    // repeat.
                    if (variantToggle) {
                        // Sweep with color1 at both ends, so the seam where the sweep wraps round
                        // shows no hard edge.
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                new int[]{color1, col4, col2, col4, color1});

                        variantToggle = false;
                    } else {
                        if (altVariantToggle) {
                            // The two inner variants differ only in which colour comes first
                            // around the sweep. altVariantToggle picks between them and flips each
                            // time one is used.
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                    new int[]{col4, col2, col4, color1, col4});
                            altVariantToggle = false;

                        } else {
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                    new int[]{col4, color1, col4, col2, col4});

                            altVariantToggle = true;
                        }
                        variantToggle = true;


                    }

                    gradient.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    gradient.setGradientRadius(startRadius);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                } else {
                    background.setBackgroundColor(Color.parseColor("#412365"));
                }
                break;
            }


        }
   }

    // Toggles between the two variants of the alternating patterns
    public static boolean variantToggle = true;
    /**
     * Read and flipped only by pattern 9, to pick between its second and third arrays. Like
     * variantToggle it is never reset when the pattern changes.
     */
    public static boolean altVariantToggle = true;


    /**
     * Paints the background with the multi-colour gradient of the given pattern. A radius of 10 or less
     * gives a plain fallback colour.
     */
    public static void setPatternBackground(final View background, final int gradientStartRadius, int pattern, int color1, int color2, int color3, int color4, int color5, int color6, int color7) {
        // A pattern that fails its radius test breaks out of the switch to the fallback colour at
        // the end. An unknown pattern returns through default and leaves the background untouched.
        // Only color1 to color4 are read, and pattern 0 alone skips the black color1 check.
        switch (pattern) {
            case 0: {
                float centerX = 0.5f;
                float centerY = 0.5f;


                if (gradientStartRadius > 10.0f) {


                    // colourRotation is shared with patterns 2, 3 and 5, which wrap it at 3. The
                    // reduction keeps it within the five rotations below.
                    colourRotation %= 5;
                    GradientDrawable gradient = null;


                    // Each array is the previous one shifted left by one place, with black as one
                    // of the five stops. Advancing colourRotation after drawing moves the colours
                    // one position per call.
                    switch (colourRotation) {
                        case 0:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                    new int[]{color1, color2, color3, Color.BLACK, color4});
                            break;
                        case 1:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                    new int[]{color2, color3, Color.BLACK, color4, color1});
                            break;
                        case 2:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                    new int[]{color3, Color.BLACK, color4, color1, color2});
                            break;
                        case 3:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                    new int[]{Color.BLACK, color4, color1, color2, color3});
                            break;
                        case 4:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                                    new int[]{color4, color1, color2, color3, Color.BLACK});

                            break;
                    }
                    // Advance and wrap for the next call. For example, rotation 4 draws the fifth
                    // array, becomes 5 and wraps to 0.
                    colourRotation++;
                    colourRotation %= 5;


                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                    return;
                }
                break;
            }

            case 1: {


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;
                }

                if (gradientStartRadius > 10.0f) {


                    // A fixed four-stop diagonal blend that ends on color1, so opposite corners
                    // match. It does not rotate and leaves colourRotation untouched.
                    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TR_BL,
                            new int[]{color1, color2, color3, color1});

                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    background.setBackgroundDrawable(gradient);
                    return;
                }
                break;
            }
            case 2: {


                // These only rename the first three colours. The rotation below cycles them
                // through the three positions of a vertical blend.
                int col2 = color1;
                int col3 = color2;
                int col4 = color3;


                float centerX = 0.5f;
                float centerY = 0.5f;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;
                }

                if (gradientStartRadius > 10.f) {


                    GradientDrawable gradient = null;

                    // Pattern 0 can leave colourRotation at 3 or 4. Reducing modulo 3 maps those to
                    // 0 and 1, so one of the three cases runs.
                    colourRotation %= 3;
                    switch (colourRotation) {
                        case 0:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{col2, col3, col4});
                            break;
                        case 1:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{col4, col2, col3});
                            break;
                        case 2:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{col3, col4, col2});
                            break;
                    }
                    // The value is stored already reduced modulo 3. If pattern 0 runs next, its
                    // modulo 5 leaves 0 to 2 unchanged.
                    colourRotation++;
                    colourRotation %= 3;


                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                    return;
                }
                break;
            }
            case 3: {


                // Unlike the other cases of this method, the size test uses the radius scaled by
                // 1.5, so a raw radius of 8 already passes.
                int startRadius = (int) (gradientStartRadius * 1.5);
                float centerX = 0.5f;
                float centerY = 0.5f;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;
                }

                if (startRadius > 10.0) {


                    GradientDrawable gradient = null;

                    colourRotation %= 3;
                    // With the second colour on, color1 to color3 rotate as in pattern 2. With it
                    // off, three shades of color1 rotate instead.
                    if (secondColourEnabled) {
                        switch (colourRotation) {
                            case 0:
                                gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color1, color2, color3});
                                break;
                            case 1:
                                gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color2, color3, color1});
                                break;
                            case 2:
                                gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color3, color1, color2});
                                break;
                        }
                    } else {

                        switch (colourRotation) {
                            case 0:
                                // With secondColourEnabled off, the three stops come from color1
                                // alone: itself, four times as bright (fraction 3, capped at 255
                                // per channel) and about 30% of its brightness.
                                gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color1, brighten(color1, 3), darken(color1, 0.7)});
                                break;
                            case 1:
                                gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{brighten(color1, 3), darken(color1, 0.7), color1});
                                break;
                            case 2:
                                gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{darken(color1, 0.7), color1, brighten(color1, 3)});
                                break;
                        }
                    }
                    colourRotation++;
                    colourRotation %= 3;


                    // Radial: the first stop of the chosen array is drawn at the centre. The
                    // scaled radius sets its extent.
                    gradient.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    gradient.setGradientRadius(startRadius);

                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                    return;
                }
                break;
            }
            case 4: {

                float centerX = 0.5f;
                float centerY = 0.5f;


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;
                }

                if (gradientStartRadius > 10.f) {


                    // A sweep whose first and last stops are both color1, so the join where the
                    // sweep wraps round is seamless. The pattern does not rotate.
                    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                            new int[]{color1, color2, color3, color1});

                    gradient.setGradientType(GradientDrawable.SWEEP_GRADIENT);

                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                    return;
                }
                break;
            }

            case 5: {


                float centerX = 0.5f;
                float centerY = 0.5f;

                // Black band. The rotation moves the two black stops from the middle to the bottom
                // and then to the top on successive calls.
                int col5 = Color.BLACK;

                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;
                }

                if (gradientStartRadius > 10.0f) {


                    colourRotation %= 3;
                    GradientDrawable gradient = null;
                    switch (colourRotation) {
                        case 0:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                    new int[]{color1, col5, col5, color2});
                            break;
                        case 1:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                    new int[]{color1, color2, col5, col5});
                            break;
                        case 2:
                            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                    new int[]{col5, col5, color1, color2});
                            break;
                    }
                    // Shares colourRotation with patterns 0, 2 and 3, so switching patterns
                    // continues from the current value instead of restarting at 0.
                    colourRotation++;
                    colourRotation %= 3;

                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);

                    gradient.setGradientCenter(centerX, centerY);
                    background.setBackgroundDrawable(gradient);
                    return;
                }
                break;
            }
            case 6: {

                int startRadius = gradientStartRadius;



                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;
                }

                if (startRadius > 10.0f) {


                    int col2 = color2;
                    int col3 = color3;
                    int col4 = color4;

                    // Each line copies the one before it, so all three end up equal to color1 and
                    // the gradient becomes a solid color1. The order of these assignments is what
                    // makes that happen.
                    if (!secondColourEnabled) {
                        col2 = color1;
                        col3 = col2;
                        col4 = col3;
                    }


                    GradientDrawable gradient = null;

                    // When color1 is white, col4 moves to the top and col2 to second place. White
                    // stays at the bottom in both arrays.
                    if (color1 == Color.WHITE) {
                        gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{col4, col2, col3, color1});
                    } else {

                        gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                new int[]{col2, col4, col3, color1});

                    }


                    gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    background.setBackgroundDrawable(gradient);
                    return;
                }
                break;
            }
            case 7: {


                if (color1 == Color.BLACK) {

                    background.setBackgroundColor(Color.BLACK);
                    return;
                }

                if (gradientStartRadius > 10.f) {

                    // The same sweep as pattern 4. The centre is passed directly instead of
                    // through local variables.
                    GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                            new int[]{color1, color2, color3, color1});


                    gradient.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    gradient.setGradientCenter(0.5f, 0.5f);
                    background.setBackgroundDrawable(gradient);
                    return;
                }
                break;
            }
            // An unknown pattern returns here, so it skips the fallback colour below.
            default:
                return;

        }
        // Reached only through a break, which means one of patterns 0 to 7 failed its radius test.
        background.setBackgroundColor(Color.parseColor("#412365"));
    }

        /**
         * Waits on a new thread, so the caller is not blocked for the two seconds. The restart
         * then runs from that thread.
         */
        public static void restartAfterDelay( final Context context){


            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt only cuts the wait short. The exception is printed and the
                        // restart still goes ahead.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    restartApp(context);
                }
            }).start();
        }

    /**
     * Schedules LightsView to open shortly and then ends the process. The alarm has to be set
     * before System.exit, because nothing after that call runs.
     */
    public static void restartApp(Context context) {
        Intent mStartActivity = new Intent(context, LightsView.class);
        int mPendingIntentId = 123456;
        // FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, so repeated
        // restarts leave only one scheduled launch.
        PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC alarms use wall-clock time and do not wake a sleeping device. The launch fires 100
        // ms after this point.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        System.exit(0);
    }

    /**
     * Opens the page with any app that handles ACTION_VIEW for the address. Failures such as
     * having no handler are swallowed silently.
     */
    public static void openDeveloperPage(Context context)
    {
        Uri devPage = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000");
        Intent goToWebPage = new Intent(Intent.ACTION_VIEW,devPage);
        try {
            context.startActivity(goToWebPage);
        } catch (Exception e) {
        }
    }


    /**
     * Builds one explicit ACTION_SEND intent for each installed app whose package name contains
     * one of the listed identifiers. It sorts them by label and shows them in a chooser. If none
     * match, it uses the generic chooser instead. If no app handles text sharing at all, nothing
     * is shown.
     */
    public static void shareApp(Context context) {
        List<Intent> shareIntentList = new ArrayList<>();
        Intent queryIntent = new Intent();

        //A common Intent for all the apps
        queryIntent.setAction(android.content.Intent.ACTION_SEND);
        queryIntent.setType("text/plain");

        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(queryIntent, 0);

        if (!matches.isEmpty()) {
            for (ResolveInfo info : matches) {
                String packageName = info.activityInfo.packageName;
                Intent intent = null;
                Log.i("Package Name", packageName);

                // contains() matches substrings, so any package whose name includes one of these
                // identifiers also qualifies.
                if (packageName.contains("com.twitter.android")
                        || packageName.contains("com.facebook.katana")
                        || packageName.contains("com.whatsapp")
                        || packageName.contains("com.instagram.android")
                        || packageName.contains("com.facebook.orca")
                        || packageName.contains("com.tencent.mm")
                        || packageName.contains("org.telegram.messenger")
                        || packageName.contains("com.snapchat.android")
                        || packageName.contains("com.vkontakte.android")
                        || packageName.contains("kik.android")
                        || packageName.contains("com.viber.voip")
                        || packageName.contains("jp.naver.line.android")
                        || packageName.contains("com.bsb.hike")
                        || packageName.contains("com.imo.android.imoim")
                        || packageName.contains("org.apache.android.xmpp")
                        || packageName.contains("com.skype.raider")
                        ) {

                    intent = new Intent();

                    // The component and package make the intent go to this exact activity rather
                    // than prompting the user again.
                    intent.setComponent(new ComponentName(packageName, info.activityInfo.name));
                    // The label is stored only so the comparator below can sort by it. It is not
                    // part of the shared content.
                    intent.putExtra("AppName", info.loadLabel(pm).toString());
                    intent.setAction(android.content.Intent.ACTION_SEND);
                    intent.setType("text/plain");

                    //A string containing link of your app in Google play store
                    intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.text_share) + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n");
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));

                    //Adding each intent to the intent list
                    intent.setPackage(packageName);
                    shareIntentList.add(intent);
                }
            }

            if (!shareIntentList.isEmpty()) {

                //Sorting the apps
                Collections.sort(shareIntentList, new Comparator<Intent>() {

                    // Compares the stored labels with String.compareTo, which is case-sensitive,
                    // so labels starting with an uppercase letter sort before lowercase ones.
                    public int compareApps(Intent lhs, Intent rhs) {
                        return lhs.getStringExtra("AppName").compareTo(rhs.getStringExtra("AppName"));
                    }

                    @Override
                    public int compare(Intent lhs, Intent rhs) {
                        return compareApps(lhs, rhs);
                    }

                });

                // The first sorted intent is removed and becomes the chooser's base intent. The
                // rest are added as initial intents, so none of them appears twice.
                Intent openInChooser = Intent.createChooser(shareIntentList.remove(0), context.getString(R.string.chose_share));
                openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareIntentList.toArray(new Parcelable[shareIntentList.size()]));
                context.startActivity(openInChooser);

            } else {
                shareAppChooser(context);
            }
        }
    }

    /**
     * A plain text share through the system chooser with no target filtering. Any exception, such
     * as a missing string resource or no activity to start, is swallowed.
     */
    public static void shareAppChooser(Context context) {
        try {
            final String appPackageName = context.getPackageName();
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
            // Same text as in shareApp, but ending in two newlines rather than a space and one
            // newline.
            share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.text_share) + "https://play.google.com/store/apps/details?id=" + appPackageName + "\n\n");
            context.startActivity(Intent.createChooser(share, context.getString(R.string.chose_share)));
        } catch (Exception e) {
        }
    }

    /**
     * First tries the market scheme through the store app's own activity. If that is not found or
     * fails to start, it opens the web listing in a browser.
     */
    public static void rateApp(Context context) {

        boolean marketLauched = false;

        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> otherApps = pm.queryIntentActivities(rateIntent, 0);

        // Only the first resolved activity from the store package is tried. The break after it
        // runs whether or not startActivity succeeded.
        for (ResolveInfo otherApp : otherApps) {
            // look for Google Play application
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {

                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // make sure it does NOT open in the stack of your activity
                rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // this make sure only the Google Play app is allowed to
                // intercept the intent
                rateIntent.setComponent(componentName);
                // if the Google Play was already open in a search result
                //  this make sure it still go to the app page you requested
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    context.startActivity(rateIntent);
                    // Set only if startActivity returned without throwing, so a failed launch
                    // still reaches the web fallback below.
                    marketLauched = true;
                } catch (Exception e) {
                }

                break;

            }
        }

        if (!marketLauched) {
            // if Google Play was not installed on the device
            // open browser to navigate to the Google Play website

            Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));

            // The browser fallback swallows its own failure too, so on a device with no handler
            // for either intent nothing happens.
            try {

                context.startActivity(storePage);
            } catch (Exception e) {
            }
        }

    }
}
