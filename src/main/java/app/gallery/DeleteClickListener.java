/*
 * Handles a tap on a gallery row's delete button by asking for confirmation and, on yes, deleting
 * the file behind the item at a fixed list position. The listener reads the item list, context and
 * notify methods from the VideoGalleryAdapter it was given, so the row must still be at that
 * position when the user confirms. After a successful delete it removes the entry, notifies the
 * adapter, shows a message and asks the media scanner to rescan the path. The no button only
 * closes the dialog.
 */
package app.gallery;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.skt.techDownloader.R;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final VideoGalleryAdapter adapter;
    public final int position;

    public DeleteClickListener(VideoGalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The path is read once, before the dialog opens, and the yes button deletes the File
        // built from it.
        String path = adapter.items.get(position).path;
        final File file = new File(path);

        // The dialog is built on the adapter's context, which must be an activity context for an
        // AlertDialog to show.
        AlertDialog.Builder confirmDelete = new AlertDialog.Builder(adapter.context);
        confirmDelete.setTitle(R.string.del_tit);
        confirmDelete.setMessage(R.string.are_sure_del);
        confirmDelete.setCancelable(true);
        confirmDelete.setPositiveButton(R.string.yyy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        // The entry is removed, the message shown and the media rescanned only
                        // when delete() succeeded.
                        if (deleted) {
                            // The entry is removed from items before the notify calls, so the
                            // count the adapter reports matches the list.
                            adapter.items.remove(position);
                            adapter.notifyItemRangeRemoved(position,1);
                            // The range-changed call covers position up to the new list size, and
                            // notifyDataSetChanged then refreshes every row as well.
                            adapter.notifyItemRangeChanged(position,adapter.items.size());
                            adapter.notifyDataSetChanged();
                            Toast.makeText(adapter.context,R.string.file_del,Toast.LENGTH_SHORT).show();
                            // The same path is passed twice, paired in order with the two MIME
                            // types, so it is scanned once per type. The callback only logs each
                            // scanned path.
                            MediaScannerConnection.scanFile(adapter.context, new String[]{path, path}
                            , new String[]{"image/jpg", "video/mp4"}
                            , new MediaScannerConnection.MediaScannerConnectionClient() {

                                @Override
                                public void onMediaScannerConnected() {

                                }

                                @Override
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.d("Video path: ", path);
                                }
                            });
                        }
                    }
                    // The dialog is dismissed whether or not the file existed or was deleted. An
                    // exception thrown before this line skips the dismiss and is only printed.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The negative button only closes the dialog and leaves both the file and the list
        // untouched.
        DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        confirmDelete.setNegativeButton(R.string.nn, dismissListener);
        AlertDialog alert = confirmDelete.create();
        alert.show();
    }
}
