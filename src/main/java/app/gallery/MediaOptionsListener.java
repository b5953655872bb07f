/*
 * Opens a three-choice dialog when an image-gallery tile is tapped, and the choices depend on
 * whether the file path ends in .mp4. Videos offer watch, delete and share. Other files offer
 * view, delete and share, where view opens a full-screen image activity. Watching or viewing
 * stores the target intent in the adapter's launchIntent, then either shows the adapter's loaded
 * interstitial, whose dismiss callback starts that intent, or starts it directly. Deleting asks
 * again in a non-cancelable dialog and removes the list entry only once the file is gone. Sharing
 * sends a content URI through a chooser.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.listeners.MediaUtils;
import app.util.ToastHelper;

import com.skt.techDownloader.Full_Image_Activity;
import com.skt.techDownloader.PlayActivity;
import com.skt.techDownloader.R;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

public class MediaOptionsListener implements View.OnClickListener {
    public final ImageGalleryAdapter adapter;
    public final File file;
    /**
     * This is the adapter index captured at bind time. The delete branches and the image branches
     * look the file up again in adapter.files by this index, while the video watch and share
     * branches use the captured file.
     */
    public final int position;


    public MediaOptionsListener(ImageGalleryAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the ending of the absolute path decides the branch, so a.MP4 falls into the image
        // branch.
        if (file.getAbsolutePath().endsWith(".mp4")) {
            final String[] options = {adapter.context.getString(R.string.watch_arr),
                    adapter.context.getString(R.string.del_arr), adapter.context.getString(R.string.share_arr)};
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle(R.string.choose);
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The picked label is tested with contains() against each resource string in
                    // turn, so the first match wins. Anything that matches neither watch nor
                    // delete is treated as share.
                    if (options[which].contains(adapter.context.getString(R.string.watch_arr))) {
                        try {
                            adapter.launchIntent = new Intent(adapter.context, PlayActivity.class);
                            adapter.launchIntent.putExtra("videourl", file.getAbsolutePath());
                            // The video's own file name goes in the name extra.
                            adapter.launchIntent.putExtra("name", file.getName());
                            // Showing the ad defers the launch to the ad's dismiss callback, which
                            // also starts loading the next ad.
                            if (adapter.interstitialAd.isAdLoaded()) {
                                adapter.interstitialAd.show();
                            } else {
                                adapter.context.startActivity(adapter.launchIntent);
                            }
                        } catch (Exception e) {
                            MediaUtils.showMessage(adapter.context, adapter.context.getResources().getString(R.string.somth_video_wrong));
                            Log.e("Errorisnewis", e.getMessage());
                        }
                    } else if (options[which].contains(adapter.context.getString(R.string.del_arr))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        builder.setTitle(adapter.context.getString(R.string.del_arr));
                        builder.setMessage(adapter.context.getResources().getString(R.string.delete_confirm));
                        // Back presses and outside taps can't dismiss this confirmation; only its
                        // two buttons close it.
                        builder.setCancelable(false);
                        builder.setPositiveButton(adapter.context.getString(R.string.del_arr), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The file is fetched again by position when the user confirms, so
                                // the delete hits whatever entry sits at that index then.
                                File filetodelete = adapter.files.get(position);
                                // The list entry is removed only when delete() succeeded.
                                if (filetodelete.delete()) {
                                    adapter.files.remove(position);
                                    // notifyDataSetChanged rebinds the visible rows, which gives
                                    // them new listeners that carry their updated positions.
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // A null listener makes the cancel button simply close the dialog.
                        builder.setNegativeButton(adapter.context.getString(R.string.cancel_option), null);
                        builder.show();
                    } else {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // A fresh File is built from the same path and checked for existence. If
                        // the file is gone, the share choice does nothing.
                        File videoFile = new File(file.getAbsolutePath());

                        if (videoFile.exists()) {
                            try {
                                shareIntent.setType("video/mp4");
                                // The stream extra is the FileProvider's content URI, with a read
                                // grant for the receiving app.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, MediaOpenListener.contentUri(adapter.context, file));
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(R.string.SharingVideoSubject));
                                shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.context.getString(R.string.SharingVideoBody));

                                // The chooser lets the user pick the receiving app each time,
                                // under the given title.
                                adapter.context.startActivity(Intent.createChooser(shareIntent, adapter.context.getString(R.string.SharingVideoTitle)));
                            } catch (ActivityNotFoundException e) {
                                // This runs when no app can take the send intent, and the user
                                // gets an error toast instead.
                                ToastHelper.showToast(adapter.context, R.string.went_shARRE, adapter.context);
                            }
                        }
                    }
                }
            });
            builder.show();
        } else {
            // The image branch mirrors the video branch except for the labels, the target
            // activity, the confirmation message and the MIME type.
            final String[] options = {adapter.context.getString(R.string.viewimage),
                    adapter.context.getString(R.string.del_arr), adapter.context.getString(R.string.share_arr)};
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
            builder.setTitle(R.string.choose);
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (options[which].contains(adapter.context.getString(R.string.viewimage))) {
                        try {
                            adapter.launchIntent = new Intent(adapter.context, Full_Image_Activity.class);
                            // The full-image activity gets the path of the file at position now,
                            // not the file captured at bind time.
                            adapter.launchIntent.putExtra("myimgfile", adapter.files.get(position).getAbsolutePath());
                            if (adapter.interstitialAd.isAdLoaded()) {
                                adapter.interstitialAd.show();
                            } else {
                                adapter.context.startActivity(adapter.launchIntent);
                            }
                        } catch (Exception e) {
                            // An image failure shows the same generic error text as a video
                            // failure.
                            MediaUtils.showMessage(adapter.context, adapter.context.getResources().getString(R.string.somth_video_wrong));
                            Log.e("Errorisnewis", e.getMessage());
                        }
                    } else if (options[which].contains(adapter.context.getString(R.string.del_arr))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
                        builder.setTitle(adapter.context.getString(R.string.del_arr));
                        builder.setMessage(adapter.context.getResources().getString(R.string.delete_confirm_image));
                        builder.setCancelable(false);
                        builder.setPositiveButton(adapter.context.getString(R.string.del_arr), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                File filetodelete = adapter.files.get(position);
                                if (filetodelete.delete()) {
                                    adapter.files.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        builder.setNegativeButton(adapter.context.getString(R.string.cancel_option), null);
                        builder.show();
                    } else {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // This local file shadows the captured field and is the one currently at
                        // position.
                        File file = new File(adapter.files.get(position).getAbsolutePath());

                        if (file.exists()) {
                            try {
                                shareIntent.setType("image/*");
                                // The stream extra is the FileProvider's content URI, with a read
                                // grant for the receiving app.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, MediaOpenListener.contentUri(adapter.context, adapter.files.get(position)));
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(R.string.SharingimageSubject));
                                shareIntent.putExtra(Intent.EXTRA_TEXT, adapter.context.getString(R.string.SharingimageBody));

                                adapter.context.startActivity(Intent.createChooser(shareIntent, adapter.context.getString(R.string.SharingimageTitle)));
                            } catch (ActivityNotFoundException e) {
                                ToastHelper.showToast(adapter.context, R.string.went_shARRE, adapter.context);
                            }
                        }
                    }
                }
            });
            builder.show();
        }
    }
}
