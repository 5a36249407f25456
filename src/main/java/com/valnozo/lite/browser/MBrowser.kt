/*
 * Shows a single web page in a WebView, taking the address from the launching intent's "url" extra
 * and closing the activity when that extra is absent or empty. onCreate tints the toolbar icons
 * and hides the ad container once. On every resume, onResume loads the page if the WebView has
 * none yet, then reapplies WebView settings, arrow icons, click listeners and the dimmed arrow
 * tint. The inner BrowserWebClient then follows each page load: it shows the progress bar when a
 * page starts, hides it when the page finishes, and retints the previous and next arrows by
 * whether the WebView can go back or forward.
 */
package com.valnozo.lite.browser

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout

import app.theme.UiUtils

import app.ui.listeners.ButtonClickListener
import app.ui.listeners.ActionClickListener2
import app.ui.listeners.ControlClickListener
import app.ui.listeners.NavClickListener
import app.listeners.ActionClickListener
import app.listeners.MenuClickListener

import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity

class MBrowser : BaseActivity() {
    /**
     * Looks the id up in the inherited viewCache and falls back to findViewById. On a miss, the
     * return null leaves the whole function, so getOrPut stores nothing and a later call searches
     * again. Callers cast the result to a non-null type, so every id used here must exist in the
     * layout.
     */
    override fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The icon lookups below need the layout to be set first; otherwise findViewCached finds
        // nothing and the casts throw.
        setContentLayout(R.layout.activity_browser)


        (findViewCached(R.id.menu) as ImageView).let { UiUtils.applyAccentIconTint(this, it) }
(findViewCached(R.id.back) as ImageView).let { UiUtils.applyAccentIconTint(this, it) }
(findViewCached(R.id.prePage) as ImageView).let { UiUtils.applyAccentIconTint(this, it) }
(findViewCached(R.id.nextPage) as ImageView).let { UiUtils.applyAccentIconTint(this, it) }
(findViewCached(R.id.home) as ImageView).let { UiUtils.applyAccentIconTint(this, it) }
(findViewCached(R.id.refresh) as ImageView).let { UiUtils.applyAccentIconTint(this, it) }
        (findViewCached(R.id.adParent) as RelativeLayout).visibility = View.GONE

    }
    override fun onResume() {
        super.onResume()
        // All of this runs on every resume, so listeners and settings are reapplied each time the
        // activity returns to the foreground; the page loads only while the WebView has none.
        if (intent.getStringExtra("url") == null) {
            finish() // No URL provided by the intent, finish the activity
           return
        }
        // The extra is read a second time; the null check above is what makes the !! below hold.
        val url = intent.getStringExtra("url")
        if (url!!.length == 0) {
            finish()
            return
        }
// A WebView that already shows a page keeps it, so returning to the activity neither reloads the
// page nor loses the history that back and forward rely on.
if ((findViewCached(R.id.webview) as WebView).url == null) (findViewCached(R.id.webview) as WebView).loadUrl(url)
(findViewCached(R.id.webview) as WebView).settings.javaScriptEnabled = true
(findViewCached(R.id.webview) as WebView).settings.setSupportZoom(true)
(findViewCached(R.id.webview) as WebView).settings.builtInZoomControls = false
(findViewCached(R.id.webview) as WebView).webViewClient = BrowserWebClient()
        // Swap the arrow icons for right-to-left languages
        if (!UiUtils.isRtlLanguageSelected(this)) {
            (findViewCached(R.id.prePage) as ImageView).setImageResource(R.drawable.left_arrow)
(findViewCached(R.id.nextPage) as ImageView).setImageResource(R.drawable.right_arrow)
        } else {
            (findViewCached(R.id.prePage) as ImageView).setImageResource(R.drawable.right_arrow)
(findViewCached(R.id.nextPage) as ImageView).setImageResource(R.drawable.left_arrow)
        }
        (findViewCached(R.id.menu) as ImageView).setOnClickListener(
            NavClickListener(
                this@MBrowser,
                1
            )
        )
(findViewCached(R.id.back) as ImageView).setOnClickListener(
            ButtonClickListener(this@MBrowser, 3)
        )
(findViewCached(R.id.prePage) as ImageView).setOnClickListener(
            ControlClickListener(
                this@MBrowser,
                3
            )
        )
(findViewCached(R.id.nextPage) as ImageView).setOnClickListener(
            ActionClickListener2(
                this@MBrowser,
                3
            )
        )
(findViewCached(R.id.home) as ImageView).setOnClickListener(
            ActionClickListener(this@MBrowser, 1)
        )
(findViewCached(R.id.refresh) as ImageView).setOnClickListener(
            MenuClickListener(
                this@MBrowser,
                1
            )
        )

        (findViewCached(R.id.prePage) as ImageView).setColorFilter(
            UiUtils.resolveThemeColor(
                this,
                R.attr.colorPrimaryLight
            )
        )
        (findViewCached(R.id.nextPage) as ImageView).setColorFilter(
            UiUtils.resolveThemeColor(
                this,
                R.attr.colorPrimaryLight
            )
        )


    }
    /**
     * Declared inner so it can reach the activity's views, theme and progress bar methods.
     */
    inner class BrowserWebClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideProgressBar()
            Log.e("tag", "finished: $url")

            // An arrow that can move gets myTintColor and one that cannot gets colorPrimaryLight,
            // which is the same tint onResume gives both arrows before any page finishes.
            if ((findViewCached(R.id.webview) as WebView).canGoBack()) {
                val typedValue = TypedValue()
                // With resolveRefs true, typedValue.data holds the final color value, which
                // setColorFilter takes directly.
                theme.resolveAttribute(R.attr.myTintColor, typedValue, true)
                (findViewCached(R.id.prePage) as ImageView).setColorFilter(typedValue.data)
            } else {
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.colorPrimaryLight, typedValue, true)
                (findViewCached(R.id.prePage) as ImageView).setColorFilter(typedValue.data)
            }
            if ((findViewCached(R.id.webview) as WebView).canGoForward()) {
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.myTintColor, typedValue, true)
                (findViewCached(R.id.nextPage) as ImageView).setColorFilter(typedValue.data)
            } else {
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.colorPrimaryLight, typedValue, true)
                (findViewCached(R.id.nextPage) as ImageView).setColorFilter(typedValue.data)
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Paired with hideProgressBar in onPageFinished, so the bar stays up while a page
            // loads.
            showProgressBar()
            Log.e("tag", "loading: $url")
        }
    }

    companion object {
        const val ZERO: Int = 0
    }
}
