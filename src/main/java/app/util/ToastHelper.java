/*
 * The toast's host and the context that resolves its text may differ; ShareClickListener passes
 * one context as both.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * Shows the string resource, read from textContext, as a short toast on context.
     */
    public static void showToast(Context context, int resId, Context textContext) {
        Toast.makeText(context, textContext.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
