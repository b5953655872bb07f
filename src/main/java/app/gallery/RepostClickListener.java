/*
 * Reuses ShareClickListener's send intent but pins it to the com.whatsapp package, so it goes
 * straight to that app with no chooser. If nothing in that package accepts the intent,
 * startActivity throws ActivityNotFoundException and a short toast reports the app as not
 * installed.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import app.listeners.MediaUtils;
import app.media.MediaItem;

import com.skt.techDownloader.R;

import java.io.File;

/**
 * Sends a status row's file straight to WhatsApp.
 */
public class RepostClickListener implements View.OnClickListener {
    public final VideoGalleryAdapter adapter;
    public final File file;
    public final MediaItem item;

    public RepostClickListener(VideoGalleryAdapter adapter, File file, MediaItem item) {
        this.adapter = adapter;
        this.file = file;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = ShareClickListener.sendIntent(adapter.context, file, item);
        // setPackage limits resolution to that single package.
        intent.setPackage("com.whatsapp");
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MediaUtils.showMessage(adapter.context, adapter.context.getString(R.string.appnotinstalled));
        }
    }
}
