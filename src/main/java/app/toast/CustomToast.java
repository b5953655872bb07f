/*
 * Subclasses Toast with a protected constructor and a zero-valued constant, and adds no behavior.
 */
package app.toast;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {
    public static final int DEFAULT_VALUE = 0;
    protected CustomToast(Context context) {
        super(context);
    }

}
