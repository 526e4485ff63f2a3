/*
 * Holds a SecurityQuestionDao and exposes it as a public JVM field.
 */
package app.database

class SecurityQuestionHolder(securityQuestionDao: SecurityQuestionDao) {
    @JvmField
    val securityQuestionDao: SecurityQuestionDao = securityQuestionDao
}
