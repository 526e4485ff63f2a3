package share

/**
 * The share target is the share row's item.
 */
typealias ShareBean = lock.adapter.SearchItem
