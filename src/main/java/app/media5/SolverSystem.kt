/*
 * One class whose instance plays the single role its constructor fixes in kind: view-model lookup
 * (0), biometric check (1), Room DAO of the collect, trash old media or secret old folder database
 * (2, 3, 5), video scan cache (4), or the solver's variable array (6). Each method casts primary,
 * cache or an adapter field to the type its own role stores. Calling a method of another role
 * therefore fails with an exception. The DAO methods hand their work to DbUtils.runQuery: writes
 * pass false, true and getAll passes true, false.
 */
package app.media5

import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.content.ContentUris
import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.database.EntityDeleteAdapter
import app.database.EntityInsertAdapter
import app.media4.MediaCacheManager
import com.brisafen.common.collect.CollectMediaDatabase_Impl
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.home.trash.TrashOldMediaDatabase_Impl
import com.brisafen.secret.data.db.SecretOldFolderDatabase_Impl
import dao.MediaDao
import dbutil.DbUtils
import media.dao.FolderDao
import room.RoomDatabase

/**
 * One object that plays the role its constructor picks: a view-model provider for an owner, the
 * device's authentication check, the DAO of an old or collect database, the video scan cache, or
 * the variable cache of the layout solver.
 */
class SolverSystem : MediaDao, FolderDao {

    /**
     * 0 provider, 1 biometric, 2 collect, 3 trash old media, 4 video scan, 5 old folder, 6 solver.
     * getAll branches on 5 alone.
     */
    @JvmField
    val kind: Int
    /**
     * The ViewModelProvider, BiometricManager or Room database of the role; null for kinds 4 and
     * 6.
     */
    @JvmField
    var primary: Any? = null

    /** Insert adapter of a DAO role. */
    @JvmField
    var insertAdapter: Any? = null

    /** Delete adapter of a DAO role. */
    @JvmField
    var deleteAdapter: Any? = null

    /**
     * The solver's variables by id; a DAO role keeps its delete adapter here as well.
     */
    @JvmField
    var indexedVariables: Any? = null

    /** Video scan role: the folders of the last scan. */
    @JvmField
    var folders: Any? = null

    /** Video scan role: the grouping cache. */
    @JvmField
    var cache: Any? = null

    /**
     * The same object as cache: the MediaCacheManager in kind 4, null otherwise.
     */
    val store: Any?
        get() = cache

    /** Video scan role: the thread the scan runs on. */
    @JvmField
    var executor: Any? = null

    /** Video scan role: the folders of the last scan. */
    val result: Any?
        get() = folders

    constructor(owner: ViewModelStoreOwner) {
        kind = 0
        primary = ViewModelProvider(owner)
    }

    constructor(manager: BiometricManager) {
        kind = 1
        primary = manager
    }

    /**
     * indexedVariables points at the same delete adapter, so either field reaches it; the DAO
     * constructors of kinds 3 and 5 do the same.
     */
    constructor(database: CollectMediaDatabase_Impl) {
        kind = 2
        primary = database
        insertAdapter = EntityInsertAdapter(6)
        deleteAdapter = EntityDeleteAdapter(2)
        indexedVariables = deleteAdapter
    }

    constructor(database: TrashOldMediaDatabase_Impl) {
        kind = 3
        primary = database
        insertAdapter = EntityInsertAdapter(7)
        deleteAdapter = EntityDeleteAdapter(3)
        indexedVariables = deleteAdapter
    }

    /**
     * Kind 5 is what makes getAll read folder_data instead of media_data.
     */
    constructor(database: SecretOldFolderDatabase_Impl) {
        kind = 5
        primary = database
        insertAdapter = EntityInsertAdapter(9)
        deleteAdapter = EntityDeleteAdapter(5)
        indexedVariables = deleteAdapter
    }

    /**
     * Type 4 is the video scan cache; any other type is the solver's variable cache.
     */
    constructor(type: Int) {
        // SolverSystem(4) gives the video cache, while SolverSystem(0) or SolverSystem(7) both
        // give kind 6. This constructor can never produce kinds 0 to 3 or 5.
        kind = if (type == 4) 4 else 6
        if (kind == 4) {
            cache = MediaCacheManager(type)
            folders = HashMap<String, FolderData>()
            // Tasks given to this executor run one after another on a single thread.
            executor = java.util.concurrent.Executors.newSingleThreadExecutor()
        } else {
            // 32 empty slots, indexed by variable id.
            indexedVariables = arrayOfNulls<app.solver.Variable>(32)
        }
    }

    fun <T : ViewModel> get(modelClass: Class<T>): T = (primary as ViewModelProvider)[modelClass]

    /**
     * Answers BiometricManager's own result code, such as BIOMETRIC_SUCCESS. checkFlags and query
     * below return the same value.
     */
    fun canAuthenticate(authenticators: Int): Int = (primary as BiometricManager).canAuthenticate(authenticators)

    fun checkFlags(authenticators: Int): Int = canAuthenticate(authenticators)

    fun query(authenticators: Int): Int = canAuthenticate(authenticators)

    /**
     * Video scan role: each row of the video query goes into the grouping cache. The cursor must
     * sit on its first row.
     */
    fun readVideos(cursor: Cursor) {
        // The do-while reads the current row before moving on, which is why the cursor must
        // already sit on its first row.
        val manager = cache as MediaCacheManager
        do {
            // In a do-while, continue jumps to the moveToNext check, so a row with no path is
            // skipped rather than ending the loop.
            val path = cursor.getString(0) ?: continue
            // MediaStore times are in seconds and are scaled below: 60 becomes 60000 ms.
            val addedSeconds = cursor.getLong(1)
            val name = cursor.getString(2) ?: ""
            val modifiedSeconds = cursor.getLong(3)
            val mimeType = cursor.getString(4)
            val bucket = cursor.getString(5)
            val size = cursor.getLong(6)
            val duration = cursor.getLong(7)
            // Example: id 42 gives EXTERNAL_CONTENT_URI followed by "/42". Before API 30 the file
            // path serves as the uri.
            val uri = if (Build.VERSION.SDK_INT >= 30) {
                ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(8)).toString()
            } else {
                path
            }
            // Column 9 is read only from API 30, so only that query needs the column.
            val relative = if (Build.VERSION.SDK_INT >= 30) cursor.getString(9) else null
            // Type 2 marks a video. With a null bucket, /sdcard/DCIM/Camera/a.mp4 is grouped under
            // "Camera".
            val data = MediaData(
                uri, path, relative, name, 2, addedSeconds * 1000L, duration, modifiedSeconds * 1000L, size,
                mimeType, false, null, null, null, bucket ?: java.io.File(path).parentFile?.name
            )
            // addMediaData drops an item whose folder name is still null, and a second row with
            // the same path in the same folder replaces the first.
            manager.addMediaData(data)
        } while (cursor.moveToNext())
    }

    private fun database(): RoomDatabase = primary as RoomDatabase

    // Collect and old media DAO roles.

    override fun insert(data: MediaData) {
        // The row work is done by MediaActionCallback, whose last argument picks it: 0 here, 1 in
        // delete.
        DbUtils.runQuery(database(), false, true) { MediaActionCallback(this, data, 0).invoke(it) }
    }

    fun delete(data: MediaData) {
        DbUtils.runQuery(database(), false, true) { MediaActionCallback(this, data, 1).invoke(it) }
    }

    /** The collect role's removal of the unmarked items' rows (CollectManager.deleteCollectList). */
    fun importMediaList(list: List<*>) = deleteAll(list)

    /**
     * The whole list goes through one runQuery call, and each item goes to the delete adapter. An
     * empty list deletes nothing.
     */
    override fun deleteAll(list: List<*>) {
        DbUtils.runQuery(database(), false, true) { db ->
            for (item in list) (deleteAdapter as EntityDeleteAdapter).handle(db, item)
        }
    }

    /**
     * The old media rows, or for the old folder database its folder rows.
     */
    override fun getAll(): List<*> {
        return DbUtils.runQuery(database(), true, false) { db ->
            val result = ArrayList<Any>()
            if (kind == 5) {
                // getColumnIndexOrThrow throws if a named column is missing. use closes the cursor
                // even when that happens.
                db.query("SELECT * FROM `folder_data`").use { c ->
                    while (c.moveToNext()) {
                        result.add(
                            FolderData(
                                c.getString(c.getColumnIndexOrThrow("folderId")),
                                c.getString(c.getColumnIndexOrThrow("absolutePath")),
                                c.getInt(c.getColumnIndexOrThrow("isOwnerRule")) != 0,
                                c.getInt(c.getColumnIndexOrThrow("sortRule")),
                                c.getInt(c.getColumnIndexOrThrow("sortDirect")),
                                c.getInt(c.getColumnIndexOrThrow("isBaseDate")) != 0,
                                c.getString(c.getColumnIndexOrThrow("coverImage")),
                                c.getInt(c.getColumnIndexOrThrow("isSetTop")) != 0,
                                c.getInt(c.getColumnIndexOrThrow("isCreateByOwner")) != 0
                            )
                        )
                    }
                }
            } else {
                // Kinds 2 and 3 both read this table.
                db.query("SELECT * FROM `media_data`").use { c ->
                    while (c.moveToNext()) {
                        result.add(
                            MediaData(
                                c.getString(c.getColumnIndexOrThrow("path")),
                                c.getString(c.getColumnIndexOrThrow("absolutePath")),
                                c.getString(c.getColumnIndexOrThrow("relativePath")),
                                c.getString(c.getColumnIndexOrThrow("fileName")),
                                c.getInt(c.getColumnIndexOrThrow("type")),
                                c.getLong(c.getColumnIndexOrThrow("createTime")),
                                c.getLong(c.getColumnIndexOrThrow("duration")),
                                c.getLong(c.getColumnIndexOrThrow("modifyTime")),
                                c.getLong(c.getColumnIndexOrThrow("size")),
                                c.getString(c.getColumnIndexOrThrow("mimeType")),
                                c.getInt(c.getColumnIndexOrThrow("isCollect")) != 0,
                                c.getString(c.getColumnIndexOrThrow("restoreDirName")),
                                c.getString(c.getColumnIndexOrThrow("restoreFileName")),
                                c.getString(c.getColumnIndexOrThrow("restorePath")),
                                c.getString(c.getColumnIndexOrThrow("parentName"))
                            )
                        )
                    }
                }
            }
            // FolderData rows for kind 5 and MediaData rows otherwise; an empty table gives an
            // empty list.
            result
        }
    }

    // Old folder DAO role.

    override fun insert(data: FolderData) {
        // Unlike the MediaData insert, this one calls the insert adapter directly.
        DbUtils.runQuery(database(), false, true) { (insertAdapter as EntityInsertAdapter).insert(it, data) }
    }

    override fun delete(data: FolderData) {
        DbUtils.runQuery(database(), false, true) { (deleteAdapter as EntityDeleteAdapter).handle(it, data) }
    }

    /**
     * The whole list is inserted inside one runQuery call.
     */
    override fun insertAll(list: List<*>) {
        DbUtils.runQuery(database(), false, true) { db ->
            for (item in list) (insertAdapter as EntityInsertAdapter).insert(db, item)
        }
    }

    /**
     * All three factories build a new biometric-role instance on each call: getInstance and of
     * just call from, so none of them caches.
     */
    companion object {
        @JvmStatic
        fun from(context: Context): SolverSystem = SolverSystem(BiometricManager.from(context))

        @JvmStatic
        fun getInstance(context: Context): SolverSystem = from(context)

        @JvmStatic
        fun of(context: Context): SolverSystem = from(context)
    }
}
