/*
 * Turns one gallery row's file into an ACTION_SEND intent and offers it through the system
 * chooser. The static sendIntent is package-private so that RepostClickListener builds the same
 * intent and only narrows its target. The adapter supplies the context used to start activities
 * and read strings.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.media.MediaItem;
import app.util.ToastHelper;

import com.skt.techDownloader.R;

import java.io.File;

/**
 * Shares a status row's file through the system chooser, as MediaOptionsListener's share branches
 * do; a missing file shares nothing.
 */
public class ShareClickListener implements View.OnClickListener {
    public final VideoGalleryAdapter adapter;
    public final File file;
    public final MediaItem item;

    public ShareClickListener(VideoGalleryAdapter adapter, File file, MediaItem item) {
        this.adapter = adapter;
        this.file = file;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Checked on each click, since the file may be deleted after the row was bound.
        if (!file.exists()) {
            return;
        }
        Intent shareIntent = sendIntent(adapter.context, file, item);
        try {
            adapter.context.startActivity(Intent.createChooser(shareIntent, adapter.context.getString(R.string.share_arr)));
        } catch (ActivityNotFoundException e) {
            ToastHelper.showToast(adapter.context, R.string.went_shARRE, adapter.context);
        }
    }

    /**
     * ACTION_SEND of the file's FileProvider content URI with a read grant, typed video/mp4 for
     * .mp4 and image/* otherwise.
     */
    static Intent sendIntent(Context context, File file, MediaItem item) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(item.name.endsWith(".mp4") ? "video/mp4" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, MediaOpenListener.contentUri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
