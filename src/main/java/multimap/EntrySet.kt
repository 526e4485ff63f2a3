package multimap

/**
 * The entries of a multimap view, each key paired with one of its values.
 */
class EntrySet
