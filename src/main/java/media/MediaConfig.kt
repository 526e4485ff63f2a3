package media

import app.rules.RuleSettings

/**
 * The media settings loaded at start. They live in RuleSettings, where the sort dialogs, the
 * import and the players read them; a null read leaves the setting as it is.
 */
object MediaConfig {

    /** Folder that shared and imported files are copied into. */
    var sharePath: String?
        get() = RuleSettings.ruleTag
        set(value) {
            if (value != null) RuleSettings.ruleTag = value
        }

    var ruleType: Int?
        get() = RuleSettings.ruleType
        set(value) {
            if (value != null) RuleSettings.ruleType = value
        }

    var ruleDirect: Int?
        get() = RuleSettings.ruleDirect
        set(value) {
            if (value != null) RuleSettings.ruleDirect = value
        }

    var autoPlayVideo: Boolean?
        get() = RuleSettings.ready
        set(value) {
            if (value != null) RuleSettings.ready = value
        }
}
