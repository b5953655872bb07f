/*
 * Scans a status folder each time the view is created, wraps each .jpg or .mp4 file in a MediaItem
 * and shows the items through VideoGalleryAdapter in a two-column grid. folder() is the only hook
 * a subclass overrides to point the same page at another directory; the scan, the filter and the
 * grid are shared.
 */
package app.listeners.common.fragments;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.VideoGalleryAdapter;
import app.media.MediaItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the .jpg and .mp4 WhatsApp statuses in a grid, one row a file.
 */
public class StatusSaverFragment extends Fragment {

    /**
     * The folder whose statuses this page shows.
     */
    protected File folder() {
        return new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<MediaItem> items = new ArrayList<>();
        File[] files = folder().listFiles();
        // A missing or unreadable folder makes listFiles return null, which leaves the list empty
        // instead of failing.
        if (files != null) {
            for (File file : files) {
                // The suffix test is case-sensitive: a.jpg and b.mp4 are kept, while notes.txt and
                // a.JPG are skipped.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4")) {
                    items.add(new MediaItem(file));
                }
            }
        }
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(new VideoGalleryAdapter(requireActivity(), items));
        return recyclerView;
    }
}
