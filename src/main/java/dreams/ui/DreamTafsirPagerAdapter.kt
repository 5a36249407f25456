/*
 * Supplies a fixed number of pages and creates a DreamTafsirPageFragment for each page on demand.
 * That fragment's arguments hold its zero-based index under "position".
 */
package dreams.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.dreams.ui.DreamTafsirPageFragment

class DreamTafsirPagerAdapter(
    fm: FragmentManager,
    val pageCount: Int
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val data = Bundle()
        data.putInt("position", position)
        return DreamTafsirPageFragment().apply { arguments = data }
    }

    override fun getCount(): Int = pageCount
}
