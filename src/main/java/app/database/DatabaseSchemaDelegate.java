/*
 * Creates, drops and checks the SQLite tables of fourteen separate databases through one delegate
 * class, choosing the database by the integer schemaIndex stored at construction. Each callback
 * switches on that index: a() creates one data table plus room_master_table and writes an identity
 * string into it, c() drops only the data table, t() hands the connection to the matching database
 * object, v() calls ScoreMediaUtils.dropFtsSyncTriggers, and w() compares a hand-built description
 * of the table with what d_2.B returns for the connection. Indices 0 to 12 each name one table;
 * every other value takes the media_data branch. The constructors fix the index, the database
 * object and three superclass arguments, and these must stay consistent with the switch branches.
 */
package app.database;

import schema.CropChangeListener;

import schema.SortItemInt;

import app.db.runner.ScoreMediaUtils;

import app.media.util.MediaUtils;

import app.model.NamedFlag;

import app.work.coroutine.LogFormat;

import sql.QueryDatabase;

import com.bumptech.glide.d_2;

import com.brinelin.image.filter.database.WatchFilterRMDatabase_Impl;
import com.brisafen.common.collect.CollectMediaDatabase_Impl;
import com.brisafen.common.firebase.app.AppInfoDatabase_Impl;
import com.brisafen.common.firebase.convert.ConvertRecordDatabase_Impl;
import com.brisafen.common.media.database.FolderDatabase_Impl;
import com.brisafen.home.trash.TrashMediaDatabase_Impl;
import com.brisafen.home.trash.TrashOldMediaDatabase_Impl;
import com.brisafen.home.ui.recommend.search.database.HistorySearchDatabase_Impl;
import com.brisafen.secret.data.db.SecretDataDatabase_Impl;
import com.brisafen.secret.data.db.SecretFolderDatabase_Impl;
import com.brisafen.secret.data.db.SecretOldDataDatabase_Impl;
import com.brisafen.secret.data.db.SecretOldFolderDatabase_Impl;
import com.brisafen.user.database.SecurityQuestionDatabase_Impl;
import com.callevex.collage.data.database.TorriVanRMDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

import y0.z_2;

/**
 * Every overridden callback reads the final schemaIndex, so one instance serves exactly one
 * database for its whole life. Indices 4, 7 and 9 share the folder_data table, and indices 6, 8,
 * 11, 12 and any out-of-range value share media_data, so those groups create, drop and validate
 * identical tables.
 */
public final class DatabaseSchemaDelegate extends androidx.emoji2.text.f_2 {
    // Selects which database's tables this delegate creates, drops and validates.
    public final int schemaIndex;
    /**
     * Only t() reads this field, casting it to the concrete class that belongs to schemaIndex. If
     * the index and the object do not agree, for example index 0 paired with a
     * TrashMediaDatabase_Impl, that cast throws ClassCastException when t() runs.
     */
    public final z_2 database;

    /**
     * General constructor that accepts any index and passes 1 as the integer superclass argument.
     * Its first string argument is the same string that a() writes into room_master_table for
     * indices 4, 7 and 9, so it matches the folder_data databases only; other indices should use a
     * constructor whose string matches their branch.
     */
    public DatabaseSchemaDelegate(z_2 database, int schemaIndex) {
        super(1, "46f0f042fc020736592d3c2156765827", "6693f665213785e7664f2dc3492ecac7");
        this.schemaIndex = schemaIndex;
        this.database = database;
    }

    /**
     * Builds the expected description of media_data and compares it with the one found for the
     * connection. It returns a NamedFlag that is true with a null message on a match, or false
     * with a text holding both descriptions. Case 12 of w() delegates here, and the checks are
     * identical to cases 6, 8, 11 and the default.
     */
    private NamedFlag validateMediaData(QueryDatabase db) {
        // The capacity equals the number of columns, 15, matching the columns in the CREATE TABLE
        // statement for media_data in a().
        HashMap<String, SortItemInt> columns = new HashMap<>(15);
        // In each SortItemInt the boolean follows the NOT NULL clause of the CREATE statement and
        // the first integer is 1 only for the primary-key column. For path both hold: it is TEXT
        // NOT NULL and PRIMARY KEY(`path`), so it gets true and 1.
        columns.put("path", new SortItemInt("path", true, 1, "TEXT", 1, null));
        // absolutePath is declared as plain TEXT with no NOT NULL, so it gets false and 0. Getting
        // this flag wrong would make equals fail for a correctly created table.
        columns.put("absolutePath", new SortItemInt("absolutePath", false, 0, "TEXT", 1, null));
        columns.put("relativePath", new SortItemInt("relativePath", false, 0, "TEXT", 1, null));
        columns.put("fileName", new SortItemInt("fileName", true, 0, "TEXT", 1, null));
        columns.put("type", new SortItemInt("type", true, 0, "INTEGER", 1, null));
        columns.put("createTime", new SortItemInt("createTime", true, 0, "INTEGER", 1, null));
        columns.put("duration", new SortItemInt("duration", true, 0, "INTEGER", 1, null));
        columns.put("modifyTime", new SortItemInt("modifyTime", true, 0, "INTEGER", 1, null));
        columns.put("size", new SortItemInt("size", true, 0, "INTEGER", 1, null));
        columns.put("mimeType", new SortItemInt("mimeType", false, 0, "TEXT", 1, null));
        columns.put("isCollect", new SortItemInt("isCollect", true, 0, "INTEGER", 1, null));
        columns.put("restoreDirName", new SortItemInt("restoreDirName", false, 0, "TEXT", 1, null));
        columns.put("restoreFileName", new SortItemInt("restoreFileName", false, 0, "TEXT", 1, null));
        columns.put("restorePath", new SortItemInt("restorePath", false, 0, "TEXT", 1, null));
        // The last column goes in through putAndIndex rather than put, and the set it returns
        // becomes the indices argument of the expected description; the trailing 0 is passed
        // unchanged.
        HashSet indices = LogFormat.putAndIndex(columns, "parentName", new SortItemInt("parentName", false, 0, "TEXT", 1, null), 0);
        // The CREATE statement declares no foreign keys, so the expected set is empty with
        // capacity 0.
        HashSet foreignKeys = new HashSet<>(0);
        CropChangeListener expected = new CropChangeListener("media_data", columns, indices, foreignKeys);
        // The description of the existing table comes from d_2.B for the same table name, and it
        // is the only input that depends on the database's contents.
        CropChangeListener found = d_2.B(db, "media_data");
        // A single difference in any column, the indices or the foreign keys makes the whole check
        // fail; there is no partial result.
        if (!expected.equals(found)) {
            // The message starts with the table name followed by the entity class name in
            // parentheses, then the expected and found descriptions, so a failure log shows both
            // side by side.
            String message = LogFormat.buildMismatchMessage("media_data(com.brisafen.common.media.data.MediaData).\n Expected:\n", expected, "\n Found:\n", found);
            return new NamedFlag(false, message);
        }
        // A passing check carries a null message, so callers can rely on the message only when the
        // flag is false.
        return new NamedFlag(true, null);
    }

    @Override
    public final void a(QueryDatabase db) {
        switch (schemaIndex) {
            case 0:
                // security_question has three TEXT columns, and only `type` is NOT NULL, because
                // it is the primary key.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `security_question` (`type` TEXT NOT NULL, `input` TEXT, `tip` TEXT, PRIMARY KEY(`type`))");
                // Each branch creates the same room_master_table. The identity row it holds is
                // what ties the file to the string passed to the superclass by the matching
                // constructor.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 together with INSERT OR REPLACE keeps at most one identity row:
                // a second run replaces the row instead of adding another. The string here must
                // equal the first string given to the SecurityQuestionDatabase_Impl constructor.
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '48cf654b9c0cca36f826b2bdecebdf32')");
                break;
            case 1:
                // Index 1 creates watch_layout_rm with a TEXT key and an INTEGER flag; w() case 1
                // expects exactly these two columns.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `watch_layout_rm` (`layoutId` TEXT NOT NULL, `isWatch` INTEGER NOT NULL, PRIMARY KEY(`layoutId`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ea5db29dc164bb3845e2766973b20981')");
                break;
            case 2:
                // app_info holds eight columns, all NOT NULL, including three TEXT record columns;
                // w() case 2 builds a map of capacity 8 that mirrors them.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `app_info` (`id` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `record1` INTEGER NOT NULL, `record2` INTEGER NOT NULL, `record3` INTEGER NOT NULL, `record4` TEXT NOT NULL, `record5` TEXT NOT NULL, `record6` TEXT NOT NULL, PRIMARY KEY(`id`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9cd58e3b43eeef0e8d9587a1d7ae0b71')");
                break;
            case 3:
                // convert_record has a TEXT key and six NOT NULL INTEGER columns, seven columns in
                // all, matching the capacity-7 map in w() case 3.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `convert_record` (`id` TEXT NOT NULL, `convert1` INTEGER NOT NULL, `convert2` INTEGER NOT NULL, `convert3` INTEGER NOT NULL, `convert4` INTEGER NOT NULL, `convert5` INTEGER NOT NULL, `convert6` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f5dc79f8880ba9cc4163955ac151d8dd')");
                break;
            case 4:
                // Index 4 creates folder_data; indices 7 and 9 run the identical statements and
                // write the identical identity string, so all three produce the same schema.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `folder_data` (`folderId` TEXT NOT NULL, `absolutePath` TEXT, `isOwnerRule` INTEGER NOT NULL, `sortRule` INTEGER NOT NULL, `sortDirect` INTEGER NOT NULL, `isBaseDate` INTEGER NOT NULL, `coverImage` TEXT, `isSetTop` INTEGER NOT NULL, `isCreateByOwner` INTEGER NOT NULL, PRIMARY KEY(`folderId`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46f0f042fc020736592d3c2156765827')");
                break;
            case 5:
                // history_search is keyed by the search text itself, so one text value can occupy
                // only one row.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `history_search` (`text` TEXT NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`text`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7429265256bc910816d24644e0219235')");
                break;
            case 6:
                // media_data has 15 columns keyed by `path`; absolutePath, relativePath, mimeType
                // and the three restore columns plus parentName accept NULL, and the other columns
                // are NOT NULL.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `media_data` (`path` TEXT NOT NULL, `absolutePath` TEXT, `relativePath` TEXT, `fileName` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `mimeType` TEXT, `isCollect` INTEGER NOT NULL, `restoreDirName` TEXT, `restoreFileName` TEXT, `restorePath` TEXT, `parentName` TEXT, PRIMARY KEY(`path`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de8b37277abc336b73ee2d3a7e905734')");
                break;
            case 7:
                // Same table and identity string as index 4, so a database built under index 4
                // also passes the index 7 validation.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `folder_data` (`folderId` TEXT NOT NULL, `absolutePath` TEXT, `isOwnerRule` INTEGER NOT NULL, `sortRule` INTEGER NOT NULL, `sortDirect` INTEGER NOT NULL, `isBaseDate` INTEGER NOT NULL, `coverImage` TEXT, `isSetTop` INTEGER NOT NULL, `isCreateByOwner` INTEGER NOT NULL, PRIMARY KEY(`folderId`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46f0f042fc020736592d3c2156765827')");
                break;
            case 8:
                // Same media_data statements as index 6; the identity string equals the first
                // string passed by the SecretOldDataDatabase_Impl constructor.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `media_data` (`path` TEXT NOT NULL, `absolutePath` TEXT, `relativePath` TEXT, `fileName` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `mimeType` TEXT, `isCollect` INTEGER NOT NULL, `restoreDirName` TEXT, `restoreFileName` TEXT, `restorePath` TEXT, `parentName` TEXT, PRIMARY KEY(`path`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de8b37277abc336b73ee2d3a7e905734')");
                break;
            case 9:
                // Third copy of the folder_data branch; a change to that table has to be repeated
                // in cases 4, 7 and 9 here, in c() and in w().
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `folder_data` (`folderId` TEXT NOT NULL, `absolutePath` TEXT, `isOwnerRule` INTEGER NOT NULL, `sortRule` INTEGER NOT NULL, `sortDirect` INTEGER NOT NULL, `isBaseDate` INTEGER NOT NULL, `coverImage` TEXT, `isSetTop` INTEGER NOT NULL, `isCreateByOwner` INTEGER NOT NULL, PRIMARY KEY(`folderId`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '46f0f042fc020736592d3c2156765827')");
                break;
            case 10:
                // watch_filter_rm mirrors watch_layout_rm from index 1 but uses filterId as its
                // key column.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `watch_filter_rm` (`filterId` TEXT NOT NULL, `isWatch` INTEGER NOT NULL, PRIMARY KEY(`filterId`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c454da67cb8acea07293147e4756806')");
                break;
            case 11:
                // Same media_data statements as indices 6 and 8.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `media_data` (`path` TEXT NOT NULL, `absolutePath` TEXT, `relativePath` TEXT, `fileName` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `mimeType` TEXT, `isCollect` INTEGER NOT NULL, `restoreDirName` TEXT, `restoreFileName` TEXT, `restorePath` TEXT, `parentName` TEXT, PRIMARY KEY(`path`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de8b37277abc336b73ee2d3a7e905734')");
                break;
            case 12:
                // Same media_data statements again; w() validates this index through
                // validateMediaData.
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `media_data` (`path` TEXT NOT NULL, `absolutePath` TEXT, `relativePath` TEXT, `fileName` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `mimeType` TEXT, `isCollect` INTEGER NOT NULL, `restoreDirName` TEXT, `restoreFileName` TEXT, `restorePath` TEXT, `parentName` TEXT, PRIMARY KEY(`path`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de8b37277abc336b73ee2d3a7e905734')");
                break;
            // Any index outside 0 to 12, for example 13 or -1, lands here and creates media_data,
            // so a wrong index does not fail at this step.
            default:
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS `media_data` (`path` TEXT NOT NULL, `absolutePath` TEXT, `relativePath` TEXT, `fileName` TEXT NOT NULL, `type` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `mimeType` TEXT, `isCollect` INTEGER NOT NULL, `restoreDirName` TEXT, `restoreFileName` TEXT, `restorePath` TEXT, `parentName` TEXT, PRIMARY KEY(`path`))");
                MediaUtils.executeSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                MediaUtils.executeSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'de8b37277abc336b73ee2d3a7e905734')");
                break;
        }
    }

    @Override
    public final void c(QueryDatabase db) {
        switch (schemaIndex) {
            case 0:
                // Removes the table that case 0 of a() creates.
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `security_question`");
                break;
            case 1:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `watch_layout_rm`");
                break;
            case 2:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `app_info`");
                break;
            case 3:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `convert_record`");
                break;
            case 4:
                // Indices 4, 7 and 9 all drop folder_data, matching the table their a() branches
                // create.
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `folder_data`");
                break;
            case 5:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `history_search`");
                break;
            case 6:
                // Indices 6, 8, 11, 12 and the default all drop media_data.
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `media_data`");
                break;
            case 7:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `folder_data`");
                break;
            case 8:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `media_data`");
                break;
            case 9:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `folder_data`");
                break;
            case 10:
                // Removes watch_filter_rm, the only table created under index 10.
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `watch_filter_rm`");
                break;
            case 11:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `media_data`");
                break;
            case 12:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `media_data`");
                break;
            // Out-of-range indices drop media_data, the same table a() creates for them.
            default:
                MediaUtils.executeSql(db, "DROP TABLE IF EXISTS `media_data`");
                break;
        }
    }

    @Override
    public final void s(QueryDatabase db) {
        switch (schemaIndex) {
            default:
                break;
        }
    }

    @Override
    public final void t(QueryDatabase db) {
        switch (schemaIndex) {
            // Index 0 belongs to SecurityQuestionDatabase_Impl, the same pairing its dedicated
            // constructor sets.
            case 0:
                ((SecurityQuestionDatabase_Impl) database).o(db);
                break;
            // Index 1 belongs to TorriVanRMDatabase_Impl, whose tables are the watch_layout_rm
            // ones created in a().
            case 1:
                ((TorriVanRMDatabase_Impl) database).o(db);
                break;
            case 2:
                ((AppInfoDatabase_Impl) database).o(db);
                break;
            case 3:
                ((ConvertRecordDatabase_Impl) database).o(db);
                break;
            case 4:
                ((FolderDatabase_Impl) database).o(db);
                break;
            case 5:
                ((HistorySearchDatabase_Impl) database).o(db);
                break;
            // Indices 6 and 8 both create media_data but go to different database classes, so the
            // index, not the table, decides the cast.
            case 6:
                ((SecretDataDatabase_Impl) database).o(db);
                break;
            case 7:
                ((SecretFolderDatabase_Impl) database).o(db);
                break;
            case 8:
                ((SecretOldDataDatabase_Impl) database).o(db);
                break;
            case 9:
                ((SecretOldFolderDatabase_Impl) database).o(db);
                break;
            // Index 10 goes to WatchFilterRMDatabase_Impl, matching the index its dedicated
            // constructor stores.
            case 10:
                ((WatchFilterRMDatabase_Impl) database).o(db);
                break;
            case 11:
                ((CollectMediaDatabase_Impl) database).o(db);
                break;
            case 12:
                ((TrashMediaDatabase_Impl) database).o(db);
                break;
            // Any index outside 0 to 12 is cast to TrashOldMediaDatabase_Impl, so an out-of-range
            // index works only when the field holds an object of that class.
            default:
                ((TrashOldMediaDatabase_Impl) database).o(db);
                break;
        }
    }

    @Override
    public final void u(QueryDatabase db) {
        switch (schemaIndex) {
            default:
                break;
        }
    }

    @Override
    public final void v(QueryDatabase db) {
        switch (schemaIndex) {
            case 0:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 1:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 2:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 3:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 4:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 5:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 6:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 7:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 8:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 9:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 10:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 11:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            case 12:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
            default:
                ScoreMediaUtils.dropFtsSyncTriggers(db);
                break;
        }
    }

    @Override
    public final NamedFlag w(QueryDatabase db) {
        switch (schemaIndex) {
            // Each case sits in its own braces so that the local names columns, indices and
            // expected can be declared again in the next case.
            case 0: {
                HashMap<String, SortItemInt> columns = new HashMap<>(3);
                // type is the primary key, so it is the only column here with true and 1; input
                // and tip accept NULL in a() and therefore carry false and 0.
                columns.put("type", new SortItemInt("type", true, 1, "TEXT", 1, null));
                columns.put("input", new SortItemInt("input", false, 0, "TEXT", 1, null));
                // tip is the third and last column; the map capacity of 3 matches the three
                // columns created in a().
                HashSet indices = LogFormat.putAndIndex(columns, "tip", new SortItemInt("tip", false, 0, "TEXT", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("security_question", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "security_question");
                if (!expected.equals(found)) {
                    // A mismatch returns false and ends the method, so no other table is checked
                    // in the same call.
                    String message = LogFormat.buildMismatchMessage("security_question(com.brisafen.user.bean.SecurityQuestion).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            case 1: {
                HashMap<String, SortItemInt> columns = new HashMap<>(2);
                // layoutId is the key column and isWatch is the final NOT NULL INTEGER column
                // added through putAndIndex.
                columns.put("layoutId", new SortItemInt("layoutId", true, 1, "TEXT", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "isWatch", new SortItemInt("isWatch", true, 0, "INTEGER", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("watch_layout_rm", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "watch_layout_rm");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("watch_layout_rm(com.callevex.collage.data.bean.TorriVanRM).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            case 2: {
                HashMap<String, SortItemInt> columns = new HashMap<>(8);
                // id is the only column marked as primary key; all other app_info columns are NOT
                // NULL as well, so each carries true.
                columns.put("id", new SortItemInt("id", true, 1, "TEXT", 1, null));
                columns.put("versionCode", new SortItemInt("versionCode", true, 0, "INTEGER", 1, null));
                columns.put("record1", new SortItemInt("record1", true, 0, "INTEGER", 1, null));
                columns.put("record2", new SortItemInt("record2", true, 0, "INTEGER", 1, null));
                columns.put("record3", new SortItemInt("record3", true, 0, "INTEGER", 1, null));
                // record4 to record6 are compared as TEXT, unlike record1 to record3, which
                // matches their declarations in a().
                columns.put("record4", new SortItemInt("record4", true, 0, "TEXT", 1, null));
                columns.put("record5", new SortItemInt("record5", true, 0, "TEXT", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "record6", new SortItemInt("record6", true, 0, "TEXT", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("app_info", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "app_info");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("app_info(com.brisafen.common.firebase.app.AppInfo).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            case 3: {
                HashMap<String, SortItemInt> columns = new HashMap<>(7);
                // Seven columns in total: the TEXT key plus convert1 to convert6, all with true
                // because a() declares every one NOT NULL.
                columns.put("id", new SortItemInt("id", true, 1, "TEXT", 1, null));
                columns.put("convert1", new SortItemInt("convert1", true, 0, "INTEGER", 1, null));
                columns.put("convert2", new SortItemInt("convert2", true, 0, "INTEGER", 1, null));
                columns.put("convert3", new SortItemInt("convert3", true, 0, "INTEGER", 1, null));
                columns.put("convert4", new SortItemInt("convert4", true, 0, "INTEGER", 1, null));
                columns.put("convert5", new SortItemInt("convert5", true, 0, "INTEGER", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "convert6", new SortItemInt("convert6", true, 0, "INTEGER", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("convert_record", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "convert_record");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("convert_record(com.brisafen.common.firebase.convert.ConvertRecord).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            case 4: {
                HashMap<String, SortItemInt> columns = new HashMap<>(9);
                // folderId is the key; absolutePath and coverImage are the only nullable
                // folder_data columns, so they alone carry false.
                columns.put("folderId", new SortItemInt("folderId", true, 1, "TEXT", 1, null));
                columns.put("absolutePath", new SortItemInt("absolutePath", false, 0, "TEXT", 1, null));
                columns.put("isOwnerRule", new SortItemInt("isOwnerRule", true, 0, "INTEGER", 1, null));
                columns.put("sortRule", new SortItemInt("sortRule", true, 0, "INTEGER", 1, null));
                columns.put("sortDirect", new SortItemInt("sortDirect", true, 0, "INTEGER", 1, null));
                columns.put("isBaseDate", new SortItemInt("isBaseDate", true, 0, "INTEGER", 1, null));
                columns.put("coverImage", new SortItemInt("coverImage", false, 0, "TEXT", 1, null));
                columns.put("isSetTop", new SortItemInt("isSetTop", true, 0, "INTEGER", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "isCreateByOwner", new SortItemInt("isCreateByOwner", true, 0, "INTEGER", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("folder_data", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "folder_data");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("folder_data(com.brisafen.common.media.data.FolderData).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            case 5: {
                HashMap<String, SortItemInt> columns = new HashMap<>(2);
                // The search text is both the key and NOT NULL, so it gets true and 1, while
                // updateTime gets true and 0.
                columns.put("text", new SortItemInt("text", true, 1, "TEXT", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "updateTime", new SortItemInt("updateTime", true, 0, "INTEGER", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("history_search", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "history_search");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("history_search(com.brisafen.home.ui.recommend.search.database.HistorySearch).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            // Same media_data expectation as validateMediaData, written out inline for this index.
            case 6: {
                HashMap<String, SortItemInt> columns = new HashMap<>(15);
                columns.put("path", new SortItemInt("path", true, 1, "TEXT", 1, null));
                columns.put("absolutePath", new SortItemInt("absolutePath", false, 0, "TEXT", 1, null));
                columns.put("relativePath", new SortItemInt("relativePath", false, 0, "TEXT", 1, null));
                columns.put("fileName", new SortItemInt("fileName", true, 0, "TEXT", 1, null));
                columns.put("type", new SortItemInt("type", true, 0, "INTEGER", 1, null));
                columns.put("createTime", new SortItemInt("createTime", true, 0, "INTEGER", 1, null));
                columns.put("duration", new SortItemInt("duration", true, 0, "INTEGER", 1, null));
                columns.put("modifyTime", new SortItemInt("modifyTime", true, 0, "INTEGER", 1, null));
                columns.put("size", new SortItemInt("size", true, 0, "INTEGER", 1, null));
                columns.put("mimeType", new SortItemInt("mimeType", false, 0, "TEXT", 1, null));
                columns.put("isCollect", new SortItemInt("isCollect", true, 0, "INTEGER", 1, null));
                columns.put("restoreDirName", new SortItemInt("restoreDirName", false, 0, "TEXT", 1, null));
                columns.put("restoreFileName", new SortItemInt("restoreFileName", false, 0, "TEXT", 1, null));
                columns.put("restorePath", new SortItemInt("restorePath", false, 0, "TEXT", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "parentName", new SortItemInt("parentName", false, 0, "TEXT", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("media_data", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "media_data");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("media_data(com.brisafen.common.media.data.MediaData).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            // Identical to case 4, so both indices accept the same folder_data layout and report
            // the same entity name on failure.
            case 7: {
                HashMap<String, SortItemInt> columns = new HashMap<>(9);
                columns.put("folderId", new SortItemInt("folderId", true, 1, "TEXT", 1, null));
                columns.put("absolutePath", new SortItemInt("absolutePath", false, 0, "TEXT", 1, null));
                columns.put("isOwnerRule", new SortItemInt("isOwnerRule", true, 0, "INTEGER", 1, null));
                columns.put("sortRule", new SortItemInt("sortRule", true, 0, "INTEGER", 1, null));
                columns.put("sortDirect", new SortItemInt("sortDirect", true, 0, "INTEGER", 1, null));
                columns.put("isBaseDate", new SortItemInt("isBaseDate", true, 0, "INTEGER", 1, null));
                columns.put("coverImage", new SortItemInt("coverImage", false, 0, "TEXT", 1, null));
                columns.put("isSetTop", new SortItemInt("isSetTop", true, 0, "INTEGER", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "isCreateByOwner", new SortItemInt("isCreateByOwner", true, 0, "INTEGER", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("folder_data", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "folder_data");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("folder_data(com.brisafen.common.media.data.FolderData).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            // Same media_data checks as case 6; only t() and the constructors tell indices 6 and 8
            // apart.
            case 8: {
                HashMap<String, SortItemInt> columns = new HashMap<>(15);
                columns.put("path", new SortItemInt("path", true, 1, "TEXT", 1, null));
                columns.put("absolutePath", new SortItemInt("absolutePath", false, 0, "TEXT", 1, null));
                columns.put("relativePath", new SortItemInt("relativePath", false, 0, "TEXT", 1, null));
                columns.put("fileName", new SortItemInt("fileName", true, 0, "TEXT", 1, null));
                columns.put("type", new SortItemInt("type", true, 0, "INTEGER", 1, null));
                columns.put("createTime", new SortItemInt("createTime", true, 0, "INTEGER", 1, null));
                columns.put("duration", new SortItemInt("duration", true, 0, "INTEGER", 1, null));
                columns.put("modifyTime", new SortItemInt("modifyTime", true, 0, "INTEGER", 1, null));
                columns.put("size", new SortItemInt("size", true, 0, "INTEGER", 1, null));
                columns.put("mimeType", new SortItemInt("mimeType", false, 0, "TEXT", 1, null));
                columns.put("isCollect", new SortItemInt("isCollect", true, 0, "INTEGER", 1, null));
                columns.put("restoreDirName", new SortItemInt("restoreDirName", false, 0, "TEXT", 1, null));
                columns.put("restoreFileName", new SortItemInt("restoreFileName", false, 0, "TEXT", 1, null));
                columns.put("restorePath", new SortItemInt("restorePath", false, 0, "TEXT", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "parentName", new SortItemInt("parentName", false, 0, "TEXT", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("media_data", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "media_data");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("media_data(com.brisafen.common.media.data.MediaData).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            // Third copy of the folder_data checks, kept in step with the folder_data statements
            // in a().
            case 9: {
                HashMap<String, SortItemInt> columns = new HashMap<>(9);
                columns.put("folderId", new SortItemInt("folderId", true, 1, "TEXT", 1, null));
                columns.put("absolutePath", new SortItemInt("absolutePath", false, 0, "TEXT", 1, null));
                columns.put("isOwnerRule", new SortItemInt("isOwnerRule", true, 0, "INTEGER", 1, null));
                columns.put("sortRule", new SortItemInt("sortRule", true, 0, "INTEGER", 1, null));
                columns.put("sortDirect", new SortItemInt("sortDirect", true, 0, "INTEGER", 1, null));
                columns.put("isBaseDate", new SortItemInt("isBaseDate", true, 0, "INTEGER", 1, null));
                columns.put("coverImage", new SortItemInt("coverImage", false, 0, "TEXT", 1, null));
                columns.put("isSetTop", new SortItemInt("isSetTop", true, 0, "INTEGER", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "isCreateByOwner", new SortItemInt("isCreateByOwner", true, 0, "INTEGER", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("folder_data", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "folder_data");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("folder_data(com.brisafen.common.media.data.FolderData).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            case 10: {
                HashMap<String, SortItemInt> columns = new HashMap<>(2);
                // filterId is the primary key, so it carries 1; isWatch is added last and is NOT
                // NULL INTEGER.
                columns.put("filterId", new SortItemInt("filterId", true, 1, "TEXT", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "isWatch", new SortItemInt("isWatch", true, 0, "INTEGER", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("watch_filter_rm", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "watch_filter_rm");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("watch_filter_rm(com.brinelin.image.filter.database.WatchFilterRM).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            case 11: {
                HashMap<String, SortItemInt> columns = new HashMap<>(15);
                // Same 15 media_data columns as the other media_data indices.
                columns.put("path", new SortItemInt("path", true, 1, "TEXT", 1, null));
                columns.put("absolutePath", new SortItemInt("absolutePath", false, 0, "TEXT", 1, null));
                columns.put("relativePath", new SortItemInt("relativePath", false, 0, "TEXT", 1, null));
                columns.put("fileName", new SortItemInt("fileName", true, 0, "TEXT", 1, null));
                columns.put("type", new SortItemInt("type", true, 0, "INTEGER", 1, null));
                columns.put("createTime", new SortItemInt("createTime", true, 0, "INTEGER", 1, null));
                columns.put("duration", new SortItemInt("duration", true, 0, "INTEGER", 1, null));
                columns.put("modifyTime", new SortItemInt("modifyTime", true, 0, "INTEGER", 1, null));
                columns.put("size", new SortItemInt("size", true, 0, "INTEGER", 1, null));
                columns.put("mimeType", new SortItemInt("mimeType", false, 0, "TEXT", 1, null));
                columns.put("isCollect", new SortItemInt("isCollect", true, 0, "INTEGER", 1, null));
                columns.put("restoreDirName", new SortItemInt("restoreDirName", false, 0, "TEXT", 1, null));
                columns.put("restoreFileName", new SortItemInt("restoreFileName", false, 0, "TEXT", 1, null));
                columns.put("restorePath", new SortItemInt("restorePath", false, 0, "TEXT", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "parentName", new SortItemInt("parentName", false, 0, "TEXT", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("media_data", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "media_data");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("media_data(com.brisafen.common.media.data.MediaData).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
            // The same media_data expectation is reached through validateMediaData instead of
            // inline code; the returned flag and message are identical.
            case 12:
                return validateMediaData(db);
            // Out-of-range indices validate media_data, consistent with the table the default
            // branches of a() and c() handle.
            default: {
                HashMap<String, SortItemInt> columns = new HashMap<>(15);
                columns.put("path", new SortItemInt("path", true, 1, "TEXT", 1, null));
                columns.put("absolutePath", new SortItemInt("absolutePath", false, 0, "TEXT", 1, null));
                columns.put("relativePath", new SortItemInt("relativePath", false, 0, "TEXT", 1, null));
                columns.put("fileName", new SortItemInt("fileName", true, 0, "TEXT", 1, null));
                columns.put("type", new SortItemInt("type", true, 0, "INTEGER", 1, null));
                columns.put("createTime", new SortItemInt("createTime", true, 0, "INTEGER", 1, null));
                columns.put("duration", new SortItemInt("duration", true, 0, "INTEGER", 1, null));
                columns.put("modifyTime", new SortItemInt("modifyTime", true, 0, "INTEGER", 1, null));
                columns.put("size", new SortItemInt("size", true, 0, "INTEGER", 1, null));
                columns.put("mimeType", new SortItemInt("mimeType", false, 0, "TEXT", 1, null));
                columns.put("isCollect", new SortItemInt("isCollect", true, 0, "INTEGER", 1, null));
                columns.put("restoreDirName", new SortItemInt("restoreDirName", false, 0, "TEXT", 1, null));
                columns.put("restoreFileName", new SortItemInt("restoreFileName", false, 0, "TEXT", 1, null));
                columns.put("restorePath", new SortItemInt("restorePath", false, 0, "TEXT", 1, null));
                HashSet indices = LogFormat.putAndIndex(columns, "parentName", new SortItemInt("parentName", false, 0, "TEXT", 1, null), 0);
                HashSet foreignKeys = new HashSet<>(0);
                CropChangeListener expected = new CropChangeListener("media_data", columns, indices, foreignKeys);
                CropChangeListener found = d_2.B(db, "media_data");
                if (!expected.equals(found)) {
                    String message = LogFormat.buildMismatchMessage("media_data(com.brisafen.common.media.data.MediaData).\n Expected:\n", expected, "\n Found:\n", found);
                    return new NamedFlag(false, message);
                }
                return new NamedFlag(true, null);
            }
        }
    }

    // The extra parameter only selects this overload, which registers schema version 4.
    public DatabaseSchemaDelegate(z_2 database, int schemaIndex, byte overloadMarker) {
        // Passes 4 as the integer superclass argument, while the boolean overload below passes 1
        // with the same two strings. The first string is the one a() writes for the media_data
        // indices.
        super(4, "de8b37277abc336b73ee2d3a7e905734", "d074e06a0c937b7a09fce0a77430ccea");
        this.schemaIndex = schemaIndex;
        this.database = database;
    }

    // The extra parameter only selects this overload.
    public DatabaseSchemaDelegate(z_2 database, int schemaIndex, boolean overloadFlag) {
        // Same strings as the byte overload, but passes 1 as the integer superclass argument; the
        // parameter type alone decides which of the two a call site gets.
        super(1, "de8b37277abc336b73ee2d3a7e905734", "d074e06a0c937b7a09fce0a77430ccea");
        this.schemaIndex = schemaIndex;
        this.database = database;
    }

    /**
     * Fixes the index at 10, so a() creates watch_filter_rm and t() casts the field back to
     * WatchFilterRMDatabase_Impl. The first string equals the identity string written by case 10
     * of a().
     */
    public DatabaseSchemaDelegate(WatchFilterRMDatabase_Impl impl) {
        super(1, "4c454da67cb8acea07293147e4756806", "2b7f151032dba2aa1a4ac4ce7e60abd3");
        this.schemaIndex = 10;
        this.database = impl;
    }

    /**
     * Index 2 selects app_info; the first string equals the one case 2 of a() writes into
     * room_master_table.
     */
    public DatabaseSchemaDelegate(AppInfoDatabase_Impl impl) {
        super(1, "9cd58e3b43eeef0e8d9587a1d7ae0b71", "fad8bb59c0a596e94fc88443d18dd51a");
        this.schemaIndex = 2;
        this.database = impl;
    }

    /**
     * Index 3 selects convert_record, and its first string matches case 3 of a().
     */
    public DatabaseSchemaDelegate(ConvertRecordDatabase_Impl impl) {
        super(1, "f5dc79f8880ba9cc4163955ac151d8dd", "a6a71d3ddf88907ec809c802e1738317");
        this.schemaIndex = 3;
        this.database = impl;
    }

    /**
     * Index 5 selects history_search; t() casts the stored object back to
     * HistorySearchDatabase_Impl for this index.
     */
    public DatabaseSchemaDelegate(HistorySearchDatabase_Impl impl) {
        super(1, "7429265256bc910816d24644e0219235", "d017d854ad2ccfe8dc429ffa6641cd62");
        this.schemaIndex = 5;
        this.database = impl;
    }

    /**
     * Passes 5 as the integer superclass argument, the only constructor here to use that value,
     * and fixes index 8 so the media_data branches apply. Its first string matches the identity
     * string that case 8 of a() writes.
     */
    public DatabaseSchemaDelegate(SecretOldDataDatabase_Impl impl) {
        super(5, "de8b37277abc336b73ee2d3a7e905734", "d074e06a0c937b7a09fce0a77430ccea");
        this.schemaIndex = 8;
        this.database = impl;
    }

    /**
     * Index 0 selects security_question; a() writes the same string that this constructor passes
     * first.
     */
    public DatabaseSchemaDelegate(SecurityQuestionDatabase_Impl impl) {
        super(1, "48cf654b9c0cca36f826b2bdecebdf32", "093af2980e2762c4c35fb364cac9ac50");
        this.schemaIndex = 0;
        this.database = impl;
    }

    /**
     * Index 1 selects watch_layout_rm, and t() casts the stored object to TorriVanRMDatabase_Impl
     * for this index.
     */
    public DatabaseSchemaDelegate(TorriVanRMDatabase_Impl impl) {
        super(1, "ea5db29dc164bb3845e2766973b20981", "73157c5ba05fb59810b6861ef7647669");
        this.schemaIndex = 1;
        this.database = impl;
    }
}
