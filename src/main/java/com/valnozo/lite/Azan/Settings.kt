/*
 * Azan settings screen: inflates activity_settings and wires the menu button to a
 * SecondaryClickListener and the back button to an ActionClickListener, both with kind 1. The !!
 * calls throw if either view is missing.
 */
package com.valnozo.lite.Azan

import android.os.Bundle
import app.ui.listeners.ActionClickListener
import app.ui.listeners.SecondaryClickListener
import com.valnozo.lite.R
import com.valnozo.lite.base.BaseActivity

class Settings : BaseActivity() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_settings)
        findViewCached(R.id.menu)!!.setOnClickListener(SecondaryClickListener(this, 1))
        findViewCached(R.id.back)!!.setOnClickListener(ActionClickListener(this, 1))
    }
}
