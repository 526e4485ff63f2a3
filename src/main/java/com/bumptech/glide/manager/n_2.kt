package com.bumptech.glide.manager

import com.bumptech.glide.RequestManager

/**
 * A request manager tree node with no descendants: the app's own nodes hold no child managers.
 */
interface n_2 : RequestManagerTreeNode {
    override fun getDescendants(): Set<RequestManager> = emptySet()
}
