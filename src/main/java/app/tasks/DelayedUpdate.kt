package app.tasks

import com.valnozo.lite.Azkar.AzkarDetail

// Loads the category picked in the favorites panel once the panel has closed.
class DelayedUpdate(val kind: Int, val detail: AzkarDetail) : Runnable {
    override fun run() {
        // Every run reloads the azkar, so posting it twice loads them twice.
        detail.loadAzkar()
    }
}
