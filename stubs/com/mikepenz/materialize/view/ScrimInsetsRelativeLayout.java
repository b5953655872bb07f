// Stand-in for the materialize library's layout of this name: the served library keeps its state
// private and registers its own listener, so the project's RelativeInsetsListener could not attach.
// A RelativeLayout that paints its inset foreground over the window-inset edges.
package com.mikepenz.materialize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import app.insets.listener.InsetsListener;
import app.insets.listener.RelativeInsetsListener;

public class ScrimInsetsRelativeLayout extends RelativeLayout {
    /** The inset foreground. */
    public Drawable insetForeground;
    /** The last system-window insets. */
    public Rect insets;
    public InsetsListener insetsListener;

    public ScrimInsetsRelativeLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // As in the frame layout, the attrs do not set insetForeground, which the library reads
        // from them, so it stays null until assigned.
        super(context, attrs, defStyleAttr);
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new RelativeInsetsListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        ScrimInsetsFrameLayout.drawInsets(canvas, insetForeground, insets, getWidth(), getHeight());
    }
}
