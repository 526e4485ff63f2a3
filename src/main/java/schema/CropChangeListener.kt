package schema

/**
 * The description of one table: its name, columns by name, foreign keys and indices. Two
 * descriptions are equal when name, columns and foreign keys match; indices are compared only
 * when both sides have them.
 */
class CropChangeListener(
    @JvmField val name: String,
    @JvmField val columns: Map<String, *>,
    @JvmField val indices: Set<*>?,
    @JvmField val foreignKeys: Set<*>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropChangeListener) return false
        if (name != other.name || columns != other.columns || foreignKeys != other.foreignKeys) return false
        val mine = indices ?: return true
        val theirs = other.indices ?: return true
        return mine == theirs
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + columns.hashCode()
        result = 31 * result + foreignKeys.hashCode()
        return result
    }

    override fun toString(): String =
        "TableInfo{name='$name', columns=$columns, foreignKeys=$foreignKeys, indices=$indices}"
}
