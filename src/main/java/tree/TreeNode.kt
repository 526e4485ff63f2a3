package tree

/**
 * A node of a tree walked depth first: its parent, its children in order, and the sibling after
 * it (null for the last one).
 */
interface TreeNode {
    val parent: TreeNode?

    fun childCount(): Int

    fun children(): List<*>

    fun nextSibling(): TreeNode?
}
