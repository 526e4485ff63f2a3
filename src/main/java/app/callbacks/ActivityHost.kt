/*
 * Runs one of twenty-nine numbered actions, or a fallback, picked by the taskId fixed at
 * construction, and returns whatever that action produces as an untyped result. Most branches only
 * send a fixed debug message to every registered logger and return Unit. The others build objects
 * (an HTTP service, an HTTP client, two caches, a language list, a popup position), look up
 * database methods by reflection, format status strings, record analytics events, probe network
 * reachability, or set exit flags on screens. The instance holds no state besides taskId, so every
 * invoke() call builds fresh objects, and branch 26 is the only one that writes shared static
 * state.
 */
package app.callbacks

import analytics.AnalyticsHolder
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.util.LruCache
import android.view.Gravity
import app.billing.BillingLifecycle
import com.brisafen.common.BaseApplication
import com.brisafen.gallery.GalleryActivity
import com.brisafen.secret.ui.SecretActivity
import com.brisafen.secret.ui.selected.SecretFolderSelectActivity
import events.EventLogger
import frame.util.PopupPosition
import app.function.NoArgFunction
import java.io.IOException
import java.lang.reflect.Method
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.language.LanguageOption
import app.lifecycle.AppUtils
import logging.LoggerRegistry as Logger
import logging.LoggerRegistry
import app.rules.MediaCache
import network.UploadService
import offline.tracker.AdCache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.sqlite.ReflectCache

/**
 * Shared no-argument callback; [taskId] selects which of the bundled actions runs.
 */
class ActivityHost(
    val taskId: Int
) : NoArgFunction {
    /**
     * The declared result is Any?, so its concrete type depends on taskId: UploadService for 6,
     * Method or null for 9 and 10, ArrayList of LanguageOption for 11, String for 12, 13 and the
     * fallback, LruCache for 14 and 15, OkHttpClient for 16, Boolean for 21, PopupPosition for 28,
     * and Unit for the rest. Callers must cast to match the id they built with. Nothing is cached,
     * so calling invoke() twice on one instance builds a second client, cache or list.
     */
    override fun invoke(): Any? {
        // The else arm makes the when exhaustive, so every Int gets a result, including negative
        // ids and ids above 28; no id throws for being out of range.
        return when (taskId) {
            0 -> {
                // Logging pattern used by most branches: when logging is off, this outer check
                // skips the loop, so no message string is assigned and nothing is logged.
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        // The message is assigned on the first pass only, while it is still null,
                        // and that same string goes to every later logger. With an empty loggers
                        // collection the loop body never runs and nothing is logged.
                        if (message == null && Logger.isEnabled()) {
                            message = "showBannerAd: to show"
                        }
                        // Every logger gets the same level value 3, the message, and null as the
                        // third argument.
                        logger.log(3, message, null)
                    }
                }
                // Unit is returned explicitly so the branch has a definite value for the Any?
                // result; the caller gets no status back.
                Unit
            }
            // Same pattern and same message as branch 0, so taskIds 0 and 1 behave identically.
            1 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            // An empty block evaluates to Unit, so taskId 2 does nothing and returns the same
            // result as taskId 27.
            2 -> { /* no-op */ }
            // Same logging pattern and message as branches 0 and 1.
            3 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            // Same logging pattern, but with a message that only this branch emits.
            4 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "CollageTT:: finish: getInterstitialPlayback finish"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            // Identical in effect to branch 0.
            5 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            // Each call builds a new OkHttpClient. The 8 second call timeout covers the whole
            // request, from connecting to reading the body, rather than each phase on its own.
            6 -> {
                val client = OkHttpClient.Builder().callTimeout(8L, TimeUnit.SECONDS).build()
                // Retrofit requires the base URL to end with a slash, which this one does, so
                // relative paths declared in UploadService resolve against it. Gson converts
                // request and response bodies, and the branch returns the generated UploadService
                // proxy, not the Retrofit instance.
                Retrofit.Builder().baseUrl("https://www.baidu.com/").client(client)
                    .addConverterFactory(GsonConverterFactory.create()).build()
                    .create(UploadService::class.java)
            }
            // Identical in effect to branch 0.
            7 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            // Identical in effect to branch 0 as well.
            8 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            9 -> {
                // Starts as null, so any failure in the lookup below leaves null as the branch
                // result.
                var method: Method? = null
                try {
                    // getDeclaredMethod finds only a method declared on SQLiteDatabase itself, by
                    // this name, with no parameters. If it is missing or access is refused, the
                    // call throws and the catch below turns that into a null result.
                    val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    // Turning off the language access check lets callers invoke the method even
                    // when it is not public.
                    declaredMethod.isAccessible = true
                    method = declaredMethod
                } catch (ignored: Throwable) {
                }
                // The result is either the accessible Method or null, so callers must handle null.
                method
            }
            10 -> {
                // The null default again covers every failure path below.
                var method: Method? = null
                try {
                    // Reads a stored value from ReflectCache and casts it to Method. A value of
                    // another type makes the cast throw ClassCastException, which the catch
                    // swallows, so the result is null.
                    val getThreadSessionMethod = ReflectCache.threadSessionMethod.value as Method?
                    if (getThreadSessionMethod != null) {
                        // returnType is the class that getThreadSession returns. beginTransaction
                        // is looked up on that class with exactly the parameters int,
                        // SQLiteTransactionListener, int and CancellationSignal, so any other
                        // signature raises NoSuchMethodException and the result is null.
                        method = getThreadSessionMethod.returnType
                            ?.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java
                            )
                    }
                } catch (ignored: Throwable) {
                }
                // Null when the cached method is null, the cast fails or the lookup fails;
                // otherwise the found Method.
                method
            }
            11 -> {
                // The application instance is passed to getCountryCode. The result decides only
                // the order of the list, since both lists hold the same entries.
                val country = AppUtils.getCountryCode(BaseApplication.instance)
                if ("IN".equals(country.uppercase(Locale.US))) {
                    // For country "IN": English first, then the sixteen entries whose last
                    // argument is true, then the eighteen entries with false, 35 entries in all.
                    arrayListOf(
                        LanguageOption(
                            "English",
                            2131952084,
                            Locale.ENGLISH,
                            false
                        ),
                        LanguageOption(
                            "\u0939\u093f\u0928\u094d\u0926\u0940",
                            2131952092,
                            Locale("hi"),
                            true
                        ),
                        LanguageOption(
                            "\u092e\u0930\u093e\u0920\u0940",
                            2131952095,
                            Locale("mr"),
                            true
                        ),
                        LanguageOption(
                            "\u09ac\u09be\u0982\u09b2\u09be",
                            2131952088,
                            Locale("bn"),
                            true
                        ),
                        LanguageOption(
                            "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0",
                            2131952090,
                            Locale("gu"),
                            true
                        ),
                        LanguageOption(
                            "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40",
                            2131952097,
                            Locale("pa"),
                            true
                        ),
                        LanguageOption(
                            "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02",
                            2131952094,
                            Locale("ml"),
                            true
                        ),
                        LanguageOption(
                            "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd",
                            2131952099,
                            Locale("ta"),
                            true
                        ),
                        LanguageOption(
                            "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41",
                            2131952100,
                            Locale("te"),
                            true
                        ),
                        LanguageOption(
                            "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1",
                            2131952093,
                            Locale("kn"),
                            true
                        ),
                        LanguageOption(
                            "\u0b13\u0b21\u0b3c\u0b3f\u0b06",
                            2131952096,
                            Locale("or"),
                            true
                        ),
                        LanguageOption(
                            "\u092d\u094b\u091c\u092a\u0941\u0930\u0940",
                            2131952089,
                            Locale("bho"),
                            true
                        ),
                        LanguageOption(
                            "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be",
                            2131952087,
                            Locale("as"),
                            true
                        ),
                        LanguageOption(
                            "\u0930\u093e\u091c\u0938\u094d\u0925\u093e\u0928\u0940",
                            2131952098,
                            Locale("raj"),
                            true
                        ),
                        LanguageOption(
                            "\u0939\u0930\u092f\u093e\u0923\u0935\u0940",
                            2131952091,
                            Locale("bgc"),
                            true
                        ),
                        LanguageOption(
                            "\u0627\u0631\u062f\u0648",
                            2131952101,
                            Locale("ur"),
                            true
                        ),
                        LanguageOption(
                            "\u0643\u0672\u0634\u064f\u0631",
                            2131952105,
                            Locale("ks"),
                            true
                        ),
                        LanguageOption("Indonesia ", 2131952102, Locale("in"), false),
                        LanguageOption("Portugu\u00eas", 2131952110, Locale("pt"), false),
                        LanguageOption("Espa\u00f1ol", 2131952113, Locale("es"), false),
                        LanguageOption("\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u0651", 2131952080, Locale("ar"), false),
                        LanguageOption("\u0641\u0627\u0631\u0633\u06cc", 2131952109, Locale("fa"), false),
                        LanguageOption("Deutsch ", 2131952086, Locale.GERMANY, false),
                        LanguageOption(
                            "Ti\u1ebfng Vi\u1ec7t ",
                            2131952116,
                            Locale("vi"),
                            false
                        ),
                        LanguageOption(
                            "Bahasa Melayu ",
                            2131952107,
                            Locale("ms"),
                            false
                        ),
                        LanguageOption("\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22 ", 2131952114, Locale("th"), false),
                        LanguageOption("Fran\u00e7ais ", 2131952085, Locale("fr"), false),
                        LanguageOption("\u306b\u307b\u3093\u3054", 2131952104, Locale.JAPAN, false),
                        LanguageOption("\ud55c\uad6d\uc5b4 ", 2131952106, Locale("ko"), false),
                        LanguageOption("Italiano ", 2131952103, Locale("it"), false),
                        LanguageOption(
                            "\u0440\u0443\u0441\u0441\u043a\u0438\u0439 ",
                            2131952111,
                            Locale("ru"),
                            false
                        ),
                        LanguageOption("T\u00fcrk\u00e7e ", 2131952115, Locale("tr"), false),
                        LanguageOption("Catal\u00e0 ", 2131952081, Locale("ca"), false),
                        LanguageOption(
                            "\u7b80\u4f53\u4e2d\u6587 ",
                            2131952082,
                            Locale.CHINA,
                            false
                        ),
                        LanguageOption("\u7e41\u4f53\u4e2d\u6587 ", 2131952083, Locale.TAIWAN, false),
                    )
                } else {
                    // Other countries get the same 35 entries, but English is followed by the
                    // eighteen false entries and the sixteen true entries come last. For both
                    // lists to keep holding the same set, an entry added to or removed from one
                    // must be matched in the other.
                    arrayListOf(
                        LanguageOption(
                            "English",
                            2131952084,
                            Locale.ENGLISH,
                            false
                        ),
                        LanguageOption("Indonesia ", 2131952102, Locale("in"), false),
                        LanguageOption("Portugu\u00eas", 2131952110, Locale("pt"), false),
                        LanguageOption("Espa\u00f1ol", 2131952113, Locale("es"), false),
                        LanguageOption("\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u0651", 2131952080, Locale("ar"), false),
                        LanguageOption("\u0641\u0627\u0631\u0633\u06cc", 2131952109, Locale("fa"), false),
                        LanguageOption("Deutsch ", 2131952086, Locale.GERMANY, false),
                        LanguageOption(
                            "Ti\u1ebfng Vi\u1ec7t ",
                            2131952116,
                            Locale("vi"),
                            false
                        ),
                        LanguageOption(
                            "Bahasa Melayu ",
                            2131952107,
                            Locale("ms"),
                            false
                        ),
                        LanguageOption("\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22 ", 2131952114, Locale("th"), false),
                        LanguageOption("Fran\u00e7ais ", 2131952085, Locale("fr"), false),
                        LanguageOption("\u306b\u307b\u3093\u3054", 2131952104, Locale.JAPAN, false),
                        LanguageOption("\ud55c\uad6d\uc5b4 ", 2131952106, Locale("ko"), false),
                        LanguageOption("Italiano ", 2131952103, Locale("it"), false),
                        LanguageOption(
                            "\u0440\u0443\u0441\u0441\u043a\u0438\u0439 ",
                            2131952111,
                            Locale("ru"),
                            false
                        ),
                        LanguageOption("T\u00fcrk\u00e7e ", 2131952115, Locale("tr"), false),
                        LanguageOption("Catal\u00e0 ", 2131952081, Locale("ca"), false),
                        LanguageOption(
                            "\u7b80\u4f53\u4e2d\u6587 ",
                            2131952082,
                            Locale.CHINA,
                            false
                        ),
                        LanguageOption("\u7e41\u4f53\u4e2d\u6587 ", 2131952083, Locale.TAIWAN, false),
                        LanguageOption(
                            "\u0939\u093f\u0928\u094d\u0926\u0940",
                            2131952092,
                            Locale("hi"),
                            true
                        ),
                        LanguageOption(
                            "\u092e\u0930\u093e\u0920\u0940",
                            2131952095,
                            Locale("mr"),
                            true
                        ),
                        LanguageOption(
                            "\u09ac\u09be\u0982\u09b2\u09be",
                            2131952088,
                            Locale("bn"),
                            true
                        ),
                        LanguageOption(
                            "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0",
                            2131952090,
                            Locale("gu"),
                            true
                        ),
                        LanguageOption(
                            "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40",
                            2131952097,
                            Locale("pa"),
                            true
                        ),
                        LanguageOption(
                            "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02",
                            2131952094,
                            Locale("ml"),
                            true
                        ),
                        LanguageOption(
                            "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd",
                            2131952099,
                            Locale("ta"),
                            true
                        ),
                        LanguageOption(
                            "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41",
                            2131952100,
                            Locale("te"),
                            true
                        ),
                        LanguageOption(
                            "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1",
                            2131952093,
                            Locale("kn"),
                            true
                        ),
                        LanguageOption(
                            "\u0b13\u0b21\u0b3c\u0b3f\u0b06",
                            2131952096,
                            Locale("or"),
                            true
                        ),
                        LanguageOption(
                            "\u092d\u094b\u091c\u092a\u0941\u0930\u0940",
                            2131952089,
                            Locale("bho"),
                            true
                        ),
                        LanguageOption(
                            "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be",
                            2131952087,
                            Locale("as"),
                            true
                        ),
                        LanguageOption(
                            "\u0930\u093e\u091c\u0938\u094d\u0925\u093e\u0928\u0940",
                            2131952098,
                            Locale("raj"),
                            true
                        ),
                        LanguageOption(
                            "\u0939\u0930\u092f\u093e\u0923\u0935\u0940",
                            2131952091,
                            Locale("bgc"),
                            true
                        ),
                        LanguageOption(
                            "\u0627\u0631\u062f\u0648",
                            2131952101,
                            Locale("ur"),
                            true
                        ),
                        LanguageOption(
                            "\u0643\u0672\u0634\u064f\u0631",
                            2131952105,
                            Locale("ks"),
                            true
                        ),
                    )
                }
            }
            // String.format uses the default locale, and a null value prints as "null" instead of
            // throwing. The two placeholders receive MediaCache.dataRootPath and then
            // cacheRootPath, in that order.
            12 -> String.format(
                "MediaDataManagerTT:: hasAnyChanged: curChangedVideoUri: %s, curChangedPhotoUri: %s",
                MediaCache.dataRootPath,
                MediaCache.cacheRootPath
            )
            13 -> {
                // Reads the shared folder map. size counts folder entries, not media items.
                val folderDataMap = MediaCache.folderMap
                var size = folderDataMap.size
                var allSize: Int? = null
                // ".All" is looked up as a literal key. If it is absent or its mediaList is null,
                // allSize stays null and prints "null". Example: 3 folders with an ".All" entry
                // holding 120 items produce "folderDataMap.size: 3, allSize: 120".
                val folderData = folderDataMap[".All"]
                if (folderData != null) {
                    allSize = folderData.mediaList?.size
                }
                String.format("MediaDataManagerTT:: startScan: merge end ==> folderDataMap.size: %s, allSize: %s", size, allSize)
            }
            // Each call creates a new LruCache with a max size of 200. The default sizeOf counts
            // each entry as 1, so at most 200 entries are kept before the least recently used one
            // is evicted. Keys and values are untyped.
            14 -> LruCache<Any, Any>(200)
            // Same as branch 14; the two ids produce separate caches that share nothing.
            15 -> LruCache<Any, Any>(200)
            16 -> {
                // Connect, read and write each get their own 30 second limit, unlike the single 8
                // second call timeout in branch 6. No overall call limit is set here, so a
                // transfer can run past 30 seconds in total as long as each read or write keeps
                // making progress.
                val builder = OkHttpClient.Builder()
                // build() is the last expression, so the OkHttpClient it returns becomes the
                // branch value and the builder is discarded.
                builder.connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build()
            }
            // Same logging pattern with a message that branch 24 also uses.
            17 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "CollageSaveTT:: showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            18 -> {
                // The event name is recorded through EventLogger, with null as the second argument
                // and LoggerRegistry as the third.
                EventLogger.logEvent("collage_save_click_pic_close", null, LoggerRegistry)
                val analytics = AnalyticsHolder.analytics
                // The second recording runs only when AnalyticsHolder has an instance. Without
                // one, only the EventLogger record is made and no error is raised.
                if (analytics != null) {
                    analytics.a.f(null, null, "collage_save_click_pic_close", false)
                }
                Unit
            }
            // Same logging pattern and message as branch 25.
            19 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "dataUpdateListener: getInterstitialImport finish"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            // Identical in effect to branch 0.
            20 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            21 -> {
                // Starts true, so when the probe is skipped the branch reports success without
                // touching the network.
                var isPingSuccessful = true
                val offlineTracker = AdCache.offlineTracker
                // The probe runs only when the user is not VIP and either no tracker is set or the
                // current time in milliseconds is past the tracker's deadline. Example: with a
                // deadline still ahead of now, or with isInVip true, the else path logs and true
                // is returned.
                if ((offlineTracker == null || System.currentTimeMillis() > offlineTracker.deadline) && !BillingLifecycle.isInVip) {
                    try {
                        // Resolves AdCache.pingHost, then waits up to 2000 ms for a reply. Both
                        // steps block the calling thread, for the lookup time plus up to 2000 ms.
                        isPingSuccessful = InetAddress.getByName(AdCache.pingHost).isReachable(2000)
                    } catch (e: IOException) {
                        // An unknown host or any other IOException is printed and counted as a
                        // failed probe. Exceptions that are not IOException are not caught here
                        // and reach the caller.
                        e.printStackTrace()
                        isPingSuccessful = false
                    }
                } else {
                    // Logs why the probe was skipped, including the current isInVip value, so the
                    // log shows which condition applied.
                    if (Logger.isEnabled()) {
                        var message: String? = null
                        for (logger in LoggerRegistry.loggers) {
                            if (message == null && Logger.isEnabled()) {
                                message = "OfflineTT:: isPingGoogleSuccessful: isInVip: ${BillingLifecycle.isInVip}, or isOfflineEnable false"
                            }
                            logger.log(3, message, null)
                        }
                    }
                }
                // Returned as a boxed Boolean; it is also true when the probe was skipped.
                isPingSuccessful
            }
            // Identical in effect to branch 0.
            22 -> {
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            23 -> {
                // Same two-step recording as branch 18, but with its own event name.
                EventLogger.logEvent("remove_save_click_pic_close", null, LoggerRegistry)
                val analytics = AnalyticsHolder.analytics
                if (analytics != null) {
                    analytics.a.f(null, null, "remove_save_click_pic_close", false)
                }
                Unit
            }
            24 -> {
                // Same logging pattern and message as branch 17.
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "CollageSaveTT:: showBannerAd: to show"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            25 -> {
                // Same logging pattern and message as branch 19.
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "dataUpdateListener: getInterstitialImport finish"
                        }
                        logger.log(3, message, null)
                    }
                }
                Unit
            }
            26 -> {
                // The log line is sent before the visibility check, so it appears whether or not
                // the flags below get set.
                if (Logger.isEnabled()) {
                    var message: String? = null
                    for (logger in LoggerRegistry.loggers) {
                        if (message == null && Logger.isEnabled()) {
                            message = "SecretTT:: init: "
                        }
                        logger.log(3, message, null)
                    }
                }
                // The four static flags are set only while SecretActivity.isVisible is true;
                // otherwise the branch changes nothing. This branch only sets them to true and
                // never clears them.
                if (SecretActivity.isVisible) {
                    GalleryActivity.pendingSecretExit = true
                    com.brisafen.secret.ui.folder.medialist.MediaListActivity.shouldFinish = true
                    SecretFolderSelectActivity.shouldFinish = true
                    SecretActivity.finishOnResume = true
                }
                Unit
            }
            // Does nothing and returns Unit, like branch 2.
            27 -> Unit
            // apply returns the PopupPosition itself, so the branch result is the object with its
            // final field values.
            28 -> PopupPosition().apply {
                gravity = -1
                x = -1
                y = -1
                // getDimension returns pixels for the current density, and toInt() truncates the
                // value. For example, 56.75 px becomes y = 56. The !! throws NullPointerException
                // if BaseApplication.instance is null.
                val bottomNavigationHeight = BaseApplication.instance!!.resources.getDimension(2131167215).toInt()
                // BOTTOM (0x50) combined with CENTER_HORIZONTAL (0x01) gives 0x51, which pins the
                // position to the bottom edge, centred horizontally.
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                x = 0
                // y takes the truncated pixel height read above, and x is 0.
                y = bottomNavigationHeight
            }
            else -> String.format("BillingTT:: checkVipState: isMonthVip: %s, isYearVip: %s, isOneTimeVip: %s, isOneTimeOffVip: %s, isForceVip: %s", BillingLifecycle.isMonthVip, BillingLifecycle.isYearVip, BillingLifecycle.isOneTimeVip, BillingLifecycle.isOneTimeOffVip, BillingLifecycle.isForceVip)
        }
    }
}
