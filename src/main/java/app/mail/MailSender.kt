package app.mail

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Sends the password-recovery mail over plain SMTP. The mail server is a setting (host and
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
        Socket().use { socket ->
            socket.connect(InetSocketAddress(host, port), 10000)
            socket.soTimeout = 10000
            val reader = BufferedReader(InputStreamReader(socket.getInputStream(), Charsets.UTF_8))
            val writer = OutputStreamWriter(socket.getOutputStream(), Charsets.UTF_8)
            fun reply(): Int {
                var line = reader.readLine() ?: return -1
                // Multi-line replies carry a '-' after the code on every line but the last.
                while (line.length > 3 && line[3] == '-') line = reader.readLine() ?: return -1
                return line.take(3).toIntOrNull() ?: -1
            }
            fun command(text: String): Int {
                writer.write(text + "\r\n")
                writer.flush()
                return reply()
            }
            var ok = reply() == 220
            ok = ok && command("HELO localhost") == 250
            ok = ok && command("MAIL FROM:<$from>") == 250
            ok = ok && command("RCPT TO:<$to>") in 250..251
            ok = ok && command("DATA") == 354
            if (ok) {
                val text = body.replace("\n.", "\n..")
                ok = command("From: $from\r\nTo: $to\r\nSubject: $subject\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n$text\r\n.") == 250
            }
            command("QUIT")
            ok
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
