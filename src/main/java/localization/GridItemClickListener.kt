/*
 * The category list is read through a Ref.ObjectRef at click time, so a list assigned to the ref
 * after this listener was made is the one used. The tapped position's category id goes into the
 * catId extra that AzkarDetail resolves.
 */
package localization

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import azkar.AzkarCategory
import com.valnozo.lite.Azkar.AzkarDetail
import com.valnozo.lite.main.MainActivity
import kotlin.jvm.internal.Ref

// Opens AzkarDetail on the tapped category of the main grid.
class GridItemClickListener(
    val activity: MainActivity,
    val categories: Ref.ObjectRef<ArrayList<AzkarCategory>>
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(activity, AzkarDetail::class.java)
        intent.putExtra(AzkarDetail.EXTRA_CAT_ID, categories.element[position].id)
        activity.startActivity(intent)
    }
}
