package text

/** A text that wraps another one, such as a styled or truncated copy. */
interface WrappedText : CharSequence
