/*
 * Callback that receives a finished list of Ayah objects through done.
 */
package app.theme

import models.Ayah

interface ResultCallback {
    fun done(list: ArrayList<Ayah>)
}
