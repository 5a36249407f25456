// Fetch2's Func<List<Download>> (the getDownloads result callback) under the name app.repo.RefreshListTask uses.
package callbacks

typealias DownloadCallback = com.tonyodev.fetch2core.Func<List<com.tonyodev.fetch2.Download>>
