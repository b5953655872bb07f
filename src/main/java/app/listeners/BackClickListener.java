/*
 * Routes a click to the full-image activity's back handling, so the button behaves like the system
 * back key.
 */
package app.listeners;

import android.view.View;

import com.skt.techDownloader.Full_Image_Activity;

public final class BackClickListener implements View.OnClickListener{
    public final Full_Image_Activity activity;
    public BackClickListener(Full_Image_Activity activity) {
        this.activity = activity;
    }
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
