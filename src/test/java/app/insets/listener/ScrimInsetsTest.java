/*
 * Robolectric checks that both scrim-inset layouts record dispatched system-window insets, consume
 * them, notify an optional listener, and switch drawing on or off by whether an inset foreground
 * is set. One inset set (left 1, top 2, right 3, bottom 4) is used for every dispatch, so expected
 * rectangles and listener values read straight off it.
 */
package app.insets.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Insets;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import com.mikepenz.materialize.view.ScrimInsetsFrameLayout;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScrimInsetsTest {
    private final WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(1, 2, 3, 4)).build();

    /** Applies the insets as ViewCompat.dispatchApplyWindowInsets does, and checks they come back consumed. */
    void apply(View layout) {
        WindowInsets result = layout.dispatchApplyWindowInsets(insets);
        // Consumed insets report zero on every side, so a left-plus-bottom sum of 0 rules out the
        // 1 and 4 that were sent.
        assertEquals(0, result.getSystemWindowInsetLeft() + result.getSystemWindowInsetBottom());
    }

    @Test
    public void frameLayoutTakesInsets() {
        ScrimInsetsFrameLayout layout = new ScrimInsetsFrameLayout(RuntimeEnvironment.getApplication());
        List<WindowInsetsCompat> heard = new ArrayList<>();
        layout.insetsListener = heard::add;
        apply(layout);
        assertEquals(new Rect(1, 2, 3, 4), layout.insets);
        // With no foreground drawable the layout has nothing of its own to paint, so it stays
        // marked as not drawing.
        assertTrue(layout.willNotDraw());
        // The listener sees the insets as they were dispatched, so bottom is still 4.
        assertEquals(4, heard.get(0).getSystemWindowInsetBottom());

        // The test relies on the next dispatch to re-evaluate the draw flag after the foreground
        // is set.
        layout.insetForeground = new ColorDrawable();
        apply(layout);
        assertFalse(layout.willNotDraw());
    }

    @Test
    public void relativeLayoutTakesInsets() {
        ScrimInsetsRelativeLayout layout = new ScrimInsetsRelativeLayout(RuntimeEnvironment.getApplication());
        apply(layout);
        assertEquals(new Rect(1, 2, 3, 4), layout.insets);
        assertTrue(layout.willNotDraw());

        // Attached only after the first dispatch, so the first recorded insets come from the
        // second pass.
        List<WindowInsetsCompat> heard = new ArrayList<>();
        layout.insetsListener = heard::add;
        layout.insetForeground = new ColorDrawable();
        apply(layout);
        assertFalse(layout.willNotDraw());
        assertEquals(1, heard.get(0).getSystemWindowInsetLeft());
    }
}
