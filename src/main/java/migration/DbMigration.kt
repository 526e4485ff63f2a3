package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * One version step of a media_data database; caseId names the step (7 to 10 are the old secret
 * media database's 1-2 to 4-5, 11 to 13 the collect database's 1-2, 2-3 and 3-4). Every step
 * leaves media_data with all the columns of the current schema: the table is created when
 * missing, and each missing column is added.
 */
class DbMigration(startVersion: Int, endVersion: Int, val caseId: Int) : Migration(startVersion, endVersion) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `media_data` (`path` TEXT NOT NULL, `absolutePath` TEXT, `relativePath` TEXT, `fileName` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `mimeType` TEXT, `isCollect` INTEGER NOT NULL, `restoreDirName` TEXT, `restoreFileName` TEXT, `restorePath` TEXT, `parentName` TEXT, PRIMARY KEY(`path`))")
        val present = HashSet<String>()
        db.query("PRAGMA table_info(`media_data`)").use { cursor ->
            val nameIndex = cursor.getColumnIndexOrThrow("name")
            while (cursor.moveToNext()) {
                present.add(cursor.getString(nameIndex))
            }
        }
        for ((column, definition) in COLUMNS) {
            if (column !in present) {
                db.execSQL("ALTER TABLE `media_data` ADD COLUMN `$column` $definition")
            }
        }
    }

    companion object {
        /**
         * The columns of the current media_data after path, the key. An added NOT NULL column
         * needs a default, which fills the rows already there.
         */
        private val COLUMNS = listOf(
            "absolutePath" to "TEXT",
            "relativePath" to "TEXT",
            "fileName" to "TEXT NOT NULL DEFAULT ''",
            "type" to "INTEGER NOT NULL DEFAULT 0",
            "createTime" to "INTEGER NOT NULL DEFAULT 0",
            "duration" to "INTEGER NOT NULL DEFAULT 0",
            "modifyTime" to "INTEGER NOT NULL DEFAULT 0",
            "size" to "INTEGER NOT NULL DEFAULT 0",
            "mimeType" to "TEXT",
            "isCollect" to "INTEGER NOT NULL DEFAULT 0",
            "restoreDirName" to "TEXT",
            "restoreFileName" to "TEXT",
            "restorePath" to "TEXT",
            "parentName" to "TEXT",
        )
    }
}
