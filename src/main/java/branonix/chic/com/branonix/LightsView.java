/*
 * Runs the light show: a Handler loop on the main thread redraws one full-screen view every DELAY
 * ms through LightPatterns, choosing the pattern family from one index that taps advance. The loop
 * starts in onResume and stops in onPause, so it runs only while the activity is in front. Menu
 * choices write LightPatterns' static settings, and the next redraw picks them up.
 * onCreateOptionsMenu reads the same fields back to tick the items, so the settings outlive this
 * activity within the process.
 */
package branonix.chic.com.branonix;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chic.partylights.R;

/**
 * The app's start: one full-screen view that LightPatterns repaints on a timer while the activity
 * is in front. A tap moves to the next pattern; the menu holds the settings and the other jobs.
 */
public class LightsView extends Activity {
    // Time between two redraws, in ms
    static final int DELAY = 300;
    // Gradient patterns 0 to 9 come first, then the multi-colour patterns 0 to 7
    static final int GRADIENT_PATTERNS = 10;
    /**
     * 18 indices in all: 0 to 9 go to setGradientBackground unchanged, and 10 to 17 become
     * multi-colour patterns 0 to 7.
     */
    static final int PATTERNS = GRADIENT_PATTERNS + 8;
    // The first two colours serve the gradient patterns, all seven the multi-colour ones
    static final int[] PALETTE = {0xFFE91E63, 0xFF00BCD4, 0xFFFFEB3B, 0xFF4CAF50, 0xFF3F51B5, 0xFFFF9800, 0xFF9C27B0};

    /**
     * It is created with the activity on the main thread, so tick also runs there and may touch
     * the view.
     */
    private final Handler handler = new Handler();
    private View background;
    private int pattern = 0;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Half the shorter side, e.g. 540 for a 1080 x 1920 view; it is 0 until the view has
            // been laid out.
            int radius = Math.min(background.getWidth(), background.getHeight()) / 2;
            if (pattern < GRADIENT_PATTERNS) {
                LightPatterns.setGradientBackground(background, radius, PALETTE[0], PALETTE[1], pattern);
            } else {
                // Subtracting GRADIENT_PATTERNS maps index 12 to multi-colour pattern 2.
                LightPatterns.setPatternBackground(background, radius, pattern - GRADIENT_PATTERNS, PALETTE[0], PALETTE[1],
                        PALETTE[2], PALETTE[3], PALETTE[4], PALETTE[5], PALETTE[6]);
            }
            // Re-posting itself keeps the loop going; only removeCallbacks in onPause ends it.
            handler.postDelayed(this, DELAY);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lights_view);
        background = findViewById(R.id.background);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps from 17 back to 0; the new pattern shows on the next tick.
                pattern = (pattern + 1) % PATTERNS;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first draw waits one delay too, so the view has been laid out and has its size.
        handler.postDelayed(tick, DELAY);
    }

    @Override
    protected void onPause() {
        // Removes every pending post of tick, so no redraw runs while paused and the next onResume
        // starts a single loop, not a second one.
        handler.removeCallbacks(tick);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.lights_view, menu);
        menu.findItem(R.id.second_colour).setChecked(LightPatterns.secondColourEnabled);
        // Only intensity 2, the value the item sets, shows as checked; 0 and 1 do not.
        menu.findItem(R.id.high_intensity).setChecked(LightPatterns.intensity > 1);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.second_colour:
                item.setChecked(!item.isChecked());
                LightPatterns.secondColourEnabled = item.isChecked();
                return true;
            case R.id.high_intensity:
                item.setChecked(!item.isChecked());
                LightPatterns.intensity = item.isChecked() ? 2 : 0;
                return true;
            case R.id.share:
                LightPatterns.shareApp(this);
                return true;
            case R.id.rate:
                LightPatterns.rateApp(this);
                return true;
            case R.id.more_apps:
                LightPatterns.openDeveloperPage(this);
                return true;
            case R.id.restart:
                LightPatterns.restartAfterDelay(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
