package queue

/**
 * An actor's state: [d] is the queue of the messages it has yet to handle.
 */
class MessageActor(@JvmField val d: CropChangeListener = CropChangeListener())
