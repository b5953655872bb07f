// Stand-in for the materialize library's layout of this name: the served library keeps its state
// private and registers its own listener, so the project's FrameInsetsListener could not attach.
// A FrameLayout that paints its inset foreground over the window-inset edges.
package com.mikepenz.materialize.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import app.insets.listener.FrameInsetsListener;
import app.insets.listener.InsetsListener;

public class ScrimInsetsFrameLayout extends FrameLayout {
    /** The inset foreground. */
    public Drawable insetForeground;
    /** The last system-window insets. */
    public Rect insets;
    public InsetsListener insetsListener;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs reach only FrameLayout: the library also reads its inset foreground from them,
        // but here insetForeground stays null until assigned.
        super(context, attrs, defStyleAttr);
        setWillNotDraw(true);
        ViewCompat.setOnApplyWindowInsetsListener(this, new FrameInsetsListener(this));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Unlike the library, the canvas is not shifted by the scroll offset before the edges are
        // painted.
        drawInsets(canvas, insetForeground, insets, getWidth(), getHeight());
    }

    /** Paints the foreground over the top, bottom, left and right inset edges. */
    static void drawInsets(Canvas canvas, Drawable foreground, Rect insets, int width, int height) {
        if (foreground == null || insets == null) {
            return;
        }
        int bottom = height - insets.bottom;
        foreground.setBounds(0, 0, width, insets.top);
        foreground.draw(canvas);
        foreground.setBounds(0, bottom, width, height);
        foreground.draw(canvas);
        foreground.setBounds(0, insets.top, insets.left, bottom);
        foreground.draw(canvas);
        foreground.setBounds(width - insets.right, insets.top, width, bottom);
        foreground.draw(canvas);
    }
}
