package ads.api;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

import java.io.File;
import java.util.List;

import checks.Checks;

import ads.client.CallbackRunnable;
import ads.services.AppServices;
import ads.util.ActivityLauncher;
import ads.util.ErrorLogger;
import ads.util.PlayerState;
import ads.util.ResultRunnable;
import ads.wrapper.ContextHolder;

import app.collections.ArrayUtils;
import app.config.AppConfig;
import app.network.DeliveryWrapper;
import app.support.AppExecutors;
import app.support.ConfigPair;
import app.support.FailureHandler;
import app.support.Future;
import app.support.OfflinePingData;
import app.support.PingContext;
import app.support.QueryBuilder;
import app.support.QueryParams;
import app.support.QueryRequest;
import app.support.ResultBatch;
import app.support.ResultCallback;
import app.support.ResultListener;
import app.support.ResultSink;
import app.support.TaskRunner;
import app.support.TimeoutFunction;
import app.theme.DebugLog;
import app.theme.UiUtils;

import database.ReciterDatabaseHelper;

import futures.FutureUtils;

import models.ReciterModel;

/**
 * Multi-purpose class: {@code mode} selects the callback behaviour, and the {@link Context}
 * constructor (mode 4) opens the reciters database, kept in {@code second}.
 */
public final class ReciterDatabase implements ResultCallback, ResultListener {
    /**
     * Mode 1 selects the query-request branch of onSuccess and onFailure. Every other value takes
     * the other branch.
     */
    public final int mode;
    public final Object first;
    public Object second;

    public ReciterDatabase(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object insertOfflinePing(Object o) {
        PingContext pingContext = (PingContext) this.first;
        OfflinePingData pingData = (OfflinePingData) this.second;
        SQLiteDatabase database = (SQLiteDatabase) o;
        ContentValues values = new ContentValues();
        values.put("timestamp", Long.valueOf(pingData.timestamp));
        values.put("gws_query_id", pingData.gwsQueryId);
        values.put("url", pingData.url);
        // eventState is stored one lower than the value held in memory.
        values.put("event_state", Integer.valueOf(pingData.eventState - 1));
        database.insert("offline_buffered_pings", null, values);
        ActivityLauncher activityLauncher = AppServices.instance.activityLauncher;
        PlayerState scheduler = ActivityLauncher.getScheduler(pingContext.context);

        // Without a scheduler the ping stays buffered and no sender is scheduled.
        if (scheduler == null) {
            return null;
        }

        try {
            scheduler.scheduleOfflinePingSender(new ContextHolder<>(pingContext.context));
            return null;
        } catch (RemoteException e) {
            ErrorLogger.error("Failed to schedule offline ping sender.", e);
            return null;
        }
    }

    public final String getLanguageOrDefault(String str) {
        // Any code outside iso639LanguageCodesAlt falls back to English.
        return ArrayUtils.contains(AppConfig.iso639LanguageCodesAlt, str) ? str : "en";
    }

    /**
     * Needs second to hold the database opened by the Context constructor. Returns the first
     * matching row only. Returns null when no row matches or reading the row throws.
     */
    public final ReciterModel queryReciter(String lang, String reciterFolder) {
        Checks.checkParameterNotNull("reciterFolder", reciterFolder);
        lang = getLanguageOrDefault(lang);
        net.zetetic.database.sqlcipher.SQLiteDatabase db = (net.zetetic.database.sqlcipher.SQLiteDatabase) this.second;
        Checks.checkNotNull(db);
        Cursor cursor = db.rawQuery("SELECT * FROM reciters WHERE lang = ? AND folder = ?", new String[]{lang, reciterFolder});
        try {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                // Columns 2 to 7 fill the model; columns 0 and 1 are not read.
                String string = cursor.getString(2);
                Checks.checkExpressionNotNull("cursor.getString(2)", string);
                String string2 = cursor.getString(3);
                Checks.checkExpressionNotNull("cursor.getString(3)", string2);
                String string3 = cursor.getString(4);
                Checks.checkExpressionNotNull("cursor.getString(4)", string3);
                String string4 = cursor.getString(5);
                Checks.checkExpressionNotNull("cursor.getString(5)", string4);
                int i = cursor.getInt(6);
                String string5 = cursor.getString(7);
                Checks.checkExpressionNotNull("cursor.getString(7)", string5);
                ReciterModel reciterModel = new ReciterModel(string, string2, string3, string4, i, string5, false);
                cursor.close();
                return reciterModel;
            }
        } catch (Exception e) {
            StringBuilder buffer = DebugLog.buffer;
            DebugLog.log(android.support.v4.media.d_2.a("error: ").append(e.getMessage()).toString());
        }
        cursor.close();
        return null;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (mode) {
            case 1: {
                String result = (String) o;
                QueryRequest request = (QueryRequest) this.second;
                ResultSink sink = request.sink;
                QueryBuilder builder = request.builder;
                QueryParams params = request.params;
                ConfigPair config = request.config;
                // Success passes the string result. onFailure builds the same request with null in
                // its place, so the sink receives one either way.
                sink.submit(builder.build(params, config, false, (String) this.first, result, config.value));
                return;
            }
            default: {
                ResultBatch resultBatch = (ResultBatch) o;
                TaskRunner runner = (TaskRunner) this.second;
                List items = resultBatch.items;
                ResultCallback callback = (ResultCallback) this.first;
                // A null or empty list skips the chain and posts ResultRunnable directly.
                if (items != null && !items.isEmpty()) {
                    // Chains the items one after another, each one also recovering from the previous failure.
                    Future future = FutureUtils.immediateFuture(null);
                    for (Future item : (List<Future>) items) {
                        future = FutureUtils.transform(FutureUtils.catching(future, Throwable.class, new FailureHandler(callback), runner.executor), new TimeoutFunction(runner, callback, item), runner.executor);
                    }
                    // The final outcome of the chain reaches the callback through DeliveryWrapper,
                    // on the runner's executor.
                    FutureUtils.addCallback(future, new DeliveryWrapper(runner, callback), runner.executor);
                } else {
                    runner.executor.execute(new ResultRunnable(4, callback));
                }
                return;
            }
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (mode) {
            case 1: {
                QueryRequest request = (QueryRequest) this.second;
                ResultSink sink = request.sink;
                QueryBuilder builder = request.builder;
                QueryParams params = request.params;
                ConfigPair config = request.config;
                sink.submit(builder.build(params, config, false, (String) this.first, null, config.value));
                return;
            }
            default: {
                ((ResultCallback) this.first).onFailure(th);
                TaskRunner runner = (TaskRunner) this.second;
                AppExecutors.background.execute(new CallbackRunnable(1, runner));
                return;
            }
        }
    }

    /**
     * Makes sure a current database file exists, then opens it. Always sets mode 4, keeps the
     * helper in first, and keeps the open database that queryReciter reads in second.
     */
    public ReciterDatabase(Context context) {
        mode = 4;
        Checks.checkParameterNotNull("context", context);
        ReciterDatabaseHelper databaseHelper = new ReciterDatabaseHelper(context);
        first = databaseHelper;
        // Used as the password for openDatabase below.
        String combineHexChunks = UiUtils.combineHexChunks();
        Context helperContext = databaseHelper.context;
        Checks.checkParameterNotNull("context", helperContext);
        String databaseName = ReciterDatabaseHelper.DATABASE_NAME;
        boolean exists = helperContext.getDatabasePath(databaseName).exists();
        StringBuilder buffer = DebugLog.buffer;
        DebugLog.log(android.support.v4.media.d_2.a("db path: ").append(helperContext.getDatabasePath(databaseName).getAbsolutePath()).toString());
        String existsLabel = "isDatabaseExist: ";
        DebugLog.log(existsLabel + exists);

        // An existing file of 0.0 MB counts as missing.
        if (exists) {
            File file = new File(helperContext.getDatabasePath(databaseName).getAbsolutePath());
            if (file.exists()) {
                double length = (double) file.length();
                // Converts bytes to megabytes as text. 0 bytes gives "0.0mb", while even 1 byte
                // gives "9.5367431640625E-7mb", so only an empty file is treated as missing.
                String sizeText = (length / 1048576) + "mb";
                DebugLog.log("database size: ".concat(sizeText));
                if (Checks.areEqual(sizeText, "0.0mb")) {
                    exists = false;
                }
            }
        }

        if (!exists) {
            ReciterDatabaseHelper.Companion.copyDatabase(databaseHelper.context);
        } else {
            Context prefsContext = databaseHelper.context;
            Checks.checkParameterNotNull("context", prefsContext);
            SharedPreferences sharedPreferences = prefsContext.getSharedPreferences("prayerTimes", 0);
            Checks.checkExpressionNotNull("context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)", sharedPreferences);
            String[] languageCodes = AppConfig.languageCodes;
            // A stored version that differs from DATABASE_VERSION replaces the file with a fresh
            // copy. A missing entry reads as 0.
            if (sharedPreferences.getInt("reciters_db_version", 0) != ReciterDatabaseHelper.DATABASE_VERSION) {
                ReciterDatabaseHelper.Companion.copyDatabase(databaseHelper.context);
            }
        }

        androidx.activity.l_2 hook = new androidx.activity.l_2();
        File databasePath = databaseHelper.context.getDatabasePath(databaseName);
        net.zetetic.database.sqlcipher.SQLiteDatabase openDatabase;

        try {
            openDatabase = net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(databasePath.getAbsolutePath()
                    , combineHexChunks, null, 1, hook);
            Checks.checkExpressionNotNull("openDatabase(\n          \u2026tabase hook\n            )", openDatabase);
        } catch (Exception e) {
            DebugLog.log("database open error");
            openDatabase = net.zetetic.database.sqlcipher.SQLiteDatabase.openDatabase(databasePath.getAbsolutePath()
                    , null, 1, null);
            Checks.checkExpressionNotNull("openDatabase(\n          \u2026       null\n            )", openDatabase);
        }

        second = openDatabase;
    }

    /**
     * Same as the first constructor, but with second before first and mode last.
     */
    public ReciterDatabase(Object second, Object first, int mode) {
        this.mode = mode;
        this.second = second;
        this.first = first;
    }
}
