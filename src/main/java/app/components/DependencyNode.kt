package app.components

/**
 * A component in the dependency graph, with the nodes it depends on and the nodes depending on it.
 */
class DependencyNode(val component: ComponentRegistrar) {
    val dependencies = HashSet<DependencyNode>()
    val dependents = HashSet<DependencyNode>()
}
