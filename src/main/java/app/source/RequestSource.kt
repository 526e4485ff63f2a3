package app.source

/** Where a request comes from. */
interface RequestSource
