/*
 * Mutable holder for a list screen's items, keyword, position, loading and more-items flags, total
 * and loader.
 */
package app.model;

import app.state.BaseState;

import app.secret.SecretSettingsFragment;

import java.util.ArrayList;

public final class ListState extends BaseState {
    public ArrayList items;
    public String keyword;
    public int position;
    public boolean loading;
    public boolean hasMore;
    public int total;
    public SecretSettingsFragment loader;
}
