/*
 * Builds a log message only when invoke is called, so a message that is never logged costs
 * nothing. Kinds 0 and 1 give the same output: the size of an ArrayList and the milliseconds since
 * a start stamp. The two-argument constructor always uses kind 2. It reports a playback position
 * along with the control view's seeking, controls-visible and playing state.
 */
package media;

import android.os.SystemClock;

import com.common.player.IjkVideoView;
import com.brisafen.gallery.playcontrol.IjkControlView;

import java.util.ArrayList;

import app.function.NoArgFunction;
import app.player.PlayerHandle;

public final class LogMessageSupplier implements NoArgFunction {
    public final int kind;
    public final Object target;
    /**
     * Holds different things by kind. For kinds 0 and 1 it is a SystemClock.elapsedRealtime start
     * stamp. For kind 2 it is a position appended as it is.
     */
    public final long time;

    public LogMessageSupplier(long j, IjkControlView ijkControlView) {
        this.kind = 2;
        this.time = j;
        this.target = ijkControlView;
    }

    /**
     * The kind should be 0 or 1 here. Any other value goes to the default branch, which casts
     * target to IjkControlView.
     */
    public LogMessageSupplier(ArrayList arrayList, long j, int i) {
        this.kind = i;
        this.target = arrayList;
        this.time = j;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        long j = this.time;
        switch (i) {
            case 0:
            case 1:
                StringBuilder sb2 = new StringBuilder("sortAlbumList insertAlbumList: list.size: ");
                sb2.append(((ArrayList) obj).size());
                sb2.append(", consumeTime: ");
                // The elapsed time is measured when the message is built, not when this object is
                // made. A stamp of 5000 invoked at 5120 gives 120ms.
                sb2.append(SystemClock.elapsedRealtime() - j);
                sb2.append("ms");
                return sb2.toString();
            default:
                IjkControlView ijkControlView = (IjkControlView) obj;
                boolean z = ijkControlView.seeking;
                boolean z2 = ijkControlView.controlsVisible;
                PlayerHandle playerHandle = ijkControlView.mediaPlayer;
                // With no player attached, isPlaying is reported as false. Otherwise the handle
                // must really be an IjkVideoView for the cast to work.
                boolean z3 = playerHandle != null && ((IjkVideoView) playerHandle).isPlaying();
                StringBuilder sb = new StringBuilder("IjkVideoViewTT:: showProgressRunnable run: pos: ");
                sb.append(j);
                sb.append(", dragging: ");
                sb.append(z);
                sb.append(", isShowing: ");
                sb.append(z2);
                sb.append(", isPlaying: ");
                sb.append(z3);
                return sb.toString();
        }
    }
}
