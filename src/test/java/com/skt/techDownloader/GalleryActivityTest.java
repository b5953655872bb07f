package com.skt.techDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.viewpager.widget.ViewPager;

import app.listeners.common.fragments.InstaImageFragment;
import app.listeners.common.fragments.StatusSaverFragment;
import app.listeners.common.fragments.StatusSaverGalleryFragment;

import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * The application whose shared preferences and started-activity queue the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Picks an item of the screen's own options menu. */
    static void selectMenuItem(Gallery_Activity activity, int id) {
        // The PopupMenu only supplies an empty Menu; it is never shown, so a null anchor is
        // enough.
        Menu menu = new PopupMenu(activity, null).getMenu();
        // Going through the activity's own onCreateOptionsMenu means each id the tests pick must
        // exist in its menu resource, or findItem returns null.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
    }

    /** Clicks the view and runs what the click posted. */
    static void click(View view) {
        view.performClick();
        // Click handlers may post work, such as dismissing a dialog or recreating the activity;
        // idling the main looper runs that work before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets an activity of another package take intents matching the filter. */
    static void installHandler(Application app, String pkg, IntentFilter filter) {
        // The class name is derived from the package; only the package and the filter matter when
        // intents are resolved.
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void startShowsBannerAndThreeTabs() {
        Gallery_Activity activity = Robolectric.buildActivity(Gallery_Activity.class).setup().get();

        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner ad must be the container's first child, so any view added ahead of it breaks
        // this check.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        TabLayout tabs = activity.findViewById(R.id.tabsgallery);
        assertEquals(3, tabs.getTabCount());
        assertEquals(activity.getString(R.string.gallery_fragment_statussaver), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.StatusSaver_gallery), tabs.getTabAt(1).getText());
        assertEquals(activity.getString(R.string.instaimage), tabs.getTabAt(2).getText());
        for (int i = 0; i < 3; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // The pager adapter is cast to the activity's nested type so that getItem can report which
        // fragment class sits at each position.
        Gallery_Activity.GalleryPagerAdapter pages =
                (Gallery_Activity.GalleryPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpagergallery)).getAdapter();
        assertEquals(StatusSaverFragment.class, pages.getItem(0).getClass());
        assertEquals(StatusSaverGalleryFragment.class, pages.getItem(1).getClass());
        assertEquals(InstaImageFragment.class, pages.getItem(2).getClass());
    }

    @Test
    public void languageRowSavesCodeAndRecreatesInThatLocale() {
        ActivityController<Gallery_Activity> controller = Robolectric.buildActivity(Gallery_Activity.class).setup();
        Gallery_Activity activity = controller.get();
        selectMenuItem(activity, R.id.action_language);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.l_arabic));

        // Choosing Arabic must store ar under lang in lang_pref, which is the file and key that
        // LocaleHelper.wrapContext reads.
        assertEquals("ar", app.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).getString("lang", null));
        assertTrue(!dialog.isShowing());
        // After recreation the controller holds the new instance, so a different object whose
        // first locale is ar shows the screen was rebuilt in that language.
        Gallery_Activity recreated = controller.get();
        assertNotSame(activity, recreated);
        assertEquals("ar", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // A later start takes the saved language too.
        app.getSharedPreferences("lang_pref", Context.MODE_PRIVATE).edit().putString("lang", "ur").commit();
        // commit writes synchronously, so ur is stored before this new activity is built and reads
        // it.
        Gallery_Activity started = Robolectric.buildActivity(Gallery_Activity.class).setup().get();
        assertEquals("ur", started.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void privacyDialogClosesOnItsButton() {
        Gallery_Activity activity = Robolectric.buildActivity(Gallery_Activity.class).setup().get();
        selectMenuItem(activity, R.id.action_privacy);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertEquals(activity.getString(R.string.privacy), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.privacy_message), shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void rateOpensMarketOrElseTheWebPage() {
        Gallery_Activity activity = Robolectric.buildActivity(Gallery_Activity.class).setup().get();
        selectMenuItem(activity, R.id.action_rate);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // With activity checking off, the default, Robolectric records every start without
        // resolving it, so the market intent counts as started.
        assertEquals("market://details?id=com.skt.techDownloader",
                shadowOf(app).getNextStartedActivity().getData().toString());

        // Nothing takes market: here, so the web details page opens instead.
        shadowOf(app).checkActivities(true);
        // With checking on, an intent no registered activity matches throws
        // ActivityNotFoundException. The filter needs CATEGORY_DEFAULT because startActivity adds
        // that category to implicit intents, and it covers only https, so only the web fallback
        // resolves.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        installHandler(app, "org.browser", web);
        selectMenuItem(activity, R.id.action_rate);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("https://play.google.com/store/apps/details?id=com.skt.techDownloader",
                shadowOf(app).getNextStartedActivity().getData().toString());

        // The negative button must close the rating dialog without starting anything, so the queue
        // stays empty.
        selectMenuItem(activity, R.id.action_rate);
        AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
        click(later.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(!later.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void whatsAppItemLaunchesItOrSaysItIsMissing() {
        Gallery_Activity activity = Robolectric.buildActivity(Gallery_Activity.class).setup().get();
        // Activity checking is never turned on in this test, so the missing-app toast cannot come
        // from a failed startActivity; the screen must find that the package is absent before
        // starting anything.
        selectMenuItem(activity, R.id.ic_whatapp);
        assertEquals(activity.getString(R.string.appnotinstalled), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher-category activity makes com.whatsapp launchable; the screen then starts it
        // and finishes itself.
        installHandler(app, "com.whatsapp", launcher);
        selectMenuItem(activity, R.id.ic_whatapp);
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }
}
