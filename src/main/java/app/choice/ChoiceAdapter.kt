/*
 * Drives a RecyclerView list in one of two modes fixed at construction: the no-argument
 * constructor leaves mode 0, while the Context constructor sets mode 1 with a Context, a list of
 * question keys and a UiEventHandler. The untyped fields change meaning by mode, so each method
 * branches on mode and casts them to match. In mode 0, store and listener must hold HashSets
 * before rows are attached or styled, or the casts fail.
 */
package app.choice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.nav.UiEventHandler
import app.lockscreen.LockOptionViewHolder
import feedback.FeedbackEntry
import securityquestion.SecurityQuestionTexts
import util.CollectionUtils

// Mode 0 shows selectable text entries, mode 1 shows numbered security questions
class ChoiceAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The setter is private, so only the secondary constructor can switch to mode 1; otherwise the
     * adapter stays in mode 0.
     */
    var mode = 0
        private set
    var listener: Any? = null
    var store: Any? = null
    /**
     * Holds FeedbackEntry objects in mode 0 and question key strings in mode 1; only mode 0
     * tolerates it being null.
     */
    var items: ArrayList<Any?>? = null

    constructor(context: Context, items: ArrayList<Any?>, listener: UiEventHandler) : this() {
        this.mode = 1
        this.store = context
        this.items = items
        this.listener = listener
    }

    /**
     * In mode 0 a null list counts as empty; mode 1 relies on the constructor having set items.
     */
    override fun getItemCount(): Int = when (mode) {
        0 -> items?.size ?: 0
        else -> items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val holder = holder as TextChoiceHolder
                // A null result, from a missing list or from the lookup, leaves the holder as it
                // was rather than clearing it.
                val item = items?.let { CollectionUtils.getOrNull(position, it) } as FeedbackEntry?
                if (item != null) {
                    holder.item = item
                    holder.label.text = item.text
                    holder.updateSelectionStyle()
                }
            }
            else -> {
                val holder = holder as LockOptionViewHolder
                val callback = holder.callback
                // The key is read through the holder's callback rather than from this adapter
                // directly, and must be a String.
                val s = callback.items!![position] as String
                // Builds a one-based numbered line: position 0 with key k shows "1. " followed by
                // the text SecurityQuestionTexts returns for k, using callback.store as the
                // Context.
                holder.textView.text = java.lang.String.format("%d", position + 1) + ". " + SecurityQuestionTexts.textOf(callback.store as Context, s)
                holder.label = s
            }
        }
    }

    /**
     * Mode 0 inflates with the parent's context, while mode 1 inflates with the Context kept in
     * store.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (mode) {
        0 -> TextChoiceHolder(
            this,
            LayoutInflater.from(parent.context).inflate(R.layout.item_placement, parent, false)
        )
        else -> LockOptionViewHolder(
            this,
            LayoutInflater.from(this.store as Context).inflate(R.layout.item_security_question, parent, false)
        )
    }

    /**
     * Mode 0 adds each attached holder to the store set and onViewRecycled removes it, so the set
     * holds holders attached since their last recycle; mode 1 does nothing.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                val holder = holder as TextChoiceHolder
                (store as HashSet<Any?>).add(holder)
            }
            else -> {}
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (mode) {
            0 -> {
                val holder = holder as TextChoiceHolder
                (store as HashSet<Any?>).remove(holder)
            }
            else -> {}
        }
    }
}
