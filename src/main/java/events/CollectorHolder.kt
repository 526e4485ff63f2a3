package events

import analytics.AnalyticsCollector

/**
 * Holds the analytics collector that a posted event task reports through.
 */
class CollectorHolder(@JvmField val collector: AnalyticsCollector)
