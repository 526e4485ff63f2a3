package node;

import viewstate.ViewState;

/**
 * One registered ad view: the tag it is known by and its measurement state.
 */
public final class ViewNode {
    public final String tag;
    public final ViewState state;

    public ViewNode(String tag, ViewState state) {
        this.tag = tag;
        this.state = state;
    }
}
