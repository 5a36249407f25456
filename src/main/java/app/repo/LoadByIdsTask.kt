/*
 * When invoked, runs the owner's fetchHandler.loadAzkars on the stored ids.
 */
package app.repo

internal class LoadByIdsTask(
    private val owner: DownloadManager,
    private val ids: List<*>
) : Function0<ArrayList<*>?> {
    override fun invoke(): ArrayList<*>? {
        return owner.fetchHandler.loadAzkars(ids)
    }
}
