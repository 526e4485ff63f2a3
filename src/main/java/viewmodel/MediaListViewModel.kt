package viewmodel

import tree.TreeNode

/**
 * What a depth-first walk of a tree tells its visitor: a node is entered before its children and
 * exited after all of them, with its depth below the root.
 */
interface MediaListViewModel {

    fun onNodeEnter(node: TreeNode, depth: Int)

    fun onNodeExit(node: TreeNode, depth: Int)
}
