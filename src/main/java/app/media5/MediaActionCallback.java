/*
 * Applies one database change for a single MediaData, using a QueryDatabase supplied at call time:
 * variant 0 inserts the record and any other variant hands it to a delete adapter. Both adapters
 * are read from fields of the SolverSystem given at construction.
 */
package app.media5;

import app.function.OneArgFunction;
import app.database.EntityInsertAdapter;
import app.database.EntityDeleteAdapter;
import sql.QueryDatabase;

import com.brisafen.common.media.data.MediaData;

public final class MediaActionCallback implements OneArgFunction {
    public final int variant;
    public final MediaData mediaData;
    public final SolverSystem solverSystem;

    public MediaActionCallback(SolverSystem solverSystem, MediaData mediaData, int i) {
        this.variant = i;
        this.solverSystem = solverSystem;
        this.mediaData = mediaData;
    }

    @Override // app.function.OneArgFunction
    public final Object invoke(Object obj) {
        int i = this.variant;
        QueryDatabase queryDatabase = (QueryDatabase) obj;
        MediaData mediaData = this.mediaData;

        // Both branches return null, so callers get no result back from invoke.
        switch (i) {
            case 0:
                ((EntityInsertAdapter) this.solverSystem.insertAdapter).insert(queryDatabase, mediaData);
                return null;
            default:
                ((EntityDeleteAdapter) this.solverSystem.indexedVariables).handle(queryDatabase, mediaData);
                return null;
        }
    }
}
