package vip

import app.billing.BillingLifecycle

/**
 * Whether the premium entry is offered.
 */
object VipConfig {
    @JvmStatic
    fun isEnabled(): Boolean = BillingLifecycle.isActive()
}
