package app.mail

import java.util.Properties
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.mail.Message
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

/**
 * Sends the password-recovery mail over SMTP with JavaMail. The mail server is a setting (host and
 * port), localhost by default; sends run one at a time on executor.
 */
object MailSender {

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** Server time of the last mail that went out, 0 before any. */
    @JvmField
    @Volatile
    var lastSendTime = 0L

    @JvmField
    var host = "localhost"

    @JvmField
    var port = 25

    @JvmField
    var from = "noreply@localhost"

    /**
     * True once the server has accepted the mail.
     */
    @JvmStatic
    fun send(to: String, subject: String, body: String): Boolean = try {
        val props = Properties()
        props["mail.smtp.host"] = host
        props["mail.smtp.port"] = port.toString()
        props["mail.smtp.connectiontimeout"] = "10000"
        props["mail.smtp.timeout"] = "10000"
        // The name this device greets with and signs message ids with, as Android names itself;
        // left to JavaMail, it looks the machine's name up, which can take long.
        props["mail.smtp.localhost"] = "localhost"
        props["mail.from"] = from
        val message = MimeMessage(Session.getInstance(props))
        message.setFrom(InternetAddress(from))
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to))
        message.setSubject(subject, "UTF-8")
        message.setText(body, "UTF-8")
        Transport.send(message)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
