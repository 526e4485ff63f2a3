package collection

/** The lock a cache's readers hold while they copy its entries. */
class CacheLock
