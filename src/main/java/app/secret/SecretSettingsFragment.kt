package app.secret

/** The settings a request carries. */
class SecretSettingsFragment
