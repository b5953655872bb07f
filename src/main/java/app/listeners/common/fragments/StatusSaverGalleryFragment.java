/*
 * Reuses StatusSaverFragment's whole scan and grid and replaces only the folder, so the same
 * .jpg/.mp4 filter applies to the saved-status directory.
 */
package app.listeners.common.fragments;

import android.os.Environment;

import java.io.File;

/**
 * Shows the statuses saved into the app's own folder, as StatusSaverFragment shows WhatsApp's.
 */
public class StatusSaverGalleryFragment extends StatusSaverFragment {
    public static final String SAVED_FOLDER = "TechDownloader/Statuses";

    @Override
    protected File folder() {
        return new File(Environment.getExternalStorageDirectory(), SAVED_FOLDER);
    }
}
