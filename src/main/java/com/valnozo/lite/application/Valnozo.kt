/*
 * Application class that wraps the base context with LocaleContextWrapper, initialises ACRA crash
 * reporting, and loads the sqlcipher native library when the process starts.
 */
package com.valnozo.lite.application

import android.content.Context

import app.theme.DebugLog
import app.locale.LocaleContextWrapper

import java.util.Locale

import androidx.multidex.MultiDexApplication
import org.acra.annotation.AcraMailSender

import org.acra.ACRA

@AcraMailSender(mailTo = "webmaster@mail.example")
class Valnozo : MultiDexApplication() {
	public override fun attachBaseContext(base: Context) {
        DebugLog.log("attachBaseContext1: " + Locale.getDefault().language)
		super.attachBaseContext(LocaleContextWrapper.wrap(base))
		// Runs after super.attachBaseContext, so the application already has its wrapped context
		// when ACRA starts.
		ACRA.init(this)
	}
	
	override fun onCreate() {
		super.onCreate()
        System.loadLibrary("sqlcipher")
	}
}
