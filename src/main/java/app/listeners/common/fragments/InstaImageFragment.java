/*
 * Lists every entry of the Instagram download folder under external storage, with no filtering by
 * extension. It hands them to ImageGalleryAdapter in a three-column grid that is built in code
 * rather than inflated from a layout.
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

import app.gallery.ImageGalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the app's Instagram downloads in a grid; a missing folder gives a null list, which the
 * adapter counts as no rows.
 */
public class InstaImageFragment extends Fragment {
    public static final String INSTAGRAM_FOLDER = "TechDownloader/Instagram";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // listFiles returns null both when the folder is missing and when it cannot be read, and
        // it gives entries in no guaranteed order.
        File[] files = new File(Environment.getExternalStorageDirectory(), INSTAGRAM_FOLDER).listFiles();
        ArrayList<File> list = files == null ? null : new ArrayList<>(Arrays.asList(files));
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(new ImageGalleryAdapter(requireActivity(), list));
        return recyclerView;
    }
}
