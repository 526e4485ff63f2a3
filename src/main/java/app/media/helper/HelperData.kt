package app.media.helper

/** Three counters handed on together, kept as given. */
class HelperData(@JvmField var a: Int, @JvmField var b: Int, @JvmField var c: Int)
