/*
 * Deletes a single row by its key from security_question, folder_data or media_data, with the
 * table chosen by a fixed tableIndex. o() supplies the DELETE text, and g() casts the entity to
 * that table's type and binds its key to the only placeholder. handle and handleAll compile that
 * statement, bind it, execute it and close it, and bind picks between them. g() and o() must map
 * each index to the same table, because a mismatched entity type throws ClassCastException in g()
 * before anything runs.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteStatement;
import sql.QueryDatabase;
import com.brisafen.common.media.data.FolderData;
import com.brisafen.common.media.data.MediaData;
import com.brisafen.user.bean.SecurityQuestion;

public final class EntityDeleteAdapter {
    // selects which entity table this adapter deletes from
    public final int tableIndex;

    public EntityDeleteAdapter(int i2) {
        this.tableIndex = i2;
    }

    /**
     * Binds position 1 only, matching the single ? in o(). A null key is bound as SQL NULL;
     * because `= ?` is never true against NULL, such a call deletes no rows and the update count
     * is 0. A null entity passes the cast and then throws NullPointerException at the first
     * getter.
     */
    public void g(SupportSQLiteStatement rowCursor, Object obj) {
        switch (this.tableIndex) {
            case 0:
                SecurityQuestion securityQuestion = (SecurityQuestion) obj;
                if (securityQuestion.getType() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, securityQuestion.getType());
                    return;
                }
            case 1:
                // Indices 1, 4 and 5 bind the same folderId value; any change to the folder key
                // must be made in all three branches and in o().
                FolderData file = (FolderData) obj;
                if (file.getFolderId() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, file.getFolderId());
                    return;
                }
            case 2:
                // Indices 2, 3, 6, 7 and the default bind the same path value, so a change to the
                // media key must be repeated in each of these branches.
                MediaData mediaData = (MediaData) obj;
                if (mediaData.getPath() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, mediaData.getPath());
                    return;
                }
            case 3:
                MediaData mediaData2 = (MediaData) obj;
                if (mediaData2.getPath() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, mediaData2.getPath());
                    return;
                }
            case 4:
                FolderData file2 = (FolderData) obj;
                if (file2.getFolderId() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, file2.getFolderId());
                    return;
                }
            case 5:
                FolderData file3 = (FolderData) obj;
                if (file3.getFolderId() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, file3.getFolderId());
                    return;
                }
            case 6:
                MediaData mediaData3 = (MediaData) obj;
                if (mediaData3.getPath() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, mediaData3.getPath());
                    return;
                }
            case 7:
                MediaData mediaData4 = (MediaData) obj;
                if (mediaData4.getPath() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, mediaData4.getPath());
                    return;
                }
            // Every index outside 0 to 7 is treated as MediaData, which matches o()'s default
            // statement for media_data.
            default:
                MediaData mediaData5 = (MediaData) obj;
                if (mediaData5.getPath() == null) {
                    rowCursor.bindNull(1);
                    return;
                } else {
                    rowCursor.bindString(1, mediaData5.getPath());
                    return;
                }
        }
    }

    /**
     * Each returned statement has exactly one placeholder, and g() fills it. The table chosen here
     * must match the entity type g() casts to for the same index.
     */
    public String o() {
        switch (this.tableIndex) {
            case 0:
                return "DELETE FROM `security_question` WHERE `type` = ?";
            case 1:
                return "DELETE FROM `folder_data` WHERE `folderId` = ?";
            case 2:
                return "DELETE FROM `media_data` WHERE `path` = ?";
            case 3:
                return "DELETE FROM `media_data` WHERE `path` = ?";
            case 4:
                return "DELETE FROM `folder_data` WHERE `folderId` = ?";
            case 5:
                return "DELETE FROM `folder_data` WHERE `folderId` = ?";
            case 6:
                return "DELETE FROM `media_data` WHERE `path` = ?";
            case 7:
                return "DELETE FROM `media_data` WHERE `path` = ?";
            default:
                return "DELETE FROM `media_data` WHERE `path` = ?";
        }
    }

    /**
     * Deletes the row of entity with the statement o() gives, bound by g(); returns the rows
     * changed.
     */
    public int handle(QueryDatabase db, Object entity) {
        // A new statement is compiled on every call, so a single delete pays the compile cost each
        // time.
        SupportSQLiteStatement statement = db.compileStatement(o());
        try {
            g(statement, entity);
            return statement.executeUpdateDelete();
        } finally {
            // The statement is closed whether binding or execution succeeds or throws; an
            // exception from binding or execution still propagates, because closeQuietly swallows
            // only failures from close itself.
            closeQuietly(statement);
        }
    }

    /**
     * Deletes the row of each entity; returns the rows changed in all.
     */
    public int handleAll(QueryDatabase db, Iterable<?> entities) {
        // One compiled statement is reused for the whole iterable; g() overwrites position 1
        // before each execution, so no key carries over from the previous entity.
        SupportSQLiteStatement statement = db.compileStatement(o());
        int total = 0;
        try {
            for (Object entity : entities) {
                g(statement, entity);
                // Sums the rows each delete reports. For example, three entities of which two
                // exist give 1 + 1 + 0 = 2. An empty iterable executes nothing and returns 0.
                total += statement.executeUpdateDelete();
            }
        } finally {
            closeQuietly(statement);
        }
        return total;
    }

    /**
     * handleAll for a list of entities, handle for one.
     */
    public int bind(QueryDatabase db, Object value) {
        // Any Iterable, including an empty list, goes to handleAll. Everything else, including
        // null, goes to handle, where a null entity throws in g().
        if (value instanceof Iterable) {
            return handleAll(db, (Iterable<?>) value);
        }
        return handle(db, value);
    }

    /**
     * Exceptions from close are dropped so they cannot replace a computed result or an exception
     * already being thrown.
     */
    private static void closeQuietly(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (Exception ignored) {
        }
    }
}
