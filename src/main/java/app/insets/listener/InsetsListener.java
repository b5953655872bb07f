/*
 * Declares one callback that receives window insets after a scrim layout has applied them.
 */
package app.insets.listener;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener {
    void onApplyInsets(WindowInsetsCompat insets);
}
