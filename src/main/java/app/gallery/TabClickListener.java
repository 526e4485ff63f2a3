/*
 * Click handler that moves a SlideAnimState to a fixed MediaTab chosen by kind: 0 is ALBUMS, 1 is
 * PHOTOS and any other value is VIDEOS. It switches only when that tab differs from the current
 * one and the holder's canSwitch allows it. It then selects the tab and passes the same tab to the
 * holder's listener.
 */
package app.gallery;

import android.view.View;

import app.anim.SlideAnimState;
import app.home.nav.UiEventHandler;

public final class TabClickListener implements View.OnClickListener {

    public final SlideAnimState tabHolder;
    public final int kind;

    public TabClickListener(final SlideAnimState paramSlideAnimState, final int p1) {
        this.kind = p1;
        this.tabHolder = paramSlideAnimState;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.kind) {
            case 0: {
                SlideAnimState holder = this.tabHolder;
                // current is cast to MediaTab, so the holder must hold one of these tabs.
                MediaTab current = (MediaTab) holder.current;
                MediaTab tab = MediaTab.ALBUMS;
                // Clicking the tab that is already active does nothing, and the listener is not
                // told.
                if (current != tab && holder.canSwitch()) {
                    // The holder is updated before the listener runs; a listener that is not a
                    // UiEventHandler throws ClassCastException.
                    holder.select(tab, true);
                    ((UiEventHandler) holder.listener).invoke(tab);
                }
                return;
            }
            case 1: {
                SlideAnimState holder = this.tabHolder;
                MediaTab current = (MediaTab) holder.current;
                MediaTab tab = MediaTab.PHOTOS;
                if (current != tab && holder.canSwitch()) {
                    holder.select(tab, true);
                    ((UiEventHandler) holder.listener).invoke(tab);
                }
                return;
            }
            default: {
                SlideAnimState holder = this.tabHolder;
                MediaTab current = (MediaTab) holder.current;
                MediaTab tab = MediaTab.VIDEOS;
                if (current != tab && holder.canSwitch()) {
                    holder.select(tab, true);
                    ((UiEventHandler) holder.listener).invoke(tab);
                }
            }
        }
    }
}
