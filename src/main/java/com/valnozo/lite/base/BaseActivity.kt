/*
 * Supplies the shared frame for the app's screens. onCreate picks a theme from preferences or
 * night mode, sets activity_base and registers two broadcast receivers; setContentLayout then
 * swaps a screen's layout into the content_frame slot, applies locale and status bar color, and
 * adds a banner ad. Views are found through viewCache, which keeps the first non-null result for
 * each id. themeId and language record the settings the activity was created with, and onResume
 * schedules a delayed recreation when either no longer matches preferences.
 */
package com.valnozo.lite.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.drawerlayout.widget.DrawerLayout

import app.ads.InitCompleteListener
import app.config.AppConfig
import app.runnables.SettingsApplyRunnable
import app.settings.AppPreferences
import app.theme.DebugLog
import app.theme.UiUtils

import com.valnozo.lite.R

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

/** The typed form of BaseActivity.findViewCached, for callers that name the view type. */
@Suppress("UNCHECKED_CAST")
fun <T : View> BaseActivity.findViewCached(id: Int): T? = findViewCached(id) as? T

open class BaseActivity : AppCompatActivity() {
    /**
     * Holds the saved theme in day mode, or 19 in night mode; onResume compares against it.
     */
    var themeId = 0
	/**
	 * Set at the end of onCreate and stays empty until then.
	 */
	var language = ""
    /**
     * Entries are never removed while the activity lives, so a view later detached from the
     * hierarchy stays cached under its id.
     */
    var viewCache: MutableMap<Int, View> = mutableMapOf()

	/**
	 * Only non-null results are stored: when findViewById returns null, the non-local return skips
	 * the put, so a later call searches again.
	 */
	open fun findViewCached(id: Int): View? {
		return viewCache.getOrPut(id) { findViewById(id) ?: return null }
	}

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it finishes this activity only
	 * while the activity exists.
	 */
	val closeAllReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
            DebugLog.log("CloseAll")
            finish()
		}
	}

    val closeMenuReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            DebugLog.log("CloseMenu")
			closeDrawer()
        }
    }

    /**
     * Runs SettingsApplyRunnable 50 ms later on the calling thread's looper instead of right away.
     */
    fun recreateDelayed() {
        Handler().postDelayed(SettingsApplyRunnable(this, 1), 50)
    }
	
	/**
	 * Needs onCreate to have set activity_base first, because it replaces that layout's
	 * content_frame.
	 */
	fun setContentLayout(layoutId: Int) {
        val locale: String
		
		// The locale comes from selectedLanguage in the prayerTimes preferences and defaults to en
		// when the key is absent.
		val settings = getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
		locale = settings.getString("selectedLanguage", "en")!!
        UiUtils.setAppLocale(this, locale)

        // The parent and index are read before removal so the new layout takes the same slot; if
        // content_frame was child 1, the inflated view becomes child 1.
        val contentParent = findViewCached<FrameLayout>(R.id.content_frame)!!.parent as ViewGroup
        val contentIndex = contentParent.indexOfChild(findViewCached<FrameLayout>(R.id.content_frame))
        contentParent.removeView(findViewCached<FrameLayout>(R.id.content_frame))
        
        val inflater = layoutInflater
        // attachToRoot is false, so the parent only supplies layout params, and the view is then
        // added explicitly at contentIndex.
        val subView = inflater.inflate(layoutId, contentParent, false)
        contentParent.addView(subView, contentIndex)

        val statusBarColor = UiUtils.resolveThemeColor(this, R.attr.colorPrimaryDark)

        // The status bar color API needs Lollipop; a translucent status bar would not show the
        // color, so that flag is cleared first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBarColor
        }
		
		initAds()
	}

    fun closeDrawer() {
        findViewCached<DrawerLayout>(R.id.drawer_layout)!!.closeDrawer(GravityCompat.START)
    }

    fun openDrawer() {
        findViewCached<DrawerLayout>(R.id.drawer_layout)!!.openDrawer(GravityCompat.START)
    }
	
	fun toggleDrawer() {
		if (findViewCached<DrawerLayout>(R.id.drawer_layout)!!.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
		} else {
            openDrawer()
		} 
	}
	
	fun showProgressBar() {
		findViewCached<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
	}
	
	fun hideProgressBar() {
		// Unlike showProgressBar, this tolerates layouts without a progressBar and does nothing
		// there.
		if (findViewCached<ProgressBar>(R.id.progressBar) != null) {
			findViewCached<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
		}
	}

	fun showToast(message: String) {
		if (applicationContext == null) {
			return
        }
		val toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
        toast.show()
    }
	
	/**
	 * The theme is set before super.onCreate and setContentView so views inflate with it; in day
	 * mode the style comes from themeStyleIds at the saved selected_theme index, which defaults to
	 * 8.
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		if (!AppPreferences.isNightMode(this)) {
			val settings = getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
			setTheme(AppConfig.themeStyleIds[settings.getInt("selected_theme", 8)])
			themeId = AppPreferences.getSelectedTheme(this)
		} else {
			setTheme(R.style.Theme_dark)
            themeId = 19
		}
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
		// Both receivers stay registered until onDestroy.
		registerReceiver(closeAllReceiver, IntentFilter("CloseAll"))
        registerReceiver(closeMenuReceiver, IntentFilter("CloseMenu"))
		language = AppPreferences.getSelectedLanguage(this)
	}
	
	override fun onDestroy() {
		super.onDestroy()
        unregisterReceiver(closeAllReceiver)
        unregisterReceiver(closeMenuReceiver)
	}

    /**
     * Catches settings changed while this activity was paused, recreating it so the new theme or
     * language takes effect.
     */
    override fun onResume() {
        super.onResume()
        if (!AppPreferences.isNightMode(this)) {
            if (themeId != AppPreferences.getSelectedTheme(this)) {
                DebugLog.log("onResume base: Theme Changed")
                recreateDelayed()
            }
        } else {
            if (themeId != 19) {
                DebugLog.log("onResume base: Theme Changed")
                recreateDelayed()
            }
        }
		// This check runs separately from the theme check, so if both changed, two delayed
		// recreations are posted.
		if (language != AppPreferences.getSelectedLanguage(this)) {
            DebugLog.log("onResume base: Language Changed")
			recreateDelayed()
		}
	}

    fun initAds() {
        // adParent is cleared first, so repeated calls leave a single banner.
        findViewCached<RelativeLayout>(R.id.adParent)!!.removeAllViews()

        // Start the ads SDK once; while it is starting, further listeners are only queued.
        val initListener = InitCompleteListener()
        MobileAds.initialize(this, initListener)

        val adRequestBanner = AdRequest.Builder().build()
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        adView.loadAd(adRequestBanner)
        val adViewLayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        // Pins the banner to the bottom edge of adParent.
        adViewLayoutParams.addRule(
            RelativeLayout.ALIGN_PARENT_BOTTOM,
            RelativeLayout.TRUE
        )

        findViewCached<RelativeLayout>(R.id.adParent)!!.addView(adView, adViewLayoutParams)

        // testView is hidden only after an ad loads, so it stays visible while loading is pending
        // or fails.
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // Called when an ad is received.
                DebugLog.log("onAdLoaded")
                findViewCached<LinearLayout>(R.id.testView)!!.visibility = View.GONE
            }
        })
    }
}
