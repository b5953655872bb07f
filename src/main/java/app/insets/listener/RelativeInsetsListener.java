/*
 * Applies system window insets to a ScrimInsetsRelativeLayout in the same way as the frame
 * variant. It stores the four sizes in the layout's insets rectangle, enables drawing only when an
 * inset foreground exists, schedules a redraw, and notifies the optional listener before consuming
 * the insets.
 */
package app.insets.listener;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class RelativeInsetsListener implements OnApplyWindowInsetsListener {

    public final ScrimInsetsRelativeLayout layout;

    public RelativeInsetsListener(ScrimInsetsRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The insets rectangle is allocated once, lazily, and then updated in place on each call.
        if (this.layout.insets == null) {
            this.layout.insets = new Rect();
        }
        // Left, top, right and bottom are copied from the system window insets in that order.
        this.layout.insets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        // Drawing stays off for as long as the layout has no inset foreground.
        this.layout.setWillNotDraw(this.layout.insetForeground == null);
        // The redraw is posted for the next animation frame so that the scrim is drawn at the new
        // sizes.
        this.layout.postInvalidateOnAnimation();
        // Optional listener; it is skipped when insetsListener is null.
        if (this.layout.insetsListener != null) this.layout.insetsListener.onApplyInsets(insets);
        // Returning the consumed insets leaves zero system window insets for views dispatched
        // after this one.
        return insets.consumeSystemWindowInsets();
    }

}
