package interop

/**
 * What the App Check component hands its dependents: the source of App Check tokens.
 */
interface AppCheckTokenProvider
