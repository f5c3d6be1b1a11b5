/*
 * Drives the real activity under Robolectric: launch builds it through onResume, tick advances the
 * main looper by one DELAY so one queued redraw runs, and pick fires a menu item as a user would.
 * The menu tests then read what the activity started from the application shadow. The share and
 * rate tests register fake resolving apps with install to steer which branch LightPatterns takes.
 * The static LightPatterns settings outlive each activity, so launch fixes them before the menu
 * reads them.
 */
package branonix.chic.com.branonix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import com.chic.partylights.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LightsViewTest {
    private static final int[] P = LightsView.PALETTE;
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.chic.partylights";

    private LightsView activity;
    private View background;

    @Before
    public void launch() {
        // Set before setup() because onCreateOptionsMenu ticks the items from these fields, and
        // the tests rely on both items starting unchecked.
        LightPatterns.secondColourEnabled = false;
        LightPatterns.intensity = 0;
        activity = Robolectric.buildActivity(LightsView.class).setup().get();
        background = activity.findViewById(R.id.background);
    }

    private GradientDrawable tick() {
        // The first post from onResume waits one DELAY, so advancing by that much runs one redraw;
        // each further call runs the next.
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
        // Pattern 1 is radial and opens with white, whose int value is -1.
        assertEquals(-1, gradient.getColors()[0]);
    }

    private void pick(int item) {
        // True only if the item exists and onOptionsItemSelected consumed it.
        assertTrue(shadowOf(activity).getOptionsMenu().performIdentifierAction(item, 0));
    }

    private Intent started() {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    private void install(Intent intent, String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // Makes the package manager report this app for the intent; registrations add up within
        // one test.
        pm.addResolveInfoForIntent(intent, info);
    }

    @Test
    public void settingsShowTheSecondColourAndBlackOuterStops() {
        pick(R.id.second_colour);
        // The first pick turns the second colour on, so the stops change from all P[0] to two of
        // each.
        assertArrayEquals(new int[]{P[0], P[0], P[1], P[1]}, tick().getColors());

        pick(R.id.high_intensity);
        assertArrayEquals(new int[]{Color.BLACK, P[0], P[1], Color.BLACK}, tick().getColors());

        pick(R.id.second_colour);
        // Picking both items again switches them back, restoring the launch state.
        pick(R.id.high_intensity);
        assertArrayEquals(new int[]{P[0], P[0], P[0], P[0]}, tick().getColors());
    }

    @Test
    public void shareOffersTheKnownMessengersSortedByLabel() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        pick(R.id.share);
        // Nothing handles a plain-text send yet, so nothing is started.
        assertNull(started());

        install(send, "com.example.notes", "Notes");
        pick(R.id.share);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // An app outside the known list still gets the system chooser, but with no initial
        // intents.
        assertNull(chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));

        install(send, "com.whatsapp", "WhatsApp");
        install(send, "org.telegram.messenger", "Telegram");
        pick(R.id.share);
        // The unknown notes app stays installed but is left out. Of the two known packages, the
        // one whose label sorts first becomes the chooser's main intent, and the other becomes the
        // only initial intent.
        chooser = started();
        assertEquals(activity.getString(R.string.chose_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.telegram.messenger", first.getComponent().getPackageName());
        // The shared text is the string resource, then the store link, then a space and a newline.
        assertEquals(activity.getString(R.string.text_share) + STORE_LINK + " \n", first.getStringExtra(Intent.EXTRA_TEXT));
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("com.whatsapp", ((Intent) others[0]).getPackage());
    }

    @Test
    public void rateOpensThePlayStoreAppElseTheBrowser() {
        pick(R.id.rate);
        Intent browser = started();
        assertEquals(Uri.parse(STORE_LINK), browser.getData());
        // With no store app installed, a browser intent carries the web link and has no component
        // set.
        assertNull(browser.getComponent());

        install(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.chic.partylights")),
                "com.android.vending", "Play Store");
        pick(R.id.rate);
        Intent store = started();
        assertEquals("com.android.vending", store.getComponent().getPackageName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking checks that both flags are set while letting other flags be present.
        assertEquals(flags, store.getFlags() & flags);
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        pick(R.id.more_apps);
        assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"), started().getData());
    }

    @Test
    public void restartSetsAnAlarmForLightsViewAndExits() {
        // restartApp ends with System.exit(0): trap it. The menu item would call it 2 s later on
        // its own thread, after the test, so the test calls restartApp itself.
        SecurityManager trap = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(trap);
        try {
            LightPatterns.restartApp(activity);
            fail("restartApp returned");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // RTC fires by wall-clock time, and the alarm's intent must name LightsView so the app
        // comes back on its start screen.
        assertEquals(AlarmManager.RTC, alarm.getType());
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LightsView.class.getName(), restart.getComponent().getClassName());
    }
}
