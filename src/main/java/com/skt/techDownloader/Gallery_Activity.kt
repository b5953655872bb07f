/*
 * Shows a three-tab gallery screen with a banner ad, plus menu actions for choosing a language,
 * reading a privacy notice, rating the app and launching another installed app by package name.
 * onCreate builds the banner, fills GalleryPagerAdapter with three fragments and their titles,
 * attaches it to the ViewPager and binds the TabLayout, then sets tab icons by position.
 * attachBaseContext passes the base context through LocaleHelper before any resource is read.
 * LanguageChangeListener records the chosen code through LocaleHelper, saves it in the "lang_pref"
 * preferences and recreates the activity, so that wrapping runs again. onDestroy releases the ad
 * view created in onCreate.
 */
package com.skt.techDownloader

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.material.tabs.TabLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

import app.listeners.MediaUtils
import app.listeners.common.fragments.InstaImageFragment
import app.listeners.common.fragments.StatusSaverFragment
import app.listeners.common.fragments.StatusSaverGalleryFragment
import app.listeners.common.utils.LocaleHelper

class Gallery_Activity : AppCompatActivity() {
    /**
     * Nullable because it is only assigned in onCreate; later calls use !! or ?. on it.
     */
    var viewPager: ViewPager? = null
    var tabLayout: TabLayout? = null
    /**
     * Kept as a field so onDestroy can destroy the same banner that onCreate loaded; it stays null
     * if onCreate never reached the assignment.
     */
    var adView: AdView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        // The placement ID comes from a string resource and the size is the fixed 50dp-high
        // banner; loadAd is called only after the view is in its container.
        val adView = AdView(
            this,
            resources.getString(R.string.fbAdmobBanner),
            AdSize.BANNER_HEIGHT_50
        )
        this.adView = adView
        // The cast throws ClassCastException if banner_container in activity_gallery is not a
        // LinearLayout.
        val adContainer = findViewById<View>(R.id.banner_container) as LinearLayout
        adContainer.addView(adView)
        adView.loadAd()

        viewPager = findViewById(R.id.viewpagergallery)

        val adapter = GalleryPagerAdapter(supportFragmentManager)

        // to add fragments
        adapter.addFragment(StatusSaverFragment(), getString(R.string.gallery_fragment_statussaver))
        // The order of these three calls fixes the page positions 0, 1 and 2, which the icon calls
        // at the end of onCreate rely on.
        adapter.addFragment(StatusSaverGalleryFragment(), getString(R.string.StatusSaver_gallery))
        adapter.addFragment(InstaImageFragment(), getString(R.string.instaimage))


        // The adapter is attached only after all fragments are added, because addFragment does not
        // notify the pager of changes.
        viewPager!!.adapter = adapter
        tabLayout = findViewById(R.id.tabsgallery)
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so icons must be
        // set after this call or they would be lost.
        tabLayout!!.setupWithViewPager(viewPager)
        // getTabAt returns null for a missing position, and the safe calls then skip that icon
        // instead of crashing.
        tabLayout?.getTabAt(0)?.setIcon(R.drawable.ic_gallery_color_24dp)
        tabLayout?.getTabAt(1)?.setIcon(R.drawable.statuspic)
        tabLayout?.getTabAt(2)?.setIcon(R.drawable.ic_image)
    }

    override fun onDestroy() {
        // Destroys the banner before the activity is torn down; the safe call covers the case
        // where it was never created.
        adView?.destroy()
        super.onDestroy()
    }

    /**
     * Holds two parallel lists that addFragment keeps the same length, so one position indexes
     * both. For example, after the three adds in onCreate getCount is 3, and position 1 yields the
     * second fragment with the second title.
     */
    class GalleryPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        val fragmentList: ArrayList<Fragment> = ArrayList()
        val titleList: ArrayList<String> = ArrayList()
        override fun getCount(): Int {
            return fragmentList.size
        }

        /**
         * Returns the instance stored in the list. FragmentPagerAdapter asks for it only when the
         * fragment manager has no fragment for that position yet.
         */
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        /**
         * Throws IndexOutOfBoundsException for a position beyond the titles added so far.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }

        /**
         * Adding to both lists in one call keeps fragment and title at matching indexes.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            titleList.add(title)
        }
    }

    /**
     * Every later resource lookup in the activity, including the tab titles and the banner ID,
     * goes through the context returned by LocaleHelper.wrapContext.
     */
    override fun attachBaseContext(newBase: Context) {
        val newContext: Context = LocaleHelper.wrapContext(newBase)
        super.attachBaseContext(newContext)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_gallery, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    /**
     * Branches that do not return early fall through to the final return true; ids this activity
     * does not handle go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_language -> {
                // Builds a cancelable, untitled dialog from dialog_change_language and wires each
                // of its seven entries to a listener whose index selects the language code. For
                // example, tapping l_urdu passes 2, which LanguageChangeListener maps to "ur".
                val dialog = Dialog(this)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.dialog_change_language)
                dialog.findViewById<TextView>(R.id.l_english).setOnClickListener(
                    LanguageChangeListener(
                        0,
                        this,
                        dialog
                    )
                )
                dialog.findViewById<TextView>(R.id.l_arabic).setOnClickListener(
                    LanguageChangeListener(
                        1,
                        this,
                        dialog
                    )
                )
                dialog.findViewById<TextView>(R.id.l_urdu).setOnClickListener(
                    LanguageChangeListener(
                        2,
                        this,
                        dialog
                    )
                )
                dialog.findViewById<TextView>(R.id.l_turkey).setOnClickListener(
                    LanguageChangeListener(
                        3,
                        this,
                        dialog
                    )
                )
                dialog.findViewById<TextView>(R.id.l_portougese).setOnClickListener(
                    LanguageChangeListener(
                        4,
                        this,
                        dialog
                    )
                )
                dialog.findViewById<TextView>(R.id.l_chinese).setOnClickListener(
                    LanguageChangeListener(
                        5,
                        this,
                        dialog
                    )
                )
                dialog.findViewById<TextView>(R.id.l_hindi).setOnClickListener(
                    LanguageChangeListener(
                        6,
                        this,
                        dialog
                    )
                )

                // The dialog is shown here but only dismissed by a listener or by cancelling, and
                // the branch returns immediately.
                dialog.show()
                return true
            }
            R.id.action_privacy -> {
                // The single positive button closes the dialog through the shared
                // DialogDismissListener instance.
                val builder = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.privacy))
                    .setMessage(R.string.privacy_message)
                    .setPositiveButton(android.R.string.yes, DialogDismissListener.DISMISS_LISTENER)
                    .setIcon(R.drawable.ic_info_black_24dp)
                val alert = builder.create()
                alert.show()
            }

            R.id.action_rate -> {
                // setCancelable(false) means only the two buttons can close this dialog; the
                // negative button has a null listener, so tapping it only dismisses.
                val builder = AlertDialog.Builder(this)
                    .setTitle(getString(R.string.RateAppTitle))
                    .setMessage(getString(R.string.RateApp))
                    .setCancelable(false)
                    .setPositiveButton(
                        getString(R.string.rate_dialog),
                        object : DialogInterface.OnClickListener {
                            override fun onClick(dialog: DialogInterface, which: Int) {
                                val appPackageName =
                                    packageName // getPackageName() from Context or Activity object

                                // Tries the market: URI first; if no installed activity can handle
                                // it, ActivityNotFoundException triggers the https fallback below.
                                try {
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=$appPackageName")
                                        )
                                    )
                                } catch (anfe: ActivityNotFoundException) {
                                    // This fallback call has no catch of its own.
                                    startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)
                                        )
                                    )
                                }
                            }
                        }
                    ).setNegativeButton(getString(R.string.later_btn), null)
                val alert = builder.create()
                alert.show()

            }

            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launchable activity, and the else branch covers that.
            R.id.ic_whatapp -> {
                val launchIntent =
                    packageManager.getLaunchIntentForPackage("com.whatsapp")
                if (launchIntent != null) {
                    startActivity(launchIntent) //null pointer check in case package name was not found
                    // The gallery activity is closed once the other app has been started.
                    finish()
                } else {
                    MediaUtils.showMessage(
                        this,
                        resources.getString(R.string.appnotinstalled)
                    )
                }

            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Each branch runs the same steps with a different two-letter code: it records the code
     * through LocaleHelper on the application, sets the decor view's layout direction, stores the
     * code under "lang" in the "lang_pref" preferences, recreates the activity and dismisses the
     * dialog. An index outside 0 to 6 matches no branch, so nothing happens and the dialog stays
     * open.
     */
    class LanguageChangeListener(
        val languageIndex: Int,
        val activity: Gallery_Activity,
        val dialog: Dialog
    ) :
        View.OnClickListener {

        override fun onClick(view: View?) {
            when (languageIndex) {
                0 -> {   // english
                    LocaleHelper.setLanguage(activity.application, "en")
                    val window = activity.window
                    val decorView = window.decorView

                    decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR

                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the recreated activity in the same process already sees the
                    // new value.
                    activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                        .edit().apply {
                            putString("lang", "en")
                            apply()
                        }
                    // Recreating runs attachBaseContext again, so the rebuilt screen re-reads its
                    // resources through a freshly wrapped context; the dialog is dismissed
                    // afterwards.
                    activity.recreate()
                    dialog.dismiss()
                }

                1 -> {   // arabic
                    LocaleHelper.setLanguage(activity.application, "ar")
                    val window = activity.window
                    val decorView = window.decorView
                    decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                        .edit().apply {
                            putString("lang", "ar")
                            apply()
                        }
                    activity.recreate()
                    dialog.dismiss()
                }

                2 -> {   // urdu
                    LocaleHelper.setLanguage(activity.application, "ur")
                    val window = activity.window
                    val decorView = window.decorView
                    decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                        .edit().apply {
                            putString("lang", "ur")
                            apply()
                        }
                    activity.recreate()
                    dialog.dismiss()
                }

                3 -> {   // turkey
                    LocaleHelper.setLanguage(activity.application, "tr")
                    val window = activity.window
                    val decorView = window.decorView
                    decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                        .edit().apply {
                            putString("lang", "tr")
                            apply()
                        }
                    activity.recreate()
                    dialog.dismiss()
                }

                4 -> {   // portugal
                    LocaleHelper.setLanguage(activity.application, "pt")
                    val window = activity.window
                    val decorView = window.decorView
                    decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                        .edit().apply {
                            putString("lang", "pt")
                            apply()
                        }
                    activity.recreate()
                    dialog.dismiss()
                }

                5 -> {   // chinese
                    LocaleHelper.setLanguage(activity.application, "zh")
                    val window = activity.window
                    val decorView = window.decorView
                    decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                        .edit().apply {
                            putString("lang", "zh")
                            apply()
                        }
                    activity.recreate()
                    dialog.dismiss()
                }

                6 -> {   // hindi
                    LocaleHelper.setLanguage(activity.application, "hi")
                    val window = activity.window
                    val decorView = window.decorView
                    decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                    activity.getSharedPreferences("lang_pref", Context.MODE_PRIVATE)
                        .edit().apply {
                            putString("lang", "hi")
                            apply()
                        }
                    activity.recreate()
                    dialog.dismiss()
                }
            }

        }

    }

    /**
     * A stateless listener whose onClick closes whichever dialog it is called for; the !! throws
     * if the dialog argument is null.
     */
    class DialogDismissListener : DialogInterface.OnClickListener {
        companion object {
            /**
             * One shared instance is enough because the listener keeps no state and can serve any
             * number of dialogs.
             */
            val DISMISS_LISTENER = DialogDismissListener()
        }

        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }
}
