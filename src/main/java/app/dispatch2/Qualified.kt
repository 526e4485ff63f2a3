package app.dispatch2

/**
 * A component type together with the qualifier it is bound under; two are equal when both match.
 */
class Qualified<T>(@JvmField val qualifier: Class<*>, @JvmField val type: Class<T>) {

    override fun equals(other: Any?): Boolean =
        other is Qualified<*> && other.qualifier == qualifier && other.type == type

    override fun hashCode(): Int = qualifier.hashCode() * 1000003 xor type.hashCode()

    override fun toString(): String = "@" + qualifier.name + " " + type.name
}
