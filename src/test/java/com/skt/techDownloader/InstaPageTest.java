/*
 * Robolectric tests for the Instagram page and the full-image screen. Each test gets its own
 * external storage holding one .mp4 and one .jpg in the download folder, plus a cleared
 * FileProvider cache so that content URIs match that storage. The helpers build the gallery,
 * switch to the third page, find a tile by file name, pick an option in its dialog by index (0
 * watch or view, 1 delete, 2 share) and confirm deletion. assertStreamsContent, also used by
 * StatusPagesTest, checks the shared stream and its grant.
 */
package com.skt.techDownloader;

import static com.skt.techDownloader.GalleryActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.gallery.ImageGalleryAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InstaPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    @Before
    public void setUp() throws Exception {
        // Must run before any content URI is built, or a root cached from an earlier test's
        // storage directory would be used.
        forgetFileProviderRoots();
        folder = new File(Environment.getExternalStorageDirectory(), "TechDownloader/Instagram");
        folder.mkdirs();
        // Empty files are enough, because the page works from names and paths.
        new File(folder, "clip.mp4").createNewFile();
        new File(folder, "photo.jpg").createNewFile();
    }

    RecyclerView instagramPage() {
        Gallery_Activity activity = Robolectric.buildActivity(Gallery_Activity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpagergallery);
        // The third page's fragment is not ready until the pager moves to it; idling the looper
        // lets its view exist before getView is read.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) ((Gallery_Activity.GalleryPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    ImageGalleryAdapter.ViewHolder tile(RecyclerView page, String name) {
        ImageGalleryAdapter adapter = (ImageGalleryAdapter) page.getAdapter();
        // Tile positions follow the adapter's files list, whose order comes from listFiles, so
        // tiles are found by File equality rather than by a fixed index.
        return (ImageGalleryAdapter.ViewHolder) page.findViewHolderForAdapterPosition(
                adapter.files.indexOf(new File(folder, name)));
    }

    /** Opens the tile's choose dialog and picks an option by its index. */
    AlertDialog choose(RecyclerView page, String name, int option) {
        click(tile(page, name).container);
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(3, options.getCount());
        options.performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks delete, checks the question and confirms it: file and tile go. */
    void deleteConfirmed(RecyclerView page, String name, int question) {
        AlertDialog confirm = choose(page, name, 1);
        // The question differs by file kind: delete_confirm for the video and delete_confirm_image
        // for the picture.
        assertEquals(app.getString(question), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(new File(folder, name).exists());
        // There are two tiles to start with, so a count of one means the adapter dropped the row
        // as well as the file.
        assertEquals(1, page.getAdapter().getItemCount());
    }

    /** FileProvider caches its roots statically, and each test has its own storage directory. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Depends on FileProvider's private static sCache field; if that field is absent,
        // getDeclaredField throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The stream is the file's content URI, with a read grant for the receiving app. */
    static void assertStreamsContent(Intent send, File file) {
        // The expected URI is built with the com.skt.techDownloader.provider authority, so the
        // app's provider must be declared under that authority.
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.skt.techDownloader.provider", file),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void instagramPageShowsTheDownloadFolder() {
        RecyclerView page = instagramPage();
        assertEquals(2, page.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tile(page, "clip.mp4").playButton.getVisibility());
        assertEquals(View.GONE, tile(page, "photo.jpg").playButton.getVisibility());
        // Glide stores its request target on the view under this tag, so a non-null tag shows the
        // tile's image was handed to Glide.
        assertNotNull(tile(page, "photo.jpg").imageView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        new File(folder, "clip.mp4").delete();
        new File(folder, "photo.jpg").delete();
        // Removing the folder itself exercises the null listFiles path, which must give an empty
        // page rather than a crash.
        folder.delete();
        assertEquals(0, instagramPage().getAdapter().getItemCount());
    }

    @Test
    public void videoTileWatchesDeletesAndShares() {
        RecyclerView page = instagramPage();
        choose(page, "clip.mp4", 0);
        Intent watch = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(new File(folder, "clip.mp4").getAbsolutePath(), watch.getStringExtra("videourl"));
        assertEquals("clip.mp4", watch.getStringExtra("name"));

        choose(page, "clip.mp4", 2);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        assertStreamsContent(send, new File(folder, "clip.mp4"));
        // From here on no activity matches, so starting the chooser throws and the went_shARRE
        // toast is expected.
        shadowOf(app).checkActivities(true);
        choose(page, "clip.mp4", 2);
        assertEquals(app.getString(R.string.went_shARRE), ShadowToast.getTextOfLatestToast());

        deleteConfirmed(page, "clip.mp4", R.string.delete_confirm);
    }

    @Test
    public void imageTileViewsDeletesAndShares() {
        RecyclerView page = instagramPage();
        choose(page, "photo.jpg", 0);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Full_Image_Activity.class.getName(), view.getComponent().getClassName());
        assertEquals(new File(folder, "photo.jpg").getAbsolutePath(), view.getStringExtra("myimgfile"));

        choose(page, "photo.jpg", 2);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        assertStreamsContent(send, new File(folder, "photo.jpg"));

        deleteConfirmed(page, "photo.jpg", R.string.delete_confirm_image);
    }

    @Test
    public void fullImageShowsThePictureAndGoesBack() {
        String path = new File(folder, "photo.jpg").getAbsolutePath();
        Full_Image_Activity screen = Robolectric.buildActivity(Full_Image_Activity.class,
                new Intent(app, Full_Image_Activity.class).putExtra("myimgfile", path)).setup().get();
        // A Glide target tag on the full image view shows the path reached Glide; the back control
        // must finish the screen.
        assertNotNull(screen.findViewById(R.id.fullImage).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        click(screen.findViewById(R.id.backButton));
        assertTrue(screen.isFinishing());
    }
}
