package app.pageswitch

import app.base.BaseActivity

/**
 * Holds the screen a page job reports to: its progress dialog shows while the job's list loads.
 */
class PageCallback(@JvmField val activity: BaseActivity)
