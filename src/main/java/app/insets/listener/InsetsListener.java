package app.insets.listener;

import i.i.j.x;

public interface InsetsListener {
    /**
     * Gets the same insets object that the layout's inset callback received.
     */
    void onApplyInsets(x insets);
}
