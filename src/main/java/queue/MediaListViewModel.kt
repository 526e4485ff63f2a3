package queue

/**
 * What [CropChangeListener.poll] hands back in place of an element when the queue has none: it is
 * empty, or closed with [cause].
 */
class MediaListViewModel(@JvmField val cause: Throwable?)
