package app.help

/**
 * Opens the help screen: helper.HelperLauncher.
 */
typealias HelperLauncher = helper.HelperLauncher
