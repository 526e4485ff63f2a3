package app.action;

import app.function.NoArgFunction;

/**
 * Told when the header row of the secret folder picker is tapped.
 */
public interface OnDismissAction extends NoArgFunction {
}
