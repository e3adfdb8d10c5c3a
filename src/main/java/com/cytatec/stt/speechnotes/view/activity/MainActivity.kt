/*
 * Hosts the app's navigation graph inside a drawer layout with a toolbar, and handles drawer menu
 * choices by navigating to fragments, opening the store page or sharing a link. The toolbar icon
 * switches the app between light and dark night modes. On creation it also checks for a flexible
 * in-app update, shows a snackbar offering a restart once the download finishes, and can launch
 * the in-app review flow. setupNavigation must run before any menu selection because it assigns
 * navController. The update listener is registered on the current appUpdateManager and
 * unregistered from it in onDestroy.
 */
package com.cytatec.stt.speechnotes.view.activity

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.DividerItemDecoration
import coil.api.load
import com.google.android.material.internal.NavigationMenuView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.ActivityMainBinding
import com.cytatec.stt.speechnotes.view.adapter.DrawerAdapter

/**
 * Acts as the click listener for drawer adapter labels (onItemClick), the toolbar icon (onClick)
 * and navigation menu items (onNavigationItemSelected).
 */
class MainActivity : AppCompatActivity(), DrawerAdapter.ItemClickListener,
    View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    var drawerLayout: DrawerLayout? = null
    var toolbar: Toolbar? = null
    /**
     * Assigned only in setupNavigation; onNavigationItemSelected reads it, so a menu selection
     * before setup would throw.
     */
    lateinit var navController: NavController

    var navigationView: NavigationView? = null
    lateinit var binding: ActivityMainBinding
    /**
     * Passed to startUpdateFlowForResult to tag the result of the update flow.
     */
    private val MY_REQUEST_CODE = 500
    /**
     * Replaced by a new manager on every inAppUpdate call, so onDestroy unregisters the listener
     * only from the most recent one.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Created once in onCreate; showRateApp reads it and does nothing while it is null.
     */
    private var reviewManager: ReviewManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before any method that reads
        // binding views.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        reviewManager = ReviewManagerFactory.create(this)

        initClickListener()
        inAppUpdate()

        setupNavigation()
        // Masks uiMode down to its night bits. When the system is dark the value equals
        // UI_MODE_NIGHT_YES and the dark_mode icon loads. An undefined value matches neither
        // branch and keeps the icon set by the layout.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                binding.toolbar.ivMenu.load(R.drawable.light_mode)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                binding.toolbar.ivMenu.load(R.drawable.dark_mode)
            }
        }
    }

    private fun setupNavigation() {

        // The toolbar, drawer and navigation view are found by id here, while other methods reach
        // the same views through binding.
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Hide the action bar title
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // Display Action Home button explicitly set to True
        supportActionBar?.setDisplayShowHomeEnabled(true)
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.navigationView)

        // The cast assumes the container holds a NavHostFragment and throws otherwise.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        navController = navHostFragment.navController
        // Passing the drawer makes top-level destinations show the drawer icon in the action bar
        // instead of an up arrow.
        NavigationUI.setupActionBarWithNavController(
            this,
            navController,
            drawerLayout
        )

        // setupWithNavController installs its own item listener, and the next line replaces it, so
        // every menu click goes through onNavigationItemSelected.
        NavigationUI.setupWithNavController(binding.navigationView, navController)
        navigationView?.setNavigationItemSelectedListener(this)
        // The navigation view's first child is taken as its menu list, and a vertical divider is
        // drawn between its items.
        val menuView = navigationView?.getChildAt(0) as NavigationMenuView
        menuView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.fragmentContainerView)
        // With the drawer passed in, navigateUp opens the drawer at a top-level destination and
        // otherwise pops back.
        return NavigationUI.navigateUp(navController, drawerLayout)
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        binding.drawerLayout.closeDrawers()
        when (menuItem.itemId) {
            R.id.about_us -> navController.navigate(R.id.aboutUsFragment)
            R.id.faqs -> navController.navigate(R.id.FAQsFragment)
            R.id.feedback -> navController.navigate(R.id.feedbackFragment)
            R.id.rate_us -> {
                try {
                    // The market: scheme opens the store app. If no activity can handle it, the
                    // catch retries with the web page for the same package.
                    val uri = "market://details?id=" + packageName
                    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    startActivity(marketIntent)
                } catch (anfe: ActivityNotFoundException) {
                    val uri =
                        "https://play.google.com/store/apps/details?id=" + packageName
                    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    startActivity(marketIntent)
                }
            }
            R.id.share_us -> {
                // The shared link uses a fixed package id rather than packageName.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                val shareMessage = "\nLet me recommend you this application\n\n" +
                        "https://play.google.com/store/apps/details?id=com.cytatec.stt.speechnotes"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                startActivity(Intent.createChooser(shareIntent, "choose one"))
            }
        }
        // Returning true marks every selected item as handled, including ids that match no branch.
        return true
    }

    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)

        // Back handling goes in order: an open drawer closes first. Next, if the nav host's child
        // back stack is empty (the user is at the start destination), an exit prompt is shown.
        // Otherwise the press goes to the dispatcher.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else if ((currentFragment as NavHostFragment).childFragmentManager.backStackEntryCount == 0) {
            val doExit = getString(R.string.do_you_want_to_exit_the_app)
            showDialog(doExit)
        } else {
            // Hands the press to the back dispatcher so that registered callbacks or the default
            // handling pop the fragment stack.
            super.onBackPressedDispatcher.onBackPressed()
        }
    }


    private fun showDialog(title: String) {
        val dialog = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_box_design, null)
        dialogView.findViewById<TextView>(R.id.tv_heading).text = title
        val yesButton = dialogView.findViewById<Button>(R.id.btn_yes)
        val cancelButton = dialogView.findViewById<Button>(R.id.btn_cancel)

        // The transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.setView(dialogView)

        yesButton.setOnClickListener {
            finish()
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        // The dialog ignores outside touches, and the key listener consumes the back key, so only
        // the two buttons can close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnKeyListener { _, i, _ -> i == KeyEvent.KEYCODE_BACK }
        dialog.show()
    }

    private fun initClickListener() {
        binding.toolbar.ivMenu.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Compares the clicked view with the binding's icon by equality; other views fall through.
        when (v) {
            binding.toolbar.ivMenu -> {
                val currentMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                // The screen's night bits, as onCreate reads them, decide: a light screen (the
                // unset default shows one) switches to dark mode, any other to light mode. The
                // icon shows the mode being switched to; applyDayNight may recreate the activity,
                // and onCreate then picks the icon from the new configuration.
                if (currentMode == Configuration.UI_MODE_NIGHT_NO) {
                    binding.toolbar.ivMenu.load(R.drawable.dark_mode)
                    // Switch to dark mode
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    delegate.applyDayNight()
                } else {
                    binding.toolbar.ivMenu.load(R.drawable.light_mode)
                    // Switch to light mode
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    delegate.applyDayNight()
                }
            }
        }
    }

    override fun onItemClick(value: String?) {
        // Matches the clicked label against localized strings, and the first match wins. A null
        // label matches no branch, and the faqs, feedback and version labels do nothing.
        when {
            value == getString(R.string.faqs) -> {
            }
            value == getString(R.string.privacy_policy) -> {

                val marketIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://publisher.example/privacy-policy"
                    )
                )
                startActivity(marketIntent)
           }
            value == getString(R.string.feedback) -> {
            }
            value == getString(R.string.rate_us) -> {
                showRateApp()
            }
            value == getString(R.string.about_us) -> {

                val marketIntent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://publisher.example/about-us"
                    )
                )
                startActivity(marketIntent)

            }
            value == getString(R.string.share_app) -> {
                // Any exception while building or starting the share chooser ends the method
                // without feedback.
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    val shareMessage = "\nLet me recommend you this application\n\n" +
                            "https://play.google.com/store/apps/details?id=com.cytatec.stt.speechnotes"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(Intent.createChooser(shareIntent, "choose one"))
                } catch (e: java.lang.Exception) {
                    return
                }
            }
            value == getString(R.string.check_update) -> {
                // Runs the whole update check again, which creates a new manager and registers the
                // listener on it.
                inAppUpdate()
            }
            value == getString(R.string.version) -> {

            }
        }
    }

    //Check and update in app
    private fun inAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // The check is asynchronous and only success is handled. A flexible flow starts when an
        // update is available and the flexible type is allowed; otherwise nothing happens.
        appUpdateInfoTask?.addOnSuccessListener {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                appUpdateManager?.startUpdateFlowForResult(
                    it,
                    AppUpdateType.FLEXIBLE,
                    this,
                    MY_REQUEST_CODE
                )
            }
        }
        // Registering right after the request means download progress is reported whether the flow
        // was started now or earlier.
        appUpdateManager?.registerListener(listener)
    }

    /**
     * As a property initializer, this runs when the activity is constructed, so it is already set
     * when onCreate calls inAppUpdate.
     */
    private val listener = InstallStateUpdatedListener {
        // Only the DOWNLOADED state reacts; every other install state is ignored.
        if (it.installStatus() == InstallStatus.DOWNLOADED) {
            Log.d(ContentValues.TAG, "An update has been downloaded")
            restartApp()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops install callbacks from reaching a destroyed activity and its views.
        appUpdateManager?.unregisterListener(listener)
    }

    private fun restartApp() {

        // An indefinite snackbar stays on screen until its Restart action calls completeUpdate,
        // which installs the downloaded update and restarts the app.
        val alertMessage = Snackbar.make(
            findViewById(android.R.id.content),
            "Update Downloaded",
            Snackbar.LENGTH_INDEFINITE
        )
        alertMessage.setAction("Restart") {
            // Restart the app and perform the update
            appUpdateManager?.completeUpdate()
        }
        alertMessage.setTextColor(Color.parseColor("#ffffff"))
        alertMessage.show()
    }

    // Rate the app In-App
    private fun showRateApp() {
        // Both steps are asynchronous. The review flow launches only if fetching ReviewInfo
        // succeeded, and a failed request is silently dropped.
        val request = reviewManager?.requestReviewFlow()
        request?.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo: ReviewInfo = task.result
                val flow = reviewManager?.launchReviewFlow(this, reviewInfo)
                flow?.addOnCompleteListener {
                    // The review flow has finished; the app continues either way.
                }
            }
        }
    }

}
