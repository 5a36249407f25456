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
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.IBinder

import androidx.fragment.app.h0_2

import utils.Utils

import c0.v_2

import callbacks.CancelAllCallback
import callbacks.CancelDownloadCallback
import callbacks.DownloadListener
import callbacks.RefreshQueueCallback

import com.valnozo.lite.R

import models.DownloadModel

import f6.c_2
import f6.l_2
import f6.m_2

import g6.h_2

import h6.g_2

import java.io.File
import java.util.ArrayList

import app.repo.d0_2
import app.repo.g0_2

import app.support.j00
import app.support.x70

class DownloadService : Service() {

    companion object {
        var isRunning = false
    }

    var fetch: d0_2? = null

    fun refreshQueue() {
        if (fetch == null) return

        fetch?.e(RefreshQueueCallback(this))
    }

    var queue = ArrayList<DownloadModel>()
    fun enqueue(url: String, filePath: String) {
        if (File(filePath).exists()) {
            Utils.log("file already downloaded")
            refreshQueue()
            return
        }
        Utils.log("putIntoQueue: $url")
        val request = m_2(url, filePath)
        request.l = 1
        request.m = 2
        fetch!!.d(request, null, null)
    }

    // Hands at most the first four models of the queue to the downloader
    fun startQueuedDownloads() {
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
        queue.add(DownloadModel(url, filePath))
        Utils.log("downloadModels: ${queue.size}")
        val queued = queue.filter { it.queued }.count()
        Utils.log("queued: $queued")
        // Start right away only while fewer than four downloads are queued
        if (queued < 4) {
            enqueue(url, filePath)
            queue[queue.size - 1].queued = true
        }
    }

    val addToQueueReceiver = AddToQueueReceiver()

    inner class CancelDownloadReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("cancelAll")) {
                fetch?.e(CancelAllCallback(this@DownloadService))
            } else if (intent.hasExtra("url")) {
                val url = intent.getStringExtra("url")!!
                fetch?.e(CancelDownloadCallback(this@DownloadService, url))
            }
        }
    }
    val cancelDownloadReceiver = CancelDownloadReceiver()

    inner class AddToQueueReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.hasExtra("colModels")) {
                queue.clear()
                val colModels = intent.getStringExtra("colModels")
                val models = colModels!!.split(",").toTypedArray()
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
            } else if (intent.hasExtra("url")) {
                val url = intent.getStringExtra("url")
                val filePath = intent.getStringExtra("filePath")
                if (url!!.isEmpty()) return
                addAndStart(url, filePath!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(addToQueueReceiver)
        unregisterReceiver(cancelDownloadReceiver)
        isRunning = false
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val appContext = applicationContext
        val downloader = o6.b_2.a
        val logger = o6.b_2.c
        val fileServerDownloader = o6.b_2.b
        val tempDir = o3.b_2.i(appContext)
        val storageResolver = p6.b_2(appContext, tempDir)
        val prioritySort = l_2.ASC
        if (logger is p6.f_2) {
            logger.a = false
            if (logger.b == "fetch2") {
                logger.b = "LibGlobalFetchLib"
            }
        } else {
            logger.a = false
        }
        val configuration = c_2(
            appContext, "LibGlobalFetchLib", 4, 2000L, downloader, 1, logger, true, true,
            fileServerDownloader, true, storageResolver, prioritySort, 300000L, true, -1, true
        )

        // Reuse the modules already built for this namespace, or build and cache new ones
        val modules = synchronized(k6.e0_2.a) {
            val holders = k6.e0_2.b
            val holder = holders["LibGlobalFetchLib"] as k6.e0_2.a_2?
            val built: k6.e0_2.b_2
            if (holder != null) {
                built = k6.e0_2.b_2(
                    configuration, holder.a, holder.b, holder.c, holder.d, holder.e, holder.f, holder.g
                )
            } else {
                val handlerWrapper = p6.l_2(null, "LibGlobalFetchLib")
                val liveSettings = k6.h0_2("LibGlobalFetchLib")
                val migrations = arrayOf<h6.a_2>(h6.d_2(), g_2(), h6.f_2(), h6.c_2(), h6.b_2(), h6.e_2())
                val databaseTempDir = o3.b_2.i(appContext)
                val databaseStorageResolver = p6.b_2(appContext, databaseTempDir)
                val databaseManager = h_2(
                    appContext, "LibGlobalFetchLib", logger, migrations, liveSettings, true, databaseStorageResolver
                )
                val databaseManagerWrapper = g6.i_2(databaseManager)
                val downloadProvider = x70(databaseManagerWrapper)
                val namespaceHolder = h0_2("LibGlobalFetchLib")
                val groupInfoProvider = j00("LibGlobalFetchLib", downloadProvider)
                val uiHandler = k6.e0_2.c
                val listenerCoordinator = g0_2("LibGlobalFetchLib", groupInfoProvider, downloadProvider, uiHandler)
                built = k6.e0_2.b_2(
                    configuration, handlerWrapper, databaseManagerWrapper, downloadProvider,
                    groupInfoProvider, uiHandler, namespaceHolder, listenerCoordinator
                )
                val networkInfoProvider = built.a
                holders.put(
                    "LibGlobalFetchLib",
                    k6.e0_2.a_2(
                        handlerWrapper, databaseManagerWrapper, downloadProvider, groupInfoProvider,
                        uiHandler, namespaceHolder, listenerCoordinator, networkInfoProvider
                    )
                )
            }
            val usedHandlerWrapper = built.d
            synchronized(usedHandlerWrapper.a) {
                if (!usedHandlerWrapper.b) {
                    usedHandlerWrapper.c++
                }
            }
            built
        }

        val fetchConfiguration = modules.c
        val fetch = d0_2(
            fetchConfiguration.b,
            fetchConfiguration,
            modules.d,
            modules.f,
            modules.b,
            fetchConfiguration.h,
            modules.g,
            modules.e_4
        )

        this.fetch = fetch
        fetch.a(DownloadListener(this))

        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        isRunning = true

        if (intent.hasExtra("colModels")) {
            val colModels = intent.getStringExtra("colModels")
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
        val pendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val builder = v_2(this, null)
        builder.e = v_2.a("Download Service")
        builder.f = v_2.a("Download service is running")
        builder.b()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            builder.n = resources.getColor(R.color.white)
            builder.q.icon = R.drawable.not_icon_small
            var icon = BitmapFactory
                    .decodeResource(resources, R.mipmap.app_icon)
            if (icon != null) {
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O_MR1) {
                    val largeIconWidth = builder.a.resources
                            .getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width)
                    val largeIconHeight = builder.a.resources
                            .getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height)
                    if (icon.width > largeIconWidth || icon.height > largeIconHeight) {
                        val minIconDimen = java.lang.Math.min(
                                largeIconWidth.toDouble() / java.lang.Math.max(
                                        1,
                                        icon.width
                                ), largeIconHeight.toDouble() / java.lang.Math.max(1, icon.height)
                        )
                        icon = Bitmap.createScaledBitmap(
                                icon,
                                Math.ceil((icon.width * minIconDimen)).toInt(),
                                Math.ceil((icon.height * minIconDimen)).toInt(),
                                true
                        )
                    }
                }
            }
            builder.h = icon
        } else {
            builder.q.icon = R.drawable.not_icon_small
        }
        builder.g = pendingIntent
        builder.c()
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                """DownloadAudioChannel""",
                """DownloadAudioChannel""",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setSound(null, null)
            nm.createNotificationChannel(notificationChannel)
            builder.o = """DownloadAudioChannel"""
        }
        val notification = c0.d0_2(builder).a()

        startForeground(5555, notification)



        registerLocalReceiver(addToQueueReceiver, IntentFilter("AddToQueue"))
        registerLocalReceiver(cancelDownloadReceiver, IntentFilter("CancelDownload"))
        return START_NOT_STICKY
    }

    private fun registerLocalReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
    }
}
