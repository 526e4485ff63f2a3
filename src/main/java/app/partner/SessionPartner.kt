package app.partner

/** The integration partner that measurement sessions are opened for: its name and version. */
class SessionPartner(val name: String, val version: String)
