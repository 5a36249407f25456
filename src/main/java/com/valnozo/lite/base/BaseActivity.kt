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

import f.g_2

import g2.c_2
import g2.e_2
import g2.f_2

import ads.client.j2_2
import ads.client.k2_2
import ads.client.m2_2
import ads.client.n2_2
import ads.client.o_2

import app.support.a10
import app.support.cr
import app.support.j90
import app.support.ms
import app.support.q90

open class BaseActivity : g_2() {
    var themeId = 0
	var language = ""
    var viewCache: MutableMap<Int, View> = mutableMapOf()

	@Suppress("UNCHECKED_CAST")
	open fun <T : View> findViewCached(id: Int): T? {
		@Suppress("UNCHECKED_CAST")
		return viewCache.getOrPut(id) { findViewById<T>(id) ?: return null } as? T
	}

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

    fun recreateDelayed() {
        Handler().postDelayed(SettingsApplyRunnable(this, 1), 50)
    }
	
	fun setContentLayout(layoutId: Int) {
        val locale: String
		
		val settings = getSharedPreferences("prayerTimes", Context.MODE_PRIVATE)
		locale = settings.getString("selectedLanguage", "en")!!
        UiUtils.setAppLocale(this, locale)

        val contentParent = findViewCached<FrameLayout>(R.id.content_frame)!!.parent as ViewGroup
        val contentIndex = contentParent.indexOfChild(findViewCached<FrameLayout>(R.id.content_frame))
        contentParent.removeView(findViewCached<FrameLayout>(R.id.content_frame))
        
        val inflater = layoutInflater
        val subView = inflater.inflate(layoutId, contentParent, false)
        contentParent.addView(subView, contentIndex)

        val statusBarColor = UiUtils.resolveThemeColor(this, R.attr.colorPrimaryDark)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusBarColor
        }
		
		initAds()
	}

    fun closeDrawer() {
        val view = findViewCached<DrawerLayout>(R.id.drawer_layout)!!.d(Gravity.START)
        if (view == null) {
            throw IllegalArgumentException("No drawer view found with gravity ${DrawerLayout.i(Gravity.START)}")
        } else {
            findViewCached<DrawerLayout>(R.id.drawer_layout)!!.b(view)
        }
    }
	
	fun toggleDrawer() {
		if (findViewCached<DrawerLayout>(R.id.drawer_layout)!!.d(Gravity.START)?.let { DrawerLayout.l(it) } == true) {
            closeDrawer()
		} else {
            val view = findViewCached<DrawerLayout>(R.id.drawer_layout)!!.d(Gravity.START)
            if (view == null) {
                throw IllegalArgumentException("No drawer view found with gravity ${DrawerLayout.i(Gravity.START)}")
            } else {
                findViewCached<DrawerLayout>(R.id.drawer_layout)!!.n(view)
            }
		} 
	}
	
	fun showProgressBar() {
		findViewCached<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
	}
	
	fun hideProgressBar() {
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
		registerReceiver(closeAllReceiver, IntentFilter("CloseAll"))
        registerReceiver(closeMenuReceiver, IntentFilter("CloseMenu"))
		language = AppPreferences.getSelectedLanguage(this)
	}
	
	override fun onDestroy() {
		super.onDestroy()
        unregisterReceiver(closeAllReceiver)
        unregisterReceiver(closeMenuReceiver)
	}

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
		if (language != AppPreferences.getSelectedLanguage(this)) {
            DebugLog.log("onResume base: Language Changed")
			recreateDelayed()
		}
	}

    fun initAds() {
        findViewCached<RelativeLayout>(R.id.adParent)!!.removeAllViews()

        // Start the ads SDK once; while it is starting, further listeners are only queued.
        val initListener = InitCompleteListener()
        val adsManager = n2_2.b()
        var startInit = false
        synchronized(adsManager.a) {
            if (adsManager.c) {
                adsManager.b.add(initListener)
            } else if (adsManager.d) {
                adsManager.a()
            } else {
                adsManager.c = true
                adsManager.b.add(initListener)
                startInit = true
            }
        }
        if (startInit) {
            synchronized(adsManager.e) {
                try {
                    adsManager.e(this)
                    adsManager.f.t2(m2_2(adsManager))
                    adsManager.f.R3(a10())
                } catch (e: RemoteException) {
                    q90.h("MobileAdsSettingManager initialization failed", e)
                }
                cr.b(this)
                if (ms.a.d() as Boolean && o_2.d.c.a(cr.Y7) as Boolean) {
                    q90.b("Initializing on bg thread")
                    j90.a.execute(j2_2(adsManager, this, initListener))
                } else if (ms.b.d() as Boolean && o_2.d.c.a(cr.Y7) as Boolean) {
                    j90.b.execute(k2_2(adsManager, this, initListener))
                } else {
                    q90.b("Initializing on calling thread")
                    adsManager.d(this)
                }
            }
        }

        val adRequestBuilder = e_2.a_2()
        val adRequestBanner = e_2(adRequestBuilder)
        val adView = g2.g_2(this)
        adView.setAdSize(f_2.i)
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
        adView.a(adRequestBanner)
        val adViewLayoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        adViewLayoutParams.addRule(
            RelativeLayout.ALIGN_BOTTOM,
            RelativeLayout.TRUE
        )

        findViewCached<RelativeLayout>(R.id.adParent)!!.addView(adView, adViewLayoutParams)

        adView.setAdListener(object : c_2() {
            override fun e() {
                // Called when an ad is received.
                DebugLog.log("onAdLoaded")
                findViewCached<LinearLayout>(R.id.testView)!!.visibility = View.GONE
            }
        })
    }
}
