package com.bumptech.glide;

import android.graphics.Path;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.PathParser;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlinx.coroutines.Deferred;

/**
 * The app's clock anchor, and helpers for views, spans in text, paths, countdown texts and futures.
 */
public final class e_2 {

    /**
     * Wall-clock time in milliseconds taken at startup, 0 until CoreApplication sets it.
     */
    public static long b;

    /**
     * SystemClock.elapsedRealtime() taken together with b. The current time is estimated as
     * b + elapsedRealtime() - c, so later changes of the wall clock do not move it.
     */
    public static long c;

    private e_2() {
    }

    /**
     * Takes view off its parent, if it has one.
     */
    public static void h0(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Adds view to container, taking it off any earlier parent first.
     */
    public static void e(ViewGroup container, View view) {
        h0(view);
        container.addView(view);
    }

    /**
     * The text with each placeholder "ImageSpan" + index covered by the span at that index of
     * spans. A placeholder that is not in the text is skipped.
     */
    public static SpannableString F(String text, List<?> spans) {
        SpannableString result = new SpannableString(text);
        for (int index = 0; index < spans.size(); index++) {
            String placeholder = "ImageSpan" + index;
            int start = text.indexOf(placeholder);
            if (start >= 0) {
                result.setSpan(spans.get(index), start, start + placeholder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    /**
     * The text with span set over the first occurrence of part; unchanged when part is not in it.
     */
    public static SpannableString G(String text, String part, Object span) {
        SpannableString result = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            result.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    /**
     * The Path drawn by SVG path data such as "M0,0 L1,1".
     */
    public static Path A(String pathData) {
        return PathParser.createPathFromPathData(pathData);
    }

    /**
     * One unit of a countdown (hours, minutes or seconds) as the timer shows it: at least two
     * digits, so 5 gives "05" and 12 gives "12".
     */
    public static String J(long value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    /**
     * A future that completes with the deferred's result, failure or cancellation. Cancelling the
     * future cancels the deferred too.
     */
    public static <T> ListenableFuture<T> f(Deferred<? extends T> deferred) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            deferred.invokeOnCompletion(cause -> {
                if (cause instanceof CancellationException) {
                    completer.setCancelled();
                } else if (cause != null) {
                    completer.setException(cause);
                } else {
                    completer.set(deferred.getCompleted());
                }
                return Unit.INSTANCE;
            });
            completer.addCancellationListener(() -> deferred.cancel((CancellationException) null), Runnable::run);
            return deferred;
        });
    }

    /**
     * Whether the loaded products hold a yearly subscription with a discount offer (an offer
     * besides the base plan), so the yearly price shows as the struck-out original.
     */
    public static boolean Y(List<?> productDetailsList) {
        for (Object item : productDetailsList) {
            com.android.billingclient.api.ProductDetails product = (com.android.billingclient.api.ProductDetails) item;
            if (!"yearly_sub".equals(product.getProductId()) || product.getSubscriptionOfferDetails() == null) {
                continue;
            }
            for (com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails offer : product.getSubscriptionOfferDetails()) {
                if (offer.getOfferId() != null) {
                    return true;
                }
            }
        }
        return false;
    }
}
