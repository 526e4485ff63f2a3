package message

import app.function.NoArgFunction

/**
 * Debug text for a feedback submission; kind 2 is the one the feedback form builds.
 */
class FeedbackLogMessage(val contact: String, val content: String, val kind: Int) : NoArgFunction {

    override fun invoke(): Any = "commitFeedback: contact: $contact, content: $content"
}
