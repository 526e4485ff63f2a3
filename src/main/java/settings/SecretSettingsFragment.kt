/*
 * Reads and writes the media_data rows of the given Room database through MediaDao. getAll maps
 * each cursor row to a MediaData by column name. A single insert goes straight to insertAdapter.
 * Both list inserts pass this object and their list to an ActionLambda of kind 22 inside
 * DbUtils.runQuery, and the list delete uses kind 21. The two list inserts differ only in the list
 * type they accept.
 */
package settings

import app.database.ActionLambda
import app.database.EntityDeleteAdapter
import app.database.EntityInsertAdapter
import com.brisafen.common.media.data.MediaData
import dbutil.DbUtils
import java.util.AbstractList
import media.dao.MediaDao
import room.RoomDatabase

/**
 * The media DAO of the vault's old data database: the media_data rows kept from before the vault
 * moved to its current database. Every write runs in one transaction.
 */
class SecretSettingsFragment(@JvmField val database: RoomDatabase) : MediaDao {

    @JvmField
    val insertAdapter = EntityInsertAdapter(12)

    @JvmField
    val updateAdapter = EntityDeleteAdapter(6)

    override fun getAll(): List<MediaData> {
        return DbUtils.runQuery(database, true, false) { db ->
            val result = ArrayList<MediaData>()
            // use closes the cursor when the loop ends or a read throws. An empty table gives an
            // empty list.
            db.query("SELECT * FROM `media_data`").use { c ->
                while (c.moveToNext()) {
                    // Columns are found by name on every row, so their order in the table does not
                    // matter, but a missing column makes getColumnIndexOrThrow throw. isCollect is
                    // stored as an integer, and any nonzero value, such as 1, becomes true.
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
            result
        }
    }

    override fun insertList(list: AbstractList<MediaData>) {
        DbUtils.runQuery(database, false, true, ActionLambda(22, this, list))
    }

    override fun insertMedia(info: MediaData) {
        // A single item skips ActionLambda and is written through insertAdapter on the connection
        // that runQuery supplies.
        DbUtils.runQuery(database, false, true) { insertAdapter.insert(it, info) }
    }

    override fun insertMediaList(mediaDataList: List<MediaData>) {
        DbUtils.runQuery(database, false, true, ActionLambda(22, this, mediaDataList))
    }

    override fun deleteList(list: AbstractList<MediaData>) {
        DbUtils.runQuery(database, false, true, ActionLambda(21, this, list))
    }
}
