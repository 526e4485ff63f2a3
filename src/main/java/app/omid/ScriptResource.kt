package app.omid

import java.net.URL

/** A verification script that a measurement session loads: its vendor, address and parameters. */
class ScriptResource(val vendorKey: String?, val resourceUrl: URL, val verificationParameters: String?)
