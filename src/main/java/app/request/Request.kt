package app.request

import app.secret.SecretSettingsFragment
import app.source.RequestSource

/** A request: where it comes from and the settings it carries. */
class Request(@JvmField val source: RequestSource, @JvmField val settings: SecretSettingsFragment)
