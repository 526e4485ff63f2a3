package app.callbacks

/**
 * Told which item of the folder menu sheet was chosen: 0 select, 1 sort, 2 columns, 3 settings,
 * 4 help, 5 feedback, 6 trash, 7 premium.
 */
fun interface FolderMenuCallback {
    fun onMenuItemClick(index: Int)
}
