/*
 * Holds process-wide rule settings in static fields; updateRules changes the type and direct
 * values in memory and stores them under rule_type_tag and rule_direct_tag.
 */
package app.rules;

import app.database.DiscountConfig;

import app.storage2.AppPrefs;

public abstract class RuleSettings {

    public static int ruleType = 3;
    public static int ruleDirect = -1;
    public static String ruleTag;
    public static boolean ready = false;
    public static final DiscountConfig cache = new DiscountConfig(16);

    public static void updateRules(int type, int direct) {
        ruleType = type;
        ruleDirect = direct;
        AppPrefs.putPref(type, "rule_type_tag");
        AppPrefs.putPref(direct, "rule_direct_tag");
    }
}
