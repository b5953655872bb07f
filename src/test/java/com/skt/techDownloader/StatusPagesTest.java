/*
 * Robolectric tests for the two status pages and the video player. setUp fills the statuses folder
 * with a.jpg, b.mp4 and notes.txt before building the gallery, so the first page starts with two
 * rows; a test that adds files later rebuilds the activity. Rows are looked up by their displayed
 * name. Each button's outcome is read from the started-activity queue, the latest dialog or the
 * latest toast.
 */
package com.skt.techDownloader;

import static com.skt.techDownloader.GalleryActivityTest.click;
import static com.skt.techDownloader.GalleryActivityTest.installHandler;
import static com.skt.techDownloader.InstaPageTest.assertStreamsContent;
import static com.skt.techDownloader.InstaPageTest.forgetFileProviderRoots;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.gallery.VideoGalleryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StatusPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File statuses;
    private Gallery_Activity activity;

    @Before
    public void setUp() throws Exception {
        // Cleared before any content URI is built, so share and repost URIs use this test's
        // storage root.
        forgetFileProviderRoots();
        statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        for (String name : new String[] {"a.jpg", "b.mp4", "notes.txt"}) {
            new File(statuses, name).createNewFile();
        }
        // Built after the files exist, because the pages scan their folders only when their views
        // are created.
        activity = Robolectric.buildActivity(Gallery_Activity.class).setup().get();
    }

    RecyclerView page(int index) {
        ViewPager pager = activity.findViewById(R.id.viewpagergallery);
        // Pages 0 and 1 both get views when the activity is set up, so they are read here without
        // selecting them.
        return (RecyclerView) ((Gallery_Activity.GalleryPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The bound row that shows the named file. */
    VideoGalleryAdapter.ViewHolder row(String name) {
        RecyclerView list = page(0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // this lookup holds only while every row is bound.
            VideoGalleryAdapter.ViewHolder holder = (VideoGalleryAdapter.ViewHolder) list.findViewHolderForAdapterPosition(i);
            if (holder.nameView.getText().toString().equals(name)) {
                return holder;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void statusesPageShowsJpgAndMp4Rows() {
        assertEquals(2, page(0).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row("b.mp4").playButton.getVisibility());
        // Image rows hide the play button with INVISIBLE, unlike the Instagram tiles' GONE, so the
        // button's space in the row is kept.
        assertEquals(View.INVISIBLE, row("a.jpg").playButton.getVisibility());
        assertNotNull(row("a.jpg").imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void savedPageShowsTheAppsFolder() throws IOException {
        File saved = new File(Environment.getExternalStorageDirectory(), "TechDownloader/Statuses");
        saved.mkdirs();
        new File(saved, "kept.mp4").createNewFile();
        // The saved folder is filled after setUp has built the activity, so it is rebuilt for page
        // 1 to scan the new file.
        activity = Robolectric.buildActivity(Gallery_Activity.class).setup().get();
        assertEquals(1, page(1).getAdapter().getItemCount());
    }

    @Test
    public void openPlaysVideoOrViewsImage() {
        click(row("b.mp4").imageView);
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(statuses, "b.mp4").getAbsolutePath(), play.getStringExtra("videourl"));

        click(row("a.jpg").imageView);
        Intent view = shadowOf(app).getNextStartedActivity();
        // Images open outside the app through ACTION_VIEW of a content URI with a read grant,
        // while videos open in PlayActivity.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Once no activity can take the view intent, the noApp_f toast appears in place of the
        // start.
        shadowOf(app).checkActivities(true);
        click(row("a.jpg").imageView);
        assertEquals(activity.getString(R.string.noApp_f), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenRemovesFileAndRow() {
        click(row("a.jpg").deleteButton);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(new File(statuses, "a.jpg").exists());

        click(row("a.jpg").deleteButton);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(new File(statuses, "a.jpg").exists());
        // One of the two rows remains, and the file_del toast reports the removal.
        assertEquals(1, page(0).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.file_del), ShadowToast.getTextOfLatestToast());

        // A file already gone leaves the list as it is.
        new File(statuses, "b.mp4").delete();
        // The row is still found because it shows the name it was bound with, even though the file
        // is gone.
        click(row("b.mp4").deleteButton);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, page(0).getAdapter().getItemCount());
    }

    @Test
    public void shareSendsTheFileInAChooser() {
        click(row("b.mp4").shareButton);
        // The started activity is the chooser; the send intent inside it carries the type and the
        // stream.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertStreamsContent(send, new File(statuses, "b.mp4"));
        click(row("a.jpg").shareButton);
        assertEquals("image/*", ((Intent) shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        new File(statuses, "a.jpg").delete();
        // The queue stays empty because ShareClickListener returns before it builds any intent.
        click(row("a.jpg").shareButton);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void repostSendsToWhatsAppOrSaysItIsMissing() throws Exception {
        // Checking is on from the start, so the pinned intent finds no com.whatsapp handler,
        // startActivity throws and the appnotinstalled toast shows.
        shadowOf(app).checkActivities(true);
        click(row("a.jpg").repostButton);
        assertEquals(activity.getString(R.string.appnotinstalled), ShadowToast.getTextOfLatestToast());

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("image/*");
        installHandler(app, "com.whatsapp", send);
        click(row("a.jpg").repostButton);
        Intent repost = shadowOf(app).getNextStartedActivity();
        // The repost intent is started directly rather than wrapped in a chooser, so its package
        // and stream are read off it.
        assertEquals("com.whatsapp", repost.getPackage());
        assertStreamsContent(repost, new File(statuses, "a.jpg"));
    }

    @Test
    public void playActivityPlaysTheVideoWithControls() {
        String path = new File(statuses, "b.mp4").getAbsolutePath();
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class,
                new Intent(app, PlayActivity.class).putExtra("videourl", path)).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        // The VideoView shadow records the path given to setVideoPath, and isPlaying reflects the
        // start call made in onCreate.
        assertEquals(path, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }
}
