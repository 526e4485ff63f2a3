package schema;

import androidx.room.util.TableInfo;

/**
 * One column of a table description: name, whether it is NOT NULL, its position in the primary
 * key (0 when not part of it), its declared type, where the description came from (1 the entity,
 * 2 the database) and its default value. Equality is Room's column comparison.
 */
public final class SortItemInt {
    public final TableInfo.Column column;

    public SortItemInt(String name, boolean notNull, int primaryKeyPosition, String type, int createdFrom, String defaultValue) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SortItemInt && column.equals(((SortItemInt) o).column);
    }

    @Override
    public int hashCode() {
        return column.hashCode();
    }

    @Override
    public String toString() {
        return column.toString();
    }
}
