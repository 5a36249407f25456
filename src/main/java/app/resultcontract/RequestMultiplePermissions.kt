/*
 * Requests a batch of runtime permissions and turns the answer into a map from permission name to
 * granted flag. getSynchronousResult answers at once when nothing is requested or every permission
 * is already held. Otherwise createIntent puts the names into the request-permissions action.
 * parseResult later pairs the returned names with their grant codes.
 */
package app.resultcontract

import android.content.Intent
import androidx.activity.ComponentActivity

class RequestMultiplePermissions :
    ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): ActivityResultContract.SynchronousResult<Map<String, Boolean>>? {
        if (input.size == 0) {
            // An empty request answers immediately with an empty map, so no intent is built.
            return ActivityResultContract.SynchronousResult(emptyMap())
        }

        var allGranted = true
        for (permission in input) {
            // 0 is PackageManager.PERMISSION_GRANTED; the first permission not held stops the
            // scan.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != 0) {
                allGranted = false
                break
            }
        }

        if (allGranted) {
            // The map keeps the input order, and its capacity comes from MapSupport.mapCapacity
            // but is never below 16.
            val result = LinkedHashMap<String, Boolean>(
                maps.MapSupport.mapCapacity(input.size).coerceAtLeast(16)
            )
            for (permission in input) {
                result[permission] = true
            }

            return ActivityResultContract.SynchronousResult(result)
        }

        // Null means no immediate answer is available for a request with at least one permission
        // not yet held.
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // -1 is Activity.RESULT_OK, and any other result code gives an empty map rather than null.
        if (resultCode != -1) {
            return emptyMap()
        }
        if (intent == null) {
            return emptyMap()
        }

        val permissions =
            intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults =
            intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // If either extra is missing, the result is an empty map.
        if (grantResults == null || permissions == null) {
            return emptyMap()
        }

        val results = ArrayList<Boolean>(grantResults.size)
        for (code in grantResults) {
            // A grant code of 0 (PERMISSION_GRANTED) becomes true, and any other code becomes
            // false.
            results.add(code == 0)
        }

        val permissionList = ArrayList<String>()
        for (permission in permissions) {
            if (permission != null) {
                permissionList.add(permission)
            }
        }

        val pairs: MutableList<Pair<String, Boolean>> = ArrayList<Pair<String, Boolean>>(
            Math.min(
                permissionList.size,
                results.size
            )
        )
        val permissionIterator = permissionList.iterator()
        val grantIterator = results.iterator()
        // Pairing stops at the shorter list: names [A, B, C] with codes [0, -1] give {A=true,
        // B=false} and drop C, and toMap keeps the last value for a repeated name.
        while (permissionIterator.hasNext() && grantIterator.hasNext()) {
            val permission = permissionIterator.next()
            val granted = grantIterator.next()
            pairs.add(Pair(permission, granted))
        }

        return pairs.toMap()
    }
}
