package fastscroll

/**
 * Marks an adapter whose list is meant to be shown in a fast-scroll list.
 */
interface FastScrollAdapter
