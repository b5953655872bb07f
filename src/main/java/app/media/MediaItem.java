package app.media;

import android.net.Uri;

import java.io.File;

/**
 * One status file shown in a gallery row.
 */
public class MediaItem {
    public final Uri uri;
    public final String name;
    public final String path;

    public MediaItem(File file) {
        this.uri = Uri.fromFile(file);
        this.name = file.getName();
        this.path = file.getAbsolutePath();
    }
}
