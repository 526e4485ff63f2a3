/*
 * Turns a JSON payload into a string on the background thread and sends it as
 * "setNativeViewHierarchy" to matching registered view nodes. Mode 0 always serializes the payload
 * and marks each reached node with state 3. Other modes publish only when the payload differs from
 * the one stored in the shared TaskState, store the new payload there, and mark nodes with state
 * 2. In both modes a node is reached only if its tag is in viewTags and its lastUpdated is not
 * later than this task's timestamp. After the nodes are handled, the base class notifies the
 * queue.
 */
package app.task2;

import task.TaskState;
import node.ViewNode;
import bridge.NativeBridge;
import bridge.ViewRegistry;
import viewstate.ViewState;
import json.JsonDiff;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class NativeHierarchyTask extends BaseAsyncTask {
    public final long timestamp;
    public final HashSet viewTags;
    public final JSONObject payload;
    public final int mode;

    public NativeHierarchyTask(TaskState state, HashSet tags, JSONObject payload, long timestamp, int mode) {
        super(state);
        this.mode=mode;
        // The tags are copied, so changes the caller makes to its own set after construction do
        // not change which nodes are matched.
        this.viewTags = new HashSet(tags);
        this.payload = payload;
        this.timestamp = timestamp;
    }

    @Override
    public final String doInBackground(Object... params) {
     switch (mode) {
         case 0: return this.payload.toString();
         default:
             JSONObject current = this.payload;
             // Only publish when the payload differs from the last published one
             if (JsonDiff.isSame(current, (JSONObject) this.state.data)) {
                 return null;
             }
             // The payload is stored before returning, so the next task compares against this
             // payload.
             this.state.data = current;
             return current.toString();
     }
    }

    @Override
    public final void onPostExecute(String result) {
        // Both modes pass the result straight to deliverResult.
        switch (mode) {
            case 0: deliverResult(result);break;
            default:  deliverResult(result);
        }
    }

    @Override
    public final void deliverResult(String result) {
        long timestamp = this.timestamp;
        HashSet<String> tags = this.viewTags;
        NativeBridge bridge= NativeBridge.instance;
        switch (mode) {
        case 0:
            ViewRegistry registry = ViewRegistry.instance;
            if (registry != null) {
                for (Iterator iterator = Collections.unmodifiableCollection(registry.nodes).iterator(); iterator.hasNext();) {
                    ViewNode node = (ViewNode) iterator.next();
                    if (tags.contains(node.tag)) {
                        ViewState viewState = node.state;
                        // A node updated after this task was created is skipped. For example,
                        // timestamp 100 with lastUpdated 120 is skipped, while timestamp 100 with
                        // lastUpdated 100 is dispatched. A node already in state 3 is also
                        // skipped, so mode 0 dispatches to each node at most once.
                        if (timestamp >= viewState.lastUpdated && viewState.state != 3) {
                            viewState.state = 3;
                            bridge.dispatch(viewState.tag(), "setNativeViewHierarchy", result, viewState.data);
                        }
                    }
                }
            }
            // The queue is notified even when no node matched.
            super.deliverResult(result);
            return;
        default:
            // An unchanged payload gives a null result, and TextUtils.isEmpty treats both null and
            // "" as empty, so no node is updated in that case.
            if (!TextUtils.isEmpty(result)) {
                ViewRegistry registry2 = ViewRegistry.instance;
                if (registry2 != null) {
                    for (Iterator iterator2 = Collections.unmodifiableCollection(registry2.nodes).iterator(); iterator2.hasNext();) {
                        ViewNode node = (ViewNode) iterator2.next();
                        if (tags.contains(node.tag)) {
                            ViewState viewState = node.state;
                            if (timestamp >= viewState.lastUpdated) {
                                viewState.state = 2;
                                bridge.dispatch(viewState.tag(), "setNativeViewHierarchy", result, viewState.data);
                            }
                        }
                    }
                }
            }
        // The queue is notified whether or not anything was dispatched, including when the payload
        // was unchanged.
        super.deliverResult(result);
        }

    }
}
