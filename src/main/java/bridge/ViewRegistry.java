package bridge;

import java.util.ArrayList;
import java.util.Collection;

import node.ViewNode;

/**
 * The ad views registered for measurement; instance is null until the first one registers.
 */
public final class ViewRegistry {
    public static ViewRegistry instance;

    public final Collection<ViewNode> nodes = new ArrayList<>();
}
