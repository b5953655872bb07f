package app.insets.listener;

import android.graphics.Rect;
import android.view.View;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import i.i.j.l_2;
import i.i.j.o_2;
import i.i.j.x;

import java.util.WeakHashMap;

public class RelativeInsetsListener implements l_2 {

    public final ScrimInsetsRelativeLayout layout;

    public RelativeInsetsListener(ScrimInsetsRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public x a(View v, x insets) {
        // The Rect is created on the first insets pass and reused on later passes.
        if (this.layout.c == null) {
            this.layout.c = new Rect();
        }
        // Argument order follows Rect.set(left, top, right, bottom).
        this.layout.c.set(insets.c(), insets.e(), insets.d(), insets.b());
        // Drawing stays off for as long as the layout's b field is null.
        this.layout.setWillNotDraw(this.layout.b == null);
        // Reads o_2's shared view map; the value itself is unused
        WeakHashMap<View, String> viewMap = o_2.a;
        this.layout.postInvalidateOnAnimation();
        // Optional listener; it is skipped when e is null.
        if (this.layout.e != null) this.layout.e.onApplyInsets(insets);
        return insets.a();
    }

}
