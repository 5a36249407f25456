package com.valnozo.lite.about

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.theme.DebugLog
import app.theme.UiUtils

import app.ui.listeners.ActionClickListener
import app.ui.listeners.CancelMenuWebsiteFontMinusListener
import app.ui.listeners.DeleteBackEmailFontResetAudioListener
import app.ui.listeners.DownloadContactFontPlusListener
import app.ui.listeners.MenuClickListener
import app.ui.listeners.MenuShareListener
import app.ui.listeners.SecondaryClickListener
import app.ui.listeners.ShuffleShareListener
import app.ui.listeners.StopBackListener

import top.defaults.drawabletoolbox.DrawableBuilder

import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity
import com.valnozo.lite.base.findViewCached

class AboutUs : BaseActivity(){
	@SuppressLint("SetTextI18n")
	public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Besides swapping in activity_about_us, this applies the saved locale and status bar
        // color and starts the banner ad (see BaseActivity.setContentLayout).
        setContentLayout(R.layout.activity_about_us)

        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.menu)!!)
        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.back)!!)
        UiUtils.applyAccentIconTint(this, findViewCached<ImageView>(R.id.share)!!)
        findViewCached<LinearLayout>(R.id.mainBlock)!!.setBackground(UiUtils.createViewBackgroundDrawable(this))
        val contactUs = findViewCached<Button>(R.id.contactUs)!!
        // The background is built in code rather than in a drawable resource, so its fill follows
        // whichever colorAccent the active theme resolves to; the 5 dp corner radius is converted
        // to whole pixels.
        val contactUsBackground = DrawableBuilder()
        contactUsBackground.rectangle()
        contactUsBackground.cornerRadius(UiUtils.dpToPx(5.0f, this).toInt())
        contactUsBackground.solidColor(UiUtils.resolveThemeColor(this, R.attr.colorAccent))
        contactUs.setBackground(contactUsBackground.build())

        findViewCached<ImageView>(R.id.menu)!!.setOnClickListener(MenuShareListener(this, 1))
        findViewCached<ImageView>(R.id.back)!!.setOnClickListener(StopBackListener(this, 1))
        findViewCached<ImageView>(R.id.share)!!.setOnClickListener(ShuffleShareListener(this, 1))

        findViewCached<Button>(R.id.contactUs)!!.setOnClickListener(DownloadContactFontPlusListener(this, 1))

        findViewCached<TextView>(R.id.websiteUrl)!!.setOnClickListener(CancelMenuWebsiteFontMinusListener(this, 2))
        findViewCached<TextView>(R.id.email)!!.setOnClickListener(DeleteBackEmailFontResetAudioListener(this, 2))
        findViewCached<TextView>(R.id.facebook1)!!.setOnClickListener(MenuClickListener(this, 2))
        findViewCached<TextView>(R.id.facebook2)!!.setOnClickListener(SecondaryClickListener(this, 3))
        findViewCached<TextView>(R.id.twitter)!!.setOnClickListener(ActionClickListener(this, 3))

        // If getPackageInfo throws NameNotFoundException for the app's own package, the stack
        // trace is printed and the version view keeps whatever text the layout gave it.
        try {
            val pInfo = packageManager.getPackageInfo(packageName,0)
            // The label and the versionName are joined with ": ", and only the versionName digits
            // pass through localizeDigits.
            findViewCached<TextView>(R.id.version)!!.text = resources.getString(R.string.version) + ": " + UiUtils.localizeDigits(this, pInfo.versionName.toString())
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        findViewCached<TextView>(R.id.copyright)!!.text = resources.getString(R.string.copyright) + " "
        findViewCached<TextView>(R.id.copyrightPeriod)!!.text = resources.getString(R.string.copyrightDate)
	}

	override fun onDestroy() {
		// By the time this logs, the base class has already unregistered its broadcast receivers.
		super.onDestroy()
        DebugLog.log("About onDestroy")
	}

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
