package app.filter

import filter.FilterDao

/**
 * Holds the watch_filter_rm DAO for the image editor's unlock writes.
 */
class FilterDatabaseHelper(val dao: FilterDao)
