package app.components

/**
 * One component as the dependency check sees it: the interfaces it provides, its type (0 for a
 * component that must be the only provider of each) and what it depends on.
 */
class ComponentRegistrar(
    val providedInterfaces: Set<Any>,
    val type: Int,
    val dependencies: Set<Dependency>
) {
    /**
     * A dependency on target. Injection 0 is a direct one; kind 2 asks for every provider (a set).
     */
    class Dependency(val target: Any, val kind: Int, val injection: Int)

    override fun toString(): String = "Component<$providedInterfaces>{type=$type, deps=${dependencies.size}}"
}
