/*
 * Hosts the app's main screen. Before the activity is created, it picks either night mode or a
 * saved color theme. It then inflates a layout with a toolbar, a navigation drawer and a
 * MainFragment, and wires drawer entries and toolbar items to store links, dialogs and other
 * screens. The night-mode flag lives in shared preferences under the index key, and it also
 * decides whether color changes are allowed. Order matters: theme and night mode are applied
 * before super.onCreate, setupViews sets the content view, and the drawer toggle is built in
 * onPostCreate once the views exist.
 */
package com.Pelnevel.jeemainsolvedpapers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.StrictMode
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent

import com.Pelnevel.jeemainsolvedpapers.notification.NotificationOpen
import com.Pelnevel.jeemainsolvedpapers.util.checkStoragePermission
import com.Pelnevel.jeemainsolvedpapers.util.gotoMarket
import com.Pelnevel.jeemainsolvedpapers.util.AppActionsKt.rateApp
import com.Pelnevel.jeemainsolvedpapers.util.setMyTheme
import com.Pelnevel.jeemainsolvedpapers.util.AppActionsKt.shareApp
import com.Pelnevel.jeemainsolvedpapers.util.AppActionsKt.showColorChooser
import com.Pelnevel.jeemainsolvedpapers.util.showSnackbar
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.formats.UnifiedNativeAd
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView

import hotchemi.android.rate.AppRate

/**
 * Each of these properties looks its view up again on every read instead of caching it, so they
 * only work after setContentView in setupViews.
 */
private val AppCompatActivity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
private val AppCompatActivity.drawerLayout: DrawerLayout get() = findViewById(R.id.drawerLayout)
private val AppCompatActivity.navigationView: NavigationView get() = findViewById(R.id.navigationView)
private val AppCompatActivity.coordinator_product_info: CoordinatorLayout get() = findViewById(R.id.coordinator_product_info)
private val AppCompatActivity.rate_us: View get() = findViewById(R.id.rate_us)

class MainActivity : AppCompatActivity() {

  private val prefsName:String ="MyPrefsFile"
  // Sent to MainFragment as the "color" argument.
  private var selectedColor:Int = 0
  private var drawerToggle: ActionBarDrawerToggle? = null
  private var nativeAd: UnifiedNativeAd? = null
  // Rows preselected in the dark mode dialog; set to [0] when the stored night-mode flag is on.
  private var selectedIndices: IntArray = intArrayOf()


  // Replaces whatever is in frame_main with a new MainFragment carrying the color, so a second
  // call rebuilds the fragment rather than updating it.
  private fun changeItemColor(){
    val arg = Bundle()
    arg.putInt("color",selectedColor)
    val main = MainFragment()
    main.arguments = arg
    supportFragmentManager.beginTransaction().replace(R.id.frame_main,main).commit()
  }

  private fun setupViews() {
    // Must run first, because the toolbar setup, the fragment transaction and the rate_us listener
    // all need views from this layout.
    setContentView(R.layout.activity_main)

    setupRateDialog()
    setupToolbar()
    changeItemColor()
    val prefs:SharedPreferences = getSharedPreferences(prefsName,Context.MODE_PRIVATE)
    // The color chooser shows only on the first launch: the flag defaults to true and is set to
    // false right after the chooser opens.
    if(prefs.getBoolean("my_first_color",true)){
      showColorChooser(this)

      prefs.edit().putBoolean("my_first_color",false).apply()
    }
    rate_us.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        rateApp(this@MainActivity)
      }

    })
  }
  private fun setupRateDialog() {
    // monitor() counts launches. With zero install days and four launches, the rating prompt can
    // appear from the fourth launch on, and again after the remind interval if the user picks
    // later.
    val  builder = AppRate.with(this).apply { setInstallDays(0)
      setLaunchTimes(4)
      setRemindInterval(1)
      setShowLaterButton(true)
      setDebug(false)
      setOnClickButtonListener { which ->
        Log.d(MainActivity::class.java.name, which.toString())
      }
    }
    builder.monitor()
    AppRate.showRateDialogIfMeetsConditions(this)
  }

  private fun setupToolbar() {
    setSupportActionBar(toolbar)
    if(supportActionBar!=null){
      supportActionBar!!.title = String.format("", "JEE Main Solved Papers")
    }
  }

  // Preselects the single row from the stored flag. On confirmation it saves the new flag and
  // switches the default night mode, which recreates running AppCompat activities.
  private fun showDarkModeDialog() {
    val prefs = getSharedPreferences(AppKeys.instance.urlKey, Context.MODE_PRIVATE)
    if (prefs.getBoolean(AppKeys.instance.indexKey, false)) {

      selectedIndices = intArrayOf(0)
    }
    val items = listOf("Dark Mode can help you to relieve eye strain in Low Light Environment")

    MaterialDialog(this).show {
      title(text = "Apply Dark Mode ")
      listItemsMultiChoice(
        items = items,
        initialSelection = selectedIndices
      ) { _, which, _ ->
        if (which.contains(0)) {
          val editor = getSharedPreferences(AppKeys.instance.urlKey, Context.MODE_PRIVATE).edit()
          editor.putBoolean(AppKeys.instance.indexKey,true).apply()
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
          val editor = getSharedPreferences(AppKeys.instance.urlKey, Context.MODE_PRIVATE).edit()
          editor.putBoolean(AppKeys.instance.indexKey,false).apply()
          AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
      }
    }
  }

  private fun setupDrawerToggle() {

    // Links the drawer to the toolbar's menu icon; syncState makes the icon match whether the
    // drawer is open.
    drawerToggle = object : ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.open,R.string.close){}

    drawerLayout.addDrawerListener(drawerToggle as ActionBarDrawerToggle)
    drawerToggle?.isDrawerIndicatorEnabled = true
    drawerToggle?.syncState()
  }
  private fun setupNavigationView() {
      navigationView.itemIconTintList = null
      navigationView.setNavigationItemSelectedListener(object: NavigationView.OnNavigationItemSelectedListener{
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
          val id = item.itemId

          // Posted 500 ms later while the drawer closes, so the chosen screen or dialog starts
          // after the close animation. isFinishing skips the action if the activity ended in
          // between.
          val runnable = object : Runnable{
            override fun run() {
              if(!isFinishing){
                when (id) {
                  R.id.advance_app->{
                    this@MainActivity.gotoMarket("")
                  }
                  R.id.change_color->{
                    // Colors are blocked while night mode is on, because onCreate calls setMyTheme
                    // only when the flag is off.
                    if(!getSharedPreferences(AppKeys.instance.urlKey, Context.MODE_PRIVATE).getBoolean(AppKeys.instance.indexKey, false))
                      showColorChooser(this@MainActivity)
                    else
                      this@MainActivity.showSnackbar(coordinator_product_info,"Disable Night Mode to Change Color")

                  }
                  R.id.class12->{
                    this@MainActivity.gotoMarket("")
                  }
                  R.id.correction ->{

                    // A mailto URI with ACTION_SENDTO limits the chooser to email apps; only the
                    // subject is prefilled.
                    val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null))
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))

                    startActivity(Intent.createChooser(emailIntent, "Send email..."))
                  }
                  R.id.dark_mode ->{
                    showDarkModeDialog()
                  }
                  R.id.ncert_app ->{
                    this@MainActivity.gotoMarket("")
                  }
                  R.id.notificaitn->{
                    startActivity(Intent(this@MainActivity, NotificationOpen::class.java))
                  }
                  R.id.privacy ->{
                    CustomTabsIntent.Builder().build().launchUrl(this@MainActivity, Uri.parse("https://privacy.example/home"))
                  }
                  R.id.rate_us -> {
                    rateApp(this@MainActivity)
                  }
                  R.id.class12notes, R.id.rd_sharma ->{
                    this@MainActivity.gotoMarket("")
                  }
                  R.id.jee_main_sample, R.id.jee_online, R.id.hc_verma ->{
                    this@MainActivity.gotoMarket("")
                  }
                }
              }

            }
          }
          Handler().postDelayed(runnable,500)
          drawerLayout.closeDrawer(Gravity.START)
          // Returning false leaves the tapped item unchecked in the drawer.
          return false
        }

      })
    }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Forwarded so the toggle can update its icon after a configuration change.
    drawerToggle?.onConfigurationChanged(newConfig)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val policy = StrictMode.VmPolicy.Builder().build()
    StrictMode.setVmPolicy(policy)
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    // Night mode takes precedence over the saved theme. Both are set before super.onCreate so the
    // first layout inflation already uses them.
    if(getSharedPreferences(AppKeys.instance.urlKey, Context.MODE_PRIVATE).getBoolean(AppKeys.instance.indexKey,false)){
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }else{
      val themePrefs = getSharedPreferences(AppKeys.instance.positionKey,Context.MODE_PRIVATE)
      setMyTheme(themePrefs.getInt(AppKeys.instance.defaultKey,0))

      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
    MobileAds.initialize(this) {}
    super.onCreate(savedInstanceState)
    setupViews()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_toolbar_share, menu)
    return true
  }

  override fun onDestroy() {
    // Releases any native ad still held before the activity is destroyed.
    nativeAd?.destroy()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        onBackPressed()
        true
      }
      R.id.action_share_alone -> {
        // Sharing runs only when checkStoragePermission returns true, but the tap is reported as
        // handled either way.
        if(checkStoragePermission())
          shareApp(this)
        true
      }

      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)
    // Built here rather than in onCreate, because syncState needs the drawer state restored after
    // onRestoreInstanceState.
    setupDrawerToggle()
    setupNavigationView()
    drawerToggle?.syncState()
  }

  companion object {
    fun captureScreen(view: View): Bitmap {
      view.rootView.isDrawingCacheEnabled = true
      // The cache is copied into a new bitmap before it is disabled, since disabling the drawing
      // cache releases the cached bitmap.
      val bitmap = Bitmap.createBitmap(view.rootView.drawingCache)
      view.rootView.isDrawingCacheEnabled = false

      return bitmap
    }
  }

}
