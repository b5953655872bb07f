/*
 * Opens a tapped video-gallery item according to the ending of its URI string. Items ending in
 * .mp4 go to the in-app player, and items ending in .jpg go to any external viewer through a
 * content URI. For the player, the intent is stored in the adapter's launchIntent; the listener
 * then either shows a loaded interstitial, whose dismiss callback starts that intent, or starts it
 * at once. Items with any other ending are ignored. MediaOptionsListener shares the contentUri
 * helper for its share intents.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.listeners.MediaUtils;
import app.media.MediaItem;

import com.skt.techDownloader.PlayActivity;
import com.skt.techDownloader.R;

import java.io.File;

public class MediaOpenListener implements View.OnClickListener {
    public final VideoGalleryAdapter adapter;
    public final MediaItem item;
    public final File file;

    public MediaOpenListener(VideoGalleryAdapter adapter, MediaItem item, File file) {
        this.adapter = adapter;
        this.item = item;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        String mediaName = item.uri.toString();
        // The check is on the URI text, not on the file, so a.MP4 or a.jpeg match neither branch
        // and the tap does nothing.
        if (mediaName.endsWith(".mp4")) {
            try {
                adapter.launchIntent = new Intent(adapter.context, PlayActivity.class);
                adapter.launchIntent.putExtra("videourl", file.getAbsolutePath());
                // The name extra is the current time in milliseconds as a string, whereas the
                // options listener passes the file name.
                adapter.launchIntent.putExtra("name", System.currentTimeMillis() + "");
                // launchIntent is set before this check because the ad's dismiss callback starts
                // whatever the adapter holds at that moment.
                if (adapter.interstitialAd.isAdLoaded()) {
                    adapter.interstitialAd.show();
                } else {
                    adapter.context.startActivity(adapter.launchIntent);
                }
            } catch (Exception e) {
                // Any exception while building or launching the intent shows a generic message and
                // logs the exception text.
                MediaUtils.showMessage(adapter.context, adapter.context.getResources().getString(R.string.somth_video_wrong));
                Log.e("Errorisnewis", e.getMessage());
            }

        } else if (mediaName.endsWith(".jpg")) {

            Uri photoUri = contentUri(adapter.context, file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // These grants let the chosen viewer open the content URI, which it could not access
            // without them.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(photoUri, "image/*");

            try {
                adapter.context.startActivity(intent);
            } catch (ActivityNotFoundException anf) {
                Toast.makeText(adapter.context, R.string.noApp_f, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The file's content URI from the app's FileProvider, which the open, share and repost
     * intents send.
     */
    static Uri contentUri(Context context, File file) {
        // The authority is the application package name plus .provider. It must match the app's
        // declared FileProvider, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
    }
}
