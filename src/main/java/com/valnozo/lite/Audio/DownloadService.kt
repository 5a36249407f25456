/*
 * Runs a foreground service that feeds download requests to a Fetch instance limited to four
 * concurrent downloads. Requests arrive in the start intent or later as "AddToQueue" broadcasts.
 * Each carries either one url and filePath, or a "colModels" string of comma-separated url|path
 * pairs. Both routes fill the shared queue list and pass entries to enqueue, marking each
 * handed-off model as queued. onStartCommand must run first, because it creates fetch and
 * registers the receivers that onDestroy unregisters.
 */
package com.valnozo.lite.Audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.theme.DebugLog

import app.ui.listeners.DownloadRemovalCallback
import app.ui.listeners.DownloadUrlRemovalCallback
import app.ui.listeners.DownloadServiceListener
import app.ui.listeners.ServiceStopCallback

import com.valnozo.lite.R

import models.DownloadModel

import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request

import java.io.File
import java.util.ArrayList

class DownloadService : Service() {

    companion object {
        @JvmField
        var isRunning = false
    }

    /**
     * Null until onStartCommand runs; later start commands reuse it instead of building a new
     * instance.
     */
    @JvmField
    var fetch: Fetch? = null

    /**
     * Does nothing while fetch is null. Otherwise it passes the current download list to a
     * ServiceStopCallback holding this service.
     */
    fun refreshQueue() {
        if (fetch == null) return

        fetch?.getDownloads(ServiceStopCallback(this))
    }

    /**
     * A model's queued flag is set once it has been passed to enqueue.
     */
    @JvmField
    var queue = ArrayList<DownloadModel>()
    /**
     * Requires fetch to be non-null, or the !! below throws; onStartCommand assigns it before any
     * request is processed.
     */
    fun enqueue(url: String, filePath: String) {
        // An existing file sends no request and only refreshes the queue. The caller still marks
        // the model as queued.
        if (File(filePath).exists()) {
            DebugLog.log("file already downloaded")
            refreshQueue()
            return
        }
        DebugLog.log("putIntoQueue: $url")
        val request = Request(url, filePath)
        request.priority = Priority.HIGH
        request.networkType = NetworkType.ALL
        // No callbacks are passed, so progress is seen only through the listener added in
        // onStartCommand.
        fetch!!.enqueue(request, null, null)
    }

    // Hands at most the first four models of the queue to the downloader
    fun startQueuedDownloads() {
        // With six models, entries 0 to 3 are enqueued and the loop breaks when i reaches 4,
        // leaving entries 4 and 5 unqueued.
        var i = 0
        for (model in queue) {
            if (i > 3) {
                break
            }
            enqueue(model.url, model.filePath)
            queue[i].queued = true
            i++
        }
    }

    fun addAndStart(url: String, filePath: String) {
        // Appending first makes the new model the last element, which is the one marked below.
        queue.add(DownloadModel(url, filePath))
        DebugLog.log("downloadModels: ${queue.size}")
        // Counts flags across the whole list. With five models of which four are queued, the new
        // one is only stored.
        val queued = queue.filter { it.queued }.count()
        DebugLog.log("queued: $queued")
        // Start right away only while fewer than four downloads are queued
        if (queued < 4) {
            enqueue(url, filePath)
            queue[queue.size - 1].queued = true
        }
    }

    val addToQueueReceiver = AddToQueueReceiver()

    inner class CancelDownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // "cancelAll" wins over "url", and intents with neither extra are ignored. The safe
            // call does nothing before fetch exists.
            if (intent.hasExtra("cancelAll")) {
                fetch?.getDownloads(DownloadRemovalCallback(this@DownloadService))
            } else if (intent.hasExtra("url")) {
                // Throws if the url extra exists but holds null.
                val url = intent.getStringExtra("url")!!
                fetch?.getDownloads(DownloadUrlRemovalCallback(this@DownloadService, url))
            }
        }
    }
    val cancelDownloadReceiver = CancelDownloadReceiver()

    inner class AddToQueueReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("colModels")) {
                // Unlike onStartCommand, which appends, this broadcast replaces the whole queue.
                queue.clear()
                val colModels = intent.getStringExtra("colModels")
                val models = colModels!!.split(",").toTypedArray()
                for (model in models) {
                    // Skips empty pieces, so "a|x,b|y," yields two models.
                    if (model.isEmpty()) continue
                    // Index 0 of the "|" split is the url and index 1 the path. A piece without
                    // "|" throws an index error.
                    queue.add(
                        DownloadModel(
                            model.split("|").toTypedArray()[0],
                            model.split("|").toTypedArray()[1]
                        )
                    )
                }
                startQueuedDownloads()
            } else if (intent.hasExtra("url")) {
                val url = intent.getStringExtra("url")
                val filePath = intent.getStringExtra("filePath")
                // An empty url ends handling; a missing filePath throws at the !! below.
                if (url!!.isEmpty()) return
                addAndStart(url, filePath!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Assumes onStartCommand registered both receivers.
        unregisterReceiver(addToQueueReceiver)
        unregisterReceiver(cancelDownloadReceiver)
        fetch?.close()
        isRunning = false
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // At most four downloads run at once.
        val configuration = FetchConfiguration.Builder(this)
            .setDownloadConcurrentLimit(4)
            .build()
        // The listener is attached only when a new instance is obtained, so a reused fetch is not
        // given a second one.
        val fetch = this.fetch ?: Fetch.Impl.getInstance(configuration).addListener(DownloadServiceListener(this))
        this.fetch = fetch

        // A null intent stops the service at once. START_NOT_STICKY keeps the system from
        // recreating it after it is killed.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        isRunning = true

        if (intent.hasExtra("colModels")) {
            val colModels = intent.getStringExtra("colModels")
            // A null string becomes empty, so no models are added, but earlier entries still go
            // through startQueuedDownloads.
            val models = (colModels ?: "").split(",").toTypedArray()
            for (model in models) {
                if (model.isEmpty()) continue
                queue.add(
                    DownloadModel(
                        model.split("|").toTypedArray()[0],
                        model.split("|").toTypedArray()[1]
                    )
                )
            }
            startQueuedDownloads()
        } else {
            val url = intent.getStringExtra("url")
            val filePath = intent.getStringExtra("filePath")
            addAndStart(url ?: "", filePath ?: "")
        }

        val notifyIntent = Intent(this, AudioHome::class.java)
        // From Android 12 a PendingIntent must declare its mutability, hence FLAG_IMMUTABLE there.
        val pendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val builder = NotificationCompat.Builder(this)
        builder.setContentTitle("Download Service")
        builder.setContentText("Download service is running")
        builder.setColor(resources.getColor(R.color.white))
        builder.setSmallIcon(R.drawable.not_icon_small)
        // setLargeIcon scales the icon down to the notification's large-icon size.
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.app_icon))
        builder.setContentIntent(pendingIntent)
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels are required from Android 8. This one has its sound cleared, so
        // posts are silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "DownloadAudioChannel",
                "DownloadAudioChannel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setSound(null, null)
            nm.createNotificationChannel(notificationChannel)
            builder.setChannelId("DownloadAudioChannel")
        }
        val notification = builder.build()

        // Promotes the service to the foreground with this notification.
        startForeground(5555, notification)



        // Registered after the start intent is handled, so broadcasts sent before this point are
        // not received.
        registerLocalReceiver(addToQueueReceiver, IntentFilter("AddToQueue"))
        registerLocalReceiver(cancelDownloadReceiver, IntentFilter("CancelDownload"))
        return START_NOT_STICKY
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering these broadcasts. Android 13 and
     * later use the platform overload, and older versions use ContextCompat.
     */
    private fun registerLocalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }
}
