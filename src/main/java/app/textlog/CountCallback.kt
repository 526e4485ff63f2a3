package app.textlog

import app.function.NoArgFunction

/**
 * Log message for a text change: where it starts, how many characters were replaced and how many
 * came in. The text is only turned into a string when a logger asks for the message.
 */
class CountCallback(val start: Int, val before: Int, val count: Int, val text: CharSequence?) : NoArgFunction {
    override fun invoke(): Any {
        return "onTextChanged: start: $start, before: $before, count: $count, text: $text"
    }
}
