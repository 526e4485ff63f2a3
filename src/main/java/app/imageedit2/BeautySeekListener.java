/*
 * Handles seek bar changes for the beauty panel's two sliders, chosen by mode: 0 for skin
 * smoothing and any other value for skin whitening. While the user drags, it flags the panel as
 * not ready and copies the progress into the matching value label. When the drag stops, it logs an
 * analytics event and maps the progress to a level. It then has the native MagicJni code apply
 * that level, reads the result back from the panel's magicBuffer as a Bitmap and shows it in the
 * panel's image view.
 */
package app.imageedit2;

import android.graphics.Bitmap;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brinelin.image.beauty.MagicJni;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.nio.ByteBuffer;

import events.EventLogger;

import app.log.LogDispatcher;

import app.databinding.BeautyBinding;

import analytics.AnalyticsHolder;

import logging.LoggerRegistry;

import app.base.MultiAction;

public final class BeautySeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Chooses which slider this listener serves: 0 means smoothing, anything else whitening.
     */
    public final int mode;
    public final BeautifyPanel editor;

    public BeautySeekListener(BeautifyPanel editor, int mode) {
        this.mode = mode;
        this.editor = editor;
    }

    private final void onSmoothProgress(SeekBar bar) {
    }

    private final void onWhitenProgress(SeekBar bar) {
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Only user drags change anything here; progress set from code leaves the panel
                // and the label untouched.
                if (fromUser) {
                    BeautifyPanel panel = editor;
                    panel.setReady(false);
                    BeautyBinding binding = panel.binding;
                    // The binding and its label can each be null, and the label text is set only
                    // when both exist.
                    if (binding != null) {
                        TextView smoothValue = binding.smoothValue;
                        if (smoothValue != null) {
                            smoothValue.setText(com.bumptech.glide.c_2.w(progress));
                        }
                    }
                }
                return;
            default:
                if (fromUser) {
                    BeautifyPanel panel = editor;
                    panel.setReady(false);
                    BeautyBinding binding = panel.binding;
                    if (binding != null) {
                        TextView whitenValue = binding.whitenValue;
                        if (whitenValue != null) {
                            whitenValue.setText(com.bumptech.glide.c_2.w(progress));
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        switch (mode) {
            case 0:
                // With a null bar there is no progress to read, so nothing is logged or applied.
                if (bar != null) {
                    int progress = bar.getProgress();
                    BeautifyPanel panel = editor;
                    panel.getClass();
                    LoggerRegistry dispatcher = LoggerRegistry.dispatcher;
                    Bitmap bitmap = null;
                    // The event goes to the app's own logger and also to Firebase when the shared
                    // analytics instance has been set.
                    EventLogger.logEvent("image_edit_beauty_change_smooth", null, dispatcher);
                    FirebaseAnalytics firebase = AnalyticsHolder.analytics;
                    if (firebase != null) {
                        firebase.a.f(null, null, "image_edit_beauty_change_smooth", false);
                    }
                    // smoothing level runs from 0 to 10
                    float level = progress / 10.0F;
                    // The supplier holds the level and the panel, so the log text is formatted
                    // only if the logger invokes it.
                    LogDispatcher.logDebugLazy(new BeautyLogSupplier(level, panel, 0));
                    // The native call runs only when a stored image buffer exists and the level
                    // lies within 0 to 10; otherwise the displayed image stays as it was.
                    if (panel.magicBuffer != null && !(level > 10.0F) && !(level < 0.0F)) {
                        // Applies the level in native code, then converts the stored buffer back
                        // into a Bitmap for display.
                        MagicJni.jniStartSkinSmooth(level);
                        ByteBuffer buffer = panel.magicBuffer;
                        if (buffer != null) {
                            bitmap = MagicJni.jniGetBitmapFromStoredBitmapData(buffer);
                        }
                        // Only a non-null bitmap replaces the image, and its debug log text comes
                        // from a MultiAction that wraps it.
                        if (bitmap != null) {
                            MultiAction action = new MultiAction(bitmap, 12);
                            dispatcher.getClass();
                            LogDispatcher.logDebugLazy(action::invoke);
                            panel.imageView.setImageBitmap(bitmap);
                        }
                    }
                }
                return;
            default:
                if (bar != null) {
                    int progress = bar.getProgress();
                    BeautifyPanel panel = editor;
                    panel.getClass();
                    LoggerRegistry dispatcher = LoggerRegistry.dispatcher;
                    Bitmap bitmap = null;
                    EventLogger.logEvent("image_edit_beauty_change_whiten", null, dispatcher);
                    FirebaseAnalytics firebase = AnalyticsHolder.analytics;
                    if (firebase != null) {
                        firebase.a.f(null, null, "image_edit_beauty_change_whiten", false);
                    }
                    // whitening level runs from 1 to 3
                    float level = progress * 0.02F + 1;
                    LogDispatcher.logDebugLazy(new BeautyLogSupplier(level, panel, 1));
                    // Uses the same guard as smoothing, but the accepted level range is 1 to 3.
                    if (panel.magicBuffer != null && !(level > 3.0F) && !(level < 1.0F)) {
                        MagicJni.jniStartWhiteSkin(level);
                        ByteBuffer buffer = panel.magicBuffer;
                        if (buffer != null) {
                            bitmap = MagicJni.jniGetBitmapFromStoredBitmapData(buffer);
                        }
                        if (bitmap != null) {
                            MultiAction action = new MultiAction(bitmap, 12);
                            dispatcher.getClass();
                            LogDispatcher.logDebugLazy(action::invoke);
                            panel.imageView.setImageBitmap(bitmap);
                        }
                    }
                }
                return;
        }
    }
}
