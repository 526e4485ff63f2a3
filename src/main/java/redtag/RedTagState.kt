package redtag

/**
 * Whether the security settings still show their red tags. CoreApplication loads each flag from
 * its red_*_tag preference at startup; an unsaved flag is shown.
 */
object RedTagState {
    @JvmField
    var biometricRedTag = true

    @JvmField
    var lockTypeRedTag = true

    @JvmField
    var questionRedTag = true
}
