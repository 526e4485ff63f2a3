package androidx.emoji2.text;

import app.model.NamedFlag;

import sql.QueryDatabase;

/**
 * A database's schema: its version and identity hashes, and the steps Room runs on the open file.
 */
public abstract class f_2 {
    public final int version;
    public final String identityHash;
    /**
     * The hash that older builds wrote; a file carrying it is accepted too.
     */
    public final String legacyIdentityHash;

    public f_2(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    /**
     * Creates the tables and room_master_table with the identity hash.
     */
    public abstract void a(QueryDatabase db);

    /**
     * Drops the tables.
     */
    public abstract void c(QueryDatabase db);

    /**
     * Runs once, after the tables were first created.
     */
    public abstract void s(QueryDatabase db);

    /**
     * Runs each time the file is opened.
     */
    public abstract void t(QueryDatabase db);

    /**
     * Runs after the migrations.
     */
    public abstract void u(QueryDatabase db);

    /**
     * Runs before the migrations.
     */
    public abstract void v(QueryDatabase db);

    /**
     * Compares the tables in db with the schema; false comes with a message naming the difference.
     */
    public abstract NamedFlag w(QueryDatabase db);
}
