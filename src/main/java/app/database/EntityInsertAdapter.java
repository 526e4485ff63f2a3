/*
 * Writes one row per entity into one of seven tables using INSERT OR REPLACE, with the table
 * chosen by a fixed tableIndex. B() gives the statement text, and h() casts the entity to that
 * table's type and binds every column by position in the same order as B()'s column list. insert,
 * insertAll and bind compile the statement, bind it, execute it and close it. Under SQLite's
 * REPLACE rule, a row that clashes on a primary or unique key is deleted before the new one is
 * inserted, so rewriting an existing entity overwrites it instead of failing. The two switches
 * must map every index to the same table and column order.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;
import sql.QueryDatabase;
import com.brinelin.image.filter.database.WatchFilterRM;
import com.brisafen.common.firebase.app.AppInfo;
import com.brisafen.common.firebase.convert.ConvertRecord;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.home.ui.recommend.search.database.HistorySearch;
import com.brisafen.user.bean.SecurityQuestion;
import com.callevex.collage.data.bean.TorriVanRM;

public final class EntityInsertAdapter {
    // selects which entity table this adapter writes to
    public final int tableIndex;

    public EntityInsertAdapter(int i2) {
        this.tableIndex = i2;
    }

    /**
     * The number of placeholders equals the number of columns for each table: 3, 2, 8, 7, 9, 2, 2
     * and 15 for the tables in index order. h() must bind positions 1 through that count for the
     * same index.
     */
    public String B() {
        switch (this.tableIndex) {
            case 0:
                // Three columns, filled by h() at positions 1 to 3 in the order type, input, tip.
                return "INSERT OR REPLACE INTO `security_question` (`type`,`input`,`tip`) VALUES (?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `watch_layout_rm` (`layoutId`,`isWatch`) VALUES (?,?)";
            case 2:
                // Eight columns: an id string, versionCode and record1 to record3 bound as
                // numbers, then record4 to record6 as strings.
                return "INSERT OR REPLACE INTO `app_info` (`id`,`versionCode`,`record1`,`record2`,`record3`,`record4`,`record5`,`record6`) VALUES (?,?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `convert_record` (`id`,`convert1`,`convert2`,`convert3`,`convert4`,`convert5`,`convert6`) VALUES (?,?,?,?,?,?,?)";
            case 4:
                // Indices 4, 8 and 9 return identical text, and their h() branches are identical
                // as well.
                return "INSERT OR REPLACE INTO `folder_data` (`folderId`,`absolutePath`,`isOwnerRule`,`sortRule`,`sortDirect`,`isBaseDate`,`coverImage`,`isSetTop`,`isCreateByOwner`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 5:
                // Two columns: the search text at position 1 and updateTime at position 2.
                return "INSERT OR REPLACE INTO `history_search` (`text`,`updateTime`) VALUES (?,?)";
            case 6:
                // Fifteen columns shared by indices 6, 7, 11, 12 and the default. Adding or
                // reordering a media_data column means editing all five strings here and all five
                // MediaData branches in h().
                return "INSERT OR REPLACE INTO `media_data` (`path`,`absolutePath`,`relativePath`,`fileName`,`type`,`createTime`,`duration`,`modifyTime`,`size`,`mimeType`,`isCollect`,`restoreDirName`,`restoreFileName`,`restorePath`,`parentName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `media_data` (`path`,`absolutePath`,`relativePath`,`fileName`,`type`,`createTime`,`duration`,`modifyTime`,`size`,`mimeType`,`isCollect`,`restoreDirName`,`restoreFileName`,`restorePath`,`parentName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `folder_data` (`folderId`,`absolutePath`,`isOwnerRule`,`sortRule`,`sortDirect`,`isBaseDate`,`coverImage`,`isSetTop`,`isCreateByOwner`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `folder_data` (`folderId`,`absolutePath`,`isOwnerRule`,`sortRule`,`sortDirect`,`isBaseDate`,`coverImage`,`isSetTop`,`isCreateByOwner`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 10:
                // Has the same shape as watch_layout_rm: an id string plus a watch flag stored as
                // 1 or 0.
                return "INSERT OR REPLACE INTO `watch_filter_rm` (`filterId`,`isWatch`) VALUES (?,?)";
            case 11:
                return "INSERT OR REPLACE INTO `media_data` (`path`,`absolutePath`,`relativePath`,`fileName`,`type`,`createTime`,`duration`,`modifyTime`,`size`,`mimeType`,`isCollect`,`restoreDirName`,`restoreFileName`,`restorePath`,`parentName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `media_data` (`path`,`absolutePath`,`relativePath`,`fileName`,`type`,`createTime`,`duration`,`modifyTime`,`size`,`mimeType`,`isCollect`,`restoreDirName`,`restoreFileName`,`restorePath`,`parentName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Every index above 12, and any negative index, writes to media_data.
            default:
                return "INSERT OR REPLACE INTO `media_data` (`path`,`absolutePath`,`relativePath`,`fileName`,`type`,`createTime`,`duration`,`modifyTime`,`size`,`mimeType`,`isCollect`,`restoreDirName`,`restoreFileName`,`restorePath`,`parentName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Binds each column by its 1-based position. Nullable strings are bound with bindNull when
     * they are null. Booleans are stored as 1L or 0L, and numeric getters are passed to bindLong.
     * An entity of the wrong type throws ClassCastException before any binding, and a null entity
     * passes the cast and then throws NullPointerException at its first getter.
     */
    public void h(SupportSQLiteStatement rowCursor, Object obj) {
        switch (this.tableIndex) {
            case 0:
                SecurityQuestion securityQuestion = (SecurityQuestion) obj;
                // A null string takes bindNull instead of bindString, because Android's SQLite
                // binding rejects a null argument to bindString.
                if (securityQuestion.getType() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, securityQuestion.getType());
                }
                if (securityQuestion.getInput() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, securityQuestion.getInput());
                }
                // Each final column ends its case with return in both branches; that return takes
                // the place of break, so control never falls into the next case.
                if (securityQuestion.getTip() == null) {
                    rowCursor.bindNull(3);
                    return;
                } else {
                    rowCursor.bindString(3, securityQuestion.getTip());
                    return;
                }
            case 1:
                // Two positions: the layout id, which may be null, and the watch flag. For
                // example, isWatch() true binds 1L at position 2.
                TorriVanRM torriVanRM = (TorriVanRM) obj;
                if (torriVanRM.getLayoutId() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, torriVanRM.getLayoutId());
                }
                rowCursor.bindLong(2, torriVanRM.isWatch() ? 1L : 0L);
                return;
            case 2:
                // Position 1 is the id, which may be null. Positions 2 to 5 are numeric and are
                // bound without a null check, and positions 6 to 8 are nullable strings.
                AppInfo appInfo = (AppInfo) obj;
                if (appInfo.getId() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, appInfo.getId());
                }
                rowCursor.bindLong(2, appInfo.getVersionCode());
                rowCursor.bindLong(3, appInfo.getRecord1());
                rowCursor.bindLong(4, appInfo.getRecord2());
                rowCursor.bindLong(5, appInfo.getRecord3());
                if (appInfo.getRecord4() == null) {
                    rowCursor.bindNull(6);
                } else {
                    rowCursor.bindString(6, appInfo.getRecord4());
                }
                if (appInfo.getRecord5() == null) {
                    rowCursor.bindNull(7);
                } else {
                    rowCursor.bindString(7, appInfo.getRecord5());
                }
                if (appInfo.getRecord6() == null) {
                    rowCursor.bindNull(8);
                    return;
                } else {
                    rowCursor.bindString(8, appInfo.getRecord6());
                    return;
                }
            case 3:
                // Only the id is checked for null; the six convert values are bound directly at
                // positions 2 to 7 in the same order as B()'s column list.
                ConvertRecord convertRecord = (ConvertRecord) obj;
                if (convertRecord.getId() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, convertRecord.getId());
                }
                rowCursor.bindLong(2, convertRecord.getConvert1());
                rowCursor.bindLong(3, convertRecord.getConvert2());
                rowCursor.bindLong(4, convertRecord.getConvert3());
                rowCursor.bindLong(5, convertRecord.getConvert4());
                rowCursor.bindLong(6, convertRecord.getConvert5());
                rowCursor.bindLong(7, convertRecord.getConvert6());
                return;
            case 4:
                // The nine positions follow B()'s folder_data column order. The four flags at
                // positions 3, 6, 8 and 9 are stored as 1 or 0, and sortRule and sortDirect are
                // stored as numbers.
                FolderData file = (FolderData) obj;
                if (file.getFolderId() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, file.getFolderId());
                }
                if (file.getAbsolutePath() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, file.getAbsolutePath());
                }
                // For example, isOwnerRule true and isBaseDate false bind 1L at position 3 and 0L
                // at position 6.
                rowCursor.bindLong(3, file.isOwnerRule() ? 1L : 0L);
                rowCursor.bindLong(4, file.getSortRule());
                rowCursor.bindLong(5, file.getSortDirect());
                rowCursor.bindLong(6, file.isBaseDate() ? 1L : 0L);
                // The cover image is optional, so a folder without one stores NULL at position 7.
                if (file.getCoverImage() == null) {
                    rowCursor.bindNull(7);
                } else {
                    rowCursor.bindString(7, file.getCoverImage());
                }
                rowCursor.bindLong(8, file.isSetTop() ? 1L : 0L);
                rowCursor.bindLong(9, file.isCreateByOwner() ? 1L : 0L);
                return;
            case 5:
                // The text may be null and binds NULL; updateTime is always bound as a number at
                // position 2.
                HistorySearch historySearch = (HistorySearch) obj;
                if (historySearch.getText() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, historySearch.getText());
                }
                rowCursor.bindLong(2, historySearch.getUpdateTime());
                return;
            case 6:
                // The string columns at positions 1 to 4, 10 and 12 to 15 may each be NULL.
                // Positions 5 to 9 hold numbers, and position 11 holds the collect flag.
                MediaData mediaData = (MediaData) obj;
                if (mediaData.getPath() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, mediaData.getPath());
                }
                if (mediaData.getAbsolutePath() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, mediaData.getAbsolutePath());
                }
                if (mediaData.getRelativePath() == null) {
                    rowCursor.bindNull(3);
                } else {
                    rowCursor.bindString(3, mediaData.getRelativePath());
                }
                if (mediaData.getFileName() == null) {
                    rowCursor.bindNull(4);
                } else {
                    rowCursor.bindString(4, mediaData.getFileName());
                }
                // type, createTime, duration, modifyTime and size are bound as longs at positions
                // 5 to 9, the same order as their columns in B().
                rowCursor.bindLong(5, mediaData.getType());
                rowCursor.bindLong(6, mediaData.getCreateTime());
                rowCursor.bindLong(7, mediaData.getDuration());
                rowCursor.bindLong(8, mediaData.getModifyTime());
                rowCursor.bindLong(9, mediaData.getSize());
                if (mediaData.getMimeType() == null) {
                    rowCursor.bindNull(10);
                } else {
                    rowCursor.bindString(10, mediaData.getMimeType());
                }
                // The collect flag is stored as 1 or 0 between mimeType and the three restore
                // columns.
                rowCursor.bindLong(11, mediaData.isCollect() ? 1L : 0L);
                if (mediaData.getRestoreDirName() == null) {
                    rowCursor.bindNull(12);
                } else {
                    rowCursor.bindString(12, mediaData.getRestoreDirName());
                }
                if (mediaData.getRestoreFileName() == null) {
                    rowCursor.bindNull(13);
                } else {
                    rowCursor.bindString(13, mediaData.getRestoreFileName());
                }
                if (mediaData.getRestorePath() == null) {
                    rowCursor.bindNull(14);
                } else {
                    rowCursor.bindString(14, mediaData.getRestorePath());
                }
                // parentName fills the fifteenth and last placeholder, so every position in the
                // media_data statement is bound before it runs.
                if (mediaData.getParentName() == null) {
                    rowCursor.bindNull(15);
                    return;
                } else {
                    rowCursor.bindString(15, mediaData.getParentName());
                    return;
                }
            case 7:
                // Identical to index 6, and both write to the same media_data statement text.
                MediaData mediaData2 = (MediaData) obj;
                if (mediaData2.getPath() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, mediaData2.getPath());
                }
                if (mediaData2.getAbsolutePath() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, mediaData2.getAbsolutePath());
                }
                if (mediaData2.getRelativePath() == null) {
                    rowCursor.bindNull(3);
                } else {
                    rowCursor.bindString(3, mediaData2.getRelativePath());
                }
                if (mediaData2.getFileName() == null) {
                    rowCursor.bindNull(4);
                } else {
                    rowCursor.bindString(4, mediaData2.getFileName());
                }
                rowCursor.bindLong(5, mediaData2.getType());
                rowCursor.bindLong(6, mediaData2.getCreateTime());
                rowCursor.bindLong(7, mediaData2.getDuration());
                rowCursor.bindLong(8, mediaData2.getModifyTime());
                rowCursor.bindLong(9, mediaData2.getSize());
                if (mediaData2.getMimeType() == null) {
                    rowCursor.bindNull(10);
                } else {
                    rowCursor.bindString(10, mediaData2.getMimeType());
                }
                rowCursor.bindLong(11, mediaData2.isCollect() ? 1L : 0L);
                if (mediaData2.getRestoreDirName() == null) {
                    rowCursor.bindNull(12);
                } else {
                    rowCursor.bindString(12, mediaData2.getRestoreDirName());
                }
                if (mediaData2.getRestoreFileName() == null) {
                    rowCursor.bindNull(13);
                } else {
                    rowCursor.bindString(13, mediaData2.getRestoreFileName());
                }
                if (mediaData2.getRestorePath() == null) {
                    rowCursor.bindNull(14);
                } else {
                    rowCursor.bindString(14, mediaData2.getRestorePath());
                }
                if (mediaData2.getParentName() == null) {
                    rowCursor.bindNull(15);
                    return;
                } else {
                    rowCursor.bindString(15, mediaData2.getParentName());
                    return;
                }
            case 8:
                // Identical to index 4, matching the folder_data text B() returns for index 8.
                FolderData file2 = (FolderData) obj;
                if (file2.getFolderId() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, file2.getFolderId());
                }
                if (file2.getAbsolutePath() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, file2.getAbsolutePath());
                }
                rowCursor.bindLong(3, file2.isOwnerRule() ? 1L : 0L);
                rowCursor.bindLong(4, file2.getSortRule());
                rowCursor.bindLong(5, file2.getSortDirect());
                rowCursor.bindLong(6, file2.isBaseDate() ? 1L : 0L);
                if (file2.getCoverImage() == null) {
                    rowCursor.bindNull(7);
                } else {
                    rowCursor.bindString(7, file2.getCoverImage());
                }
                rowCursor.bindLong(8, file2.isSetTop() ? 1L : 0L);
                rowCursor.bindLong(9, file2.isCreateByOwner() ? 1L : 0L);
                return;
            case 9:
                // Identical to indices 4 and 8, which also bind folder_data.
                FolderData file3 = (FolderData) obj;
                if (file3.getFolderId() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, file3.getFolderId());
                }
                if (file3.getAbsolutePath() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, file3.getAbsolutePath());
                }
                rowCursor.bindLong(3, file3.isOwnerRule() ? 1L : 0L);
                rowCursor.bindLong(4, file3.getSortRule());
                rowCursor.bindLong(5, file3.getSortDirect());
                rowCursor.bindLong(6, file3.isBaseDate() ? 1L : 0L);
                if (file3.getCoverImage() == null) {
                    rowCursor.bindNull(7);
                } else {
                    rowCursor.bindString(7, file3.getCoverImage());
                }
                rowCursor.bindLong(8, file3.isSetTop() ? 1L : 0L);
                rowCursor.bindLong(9, file3.isCreateByOwner() ? 1L : 0L);
                return;
            case 10:
                // The filter id may be null; the watch flag always becomes 1L or 0L at position 2.
                WatchFilterRM watchFilterRM = (WatchFilterRM) obj;
                if (watchFilterRM.getFilterId() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, watchFilterRM.getFilterId());
                }
                rowCursor.bindLong(2, watchFilterRM.isWatch() ? 1L : 0L);
                return;
            case 11:
                // Identical to index 6, and it writes to the same media_data text.
                MediaData mediaData3 = (MediaData) obj;
                if (mediaData3.getPath() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, mediaData3.getPath());
                }
                if (mediaData3.getAbsolutePath() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, mediaData3.getAbsolutePath());
                }
                if (mediaData3.getRelativePath() == null) {
                    rowCursor.bindNull(3);
                } else {
                    rowCursor.bindString(3, mediaData3.getRelativePath());
                }
                if (mediaData3.getFileName() == null) {
                    rowCursor.bindNull(4);
                } else {
                    rowCursor.bindString(4, mediaData3.getFileName());
                }
                rowCursor.bindLong(5, mediaData3.getType());
                rowCursor.bindLong(6, mediaData3.getCreateTime());
                rowCursor.bindLong(7, mediaData3.getDuration());
                rowCursor.bindLong(8, mediaData3.getModifyTime());
                rowCursor.bindLong(9, mediaData3.getSize());
                if (mediaData3.getMimeType() == null) {
                    rowCursor.bindNull(10);
                } else {
                    rowCursor.bindString(10, mediaData3.getMimeType());
                }
                rowCursor.bindLong(11, mediaData3.isCollect() ? 1L : 0L);
                if (mediaData3.getRestoreDirName() == null) {
                    rowCursor.bindNull(12);
                } else {
                    rowCursor.bindString(12, mediaData3.getRestoreDirName());
                }
                if (mediaData3.getRestoreFileName() == null) {
                    rowCursor.bindNull(13);
                } else {
                    rowCursor.bindString(13, mediaData3.getRestoreFileName());
                }
                if (mediaData3.getRestorePath() == null) {
                    rowCursor.bindNull(14);
                } else {
                    rowCursor.bindString(14, mediaData3.getRestorePath());
                }
                if (mediaData3.getParentName() == null) {
                    rowCursor.bindNull(15);
                    return;
                } else {
                    rowCursor.bindString(15, mediaData3.getParentName());
                    return;
                }
            case 12:
                // Identical to index 6, and it writes to the same media_data text.
                MediaData mediaData4 = (MediaData) obj;
                if (mediaData4.getPath() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, mediaData4.getPath());
                }
                if (mediaData4.getAbsolutePath() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, mediaData4.getAbsolutePath());
                }
                if (mediaData4.getRelativePath() == null) {
                    rowCursor.bindNull(3);
                } else {
                    rowCursor.bindString(3, mediaData4.getRelativePath());
                }
                if (mediaData4.getFileName() == null) {
                    rowCursor.bindNull(4);
                } else {
                    rowCursor.bindString(4, mediaData4.getFileName());
                }
                rowCursor.bindLong(5, mediaData4.getType());
                rowCursor.bindLong(6, mediaData4.getCreateTime());
                rowCursor.bindLong(7, mediaData4.getDuration());
                rowCursor.bindLong(8, mediaData4.getModifyTime());
                rowCursor.bindLong(9, mediaData4.getSize());
                if (mediaData4.getMimeType() == null) {
                    rowCursor.bindNull(10);
                } else {
                    rowCursor.bindString(10, mediaData4.getMimeType());
                }
                rowCursor.bindLong(11, mediaData4.isCollect() ? 1L : 0L);
                if (mediaData4.getRestoreDirName() == null) {
                    rowCursor.bindNull(12);
                } else {
                    rowCursor.bindString(12, mediaData4.getRestoreDirName());
                }
                if (mediaData4.getRestoreFileName() == null) {
                    rowCursor.bindNull(13);
                } else {
                    rowCursor.bindString(13, mediaData4.getRestoreFileName());
                }
                if (mediaData4.getRestorePath() == null) {
                    rowCursor.bindNull(14);
                } else {
                    rowCursor.bindString(14, mediaData4.getRestorePath());
                }
                if (mediaData4.getParentName() == null) {
                    rowCursor.bindNull(15);
                    return;
                } else {
                    rowCursor.bindString(15, mediaData4.getParentName());
                    return;
                }
            default:
                // Covers every index above 12 and every negative index as MediaData, in step with
                // B()'s default.
                MediaData mediaData5 = (MediaData) obj;
                if (mediaData5.getPath() == null) {
                    rowCursor.bindNull(1);
                } else {
                    rowCursor.bindString(1, mediaData5.getPath());
                }
                if (mediaData5.getAbsolutePath() == null) {
                    rowCursor.bindNull(2);
                } else {
                    rowCursor.bindString(2, mediaData5.getAbsolutePath());
                }
                if (mediaData5.getRelativePath() == null) {
                    rowCursor.bindNull(3);
                } else {
                    rowCursor.bindString(3, mediaData5.getRelativePath());
                }
                if (mediaData5.getFileName() == null) {
                    rowCursor.bindNull(4);
                } else {
                    rowCursor.bindString(4, mediaData5.getFileName());
                }
                rowCursor.bindLong(5, mediaData5.getType());
                rowCursor.bindLong(6, mediaData5.getCreateTime());
                rowCursor.bindLong(7, mediaData5.getDuration());
                rowCursor.bindLong(8, mediaData5.getModifyTime());
                rowCursor.bindLong(9, mediaData5.getSize());
                if (mediaData5.getMimeType() == null) {
                    rowCursor.bindNull(10);
                } else {
                    rowCursor.bindString(10, mediaData5.getMimeType());
                }
                rowCursor.bindLong(11, mediaData5.isCollect() ? 1L : 0L);
                if (mediaData5.getRestoreDirName() == null) {
                    rowCursor.bindNull(12);
                } else {
                    rowCursor.bindString(12, mediaData5.getRestoreDirName());
                }
                if (mediaData5.getRestoreFileName() == null) {
                    rowCursor.bindNull(13);
                } else {
                    rowCursor.bindString(13, mediaData5.getRestoreFileName());
                }
                if (mediaData5.getRestorePath() == null) {
                    rowCursor.bindNull(14);
                } else {
                    rowCursor.bindString(14, mediaData5.getRestorePath());
                }
                if (mediaData5.getParentName() == null) {
                    rowCursor.bindNull(15);
                    return;
                } else {
                    rowCursor.bindString(15, mediaData5.getParentName());
                    return;
                }
        }
    }

    /**
     * Writes entity with the statement B() gives, bound by h(); returns the new row id.
     */
    public long insert(QueryDatabase db, Object entity) {
        // The statement is compiled fresh on each call. executeInsert gives the row id of the
        // inserted row, or -1 when the insert does not succeed.
        SupportSQLiteStatement statement = db.compileStatement(B());
        try {
            h(statement, entity);
            return statement.executeInsert();
        } finally {
            // The statement is closed even if binding or execution throws; that exception still
            // reaches the caller.
            closeQuietly(statement);
        }
    }

    /**
     * Writes each entity with one statement, bound again for each.
     */
    public void insertAll(QueryDatabase db, Iterable<?> entities) {
        // One statement serves the whole iterable. Each h() call rebinds every position, so no
        // value leaks from one entity into the next. The row ids are discarded, and an empty
        // iterable executes nothing.
        SupportSQLiteStatement statement = db.compileStatement(B());
        try {
            for (Object entity : entities) {
                h(statement, entity);
                // Rows written before an exception in a later entity are not undone in this
                // method; the exception leaves the loop, and the finally block closes the
                // statement.
                statement.executeInsert();
            }
        } finally {
            closeQuietly(statement);
        }
    }

    /**
     * The same as insert, for callers that hand one entity.
     */
    public long bind(QueryDatabase db, Object entity) {
        // Passes the value straight to insert with no Iterable check, so a list given here reaches
        // h() and fails its cast.
        return insert(db, entity);
    }

    /**
     * Exceptions from close are swallowed so they cannot hide the insert's result or an exception
     * already being thrown.
     */
    private static void closeQuietly(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (Exception ignored) {
        }
    }
}
