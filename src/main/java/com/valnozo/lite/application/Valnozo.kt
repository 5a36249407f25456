package com.valnozo.lite.application

import android.content.Context

import app.theme.DebugLog
import app.locale.LocaleContextWrapper

import java.util.Locale

import n7.b_2

import org.acra.ACRA

@b_2(mailTo = "webmaster@mail.example")
class Valnozo : b1.b_2() {
	public override fun attachBaseContext(base: Context) {
        DebugLog.log("attachBaseContext1: " + Locale.getDefault().language)
		super.attachBaseContext(LocaleContextWrapper.wrap(base))
		ACRA.init(this)
	}
	
	override fun onCreate() {
		super.onCreate()
        System.loadLibrary("sqlcipher")
	}
}
