package app.dispatch

import hooks.ScrollListener

import adapters.VisibilityListener

import android.view.View

import com.google.android.gms.internal.play_billing.B_2
import com.brisafen.common.recyclerview_fastscroll.views.FastScrollRecyclerView

import java.util.TreeSet

import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor decides what queue holds: a View for the scroll-to-top button, or a TreeSet of
 * entries for ordering. Queue methods cast to TreeSet, so calling them on a View-backed instance
 * throws.
 */
class FastScrollTopController {
    @JvmField
    val queue: Any
    @JvmField
    var pivot = 0
    @JvmField
    var active = false
    @JvmField
    var threshold = 0



    constructor(threshold: Int, fastRecyclerView: FastScrollRecyclerView,
        setTopView: View
        ) {
        queue = setTopView
        this.threshold = threshold
        fastRecyclerView.setShowListener(VisibilityListener(this, 7))
        fastRecyclerView.setScrollListener(ScrollListener(this, 2))
    }
    constructor(){
        queue = TreeSet<PacketEntry>(EntryComparator(0))
        reset()
    }
  

    @Synchronized
    fun enqueue(item: PacketEntry) {
        this.threshold = item.packet.sequenceNumber
        (queue as TreeSet<PacketEntry>).add(item)
    }

    @Synchronized
    fun poll(messageDelay: Long): Packet? {
        val q = queue as TreeSet<PacketEntry>
        if (q.isEmpty()) return null
        val head = q.first()
        val expectedKey = B_2.z(pivot + 1)
        val headKey = head.packet.sequenceNumber
        // The head is handed out when it is the next key after pivot, or once messageDelay has
        // reached its receivedTime. Example: pivot 9 expects 10; a head of 12 waits until
        // messageDelay >= receivedTime.
        if (headKey != expectedKey && messageDelay < head.receivedTime) return null
        q.pollFirst()
        pivot = headKey
        return head.packet
    }

    @Synchronized
    fun put(
        item: Packet,
        delay: Long
    ){
        val q = queue as TreeSet<PacketEntry>
        // Puts are refused with an exception once 5000 entries are queued.
        if(q.size >= 5000) throw IllegalStateException("Queue size limit of 5000 reached.")
        val itemKey = item.sequenceNumber
        if(!active){
            reset()
            pivot = B_2.z(itemKey - 1)
            // we ensure that `poll` will be able to fetch this item in the next cycle.
            active = true
            enqueue(PacketEntry(item, delay))
        } else if ( (circularDiff(itemKey , B_2.z(threshold+1))
            ).absoluteValue < 1000
            ) {
            // Close to the newest queued key: keep the item only if it comes after the last polled one.
            if (circularDiff(itemKey , pivot) > 0)
                enqueue(PacketEntry(item, delay)) // Okay, put it in the queue
        } else {
            // Large jump: drop the queue and start over from this item.
            pivot = B_2.z(itemKey - 1)
            q.clear()
            enqueue(PacketEntry(item, delay))
        }
    }

    @Synchronized
    fun reset(){
        (queue as TreeSet<PacketEntry>).clear()
        active = false
        pivot = -1
        threshold = -1
    }

    companion object {
        // Difference of two 16-bit sequence numbers, taking wrap-around into account.
        @JvmStatic
        fun circularDiff(k5: Int, k6: Int): Int{
            // Example: k5 = 2, k6 = 65534 gives diff -65532; the circular value is 2 - 65534 +
            // 65536 = 4, and since k5 < k6 the result is 4.
            val diff = k5 - k6
            if(diff.absoluteValue>1000){
                val circularDiff = min(k5, k6) - max(k5, k6) + 65536
                if(circularDiff<1000){
                    return if (k5>=k6) -circularDiff else circularDiff
                }
            }
            return diff
        }

        @JvmStatic
        fun updateVisibility(m:FastScrollTopController) {
            (m.queue as View).visibility = B_2.U(m.active && m.pivot > m.threshold * 2.0f)
        }
    }

}
