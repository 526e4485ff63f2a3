package app.theme;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.resources.MaterialAttributes;
import androidx.core.graphics.ColorUtils;
import com.android.billingclient.api.k_2;

/**
 * Blends an overlay color into surface-colored backgrounds depending on their elevation.
 *
 * <p>The overlay alpha grows logarithmically with the elevation in dp:
 * y = (4.5 ln(x + 1)) + 2 percent, capped at 100%.
 */
public final class ElevationOverlay {

    /**
     * Rounds to 5, the fixed 0–255 alpha given to the overlay color before it is composited.
     */
    public static final int defaultElevation = (int) Math.round(5.1000000000000005);

    public final boolean overlayEnabled;

    public final int surfaceColor;

    public final int overlayColor;

    public final int surfaceAlpha;

    public final float density;


    public ElevationOverlay(Context context) {
        boolean useOverlay =
                MaterialAttributes.resolveBoolean(context, 2130969125, false);
        int surfaceColor = k_2.u(context, 2130969124, 0);
        int overlayColor = k_2.u(context, 2130969123, 0);
        int backgroundColor = k_2.u(context, 2130968927, 0);
        float density = context.getResources().getDisplayMetrics().density;
        this.overlayEnabled = useOverlay;
        this.surfaceColor = surfaceColor;
        this.overlayColor = overlayColor;
        // Holds the third resolved color. applyElevationOverlay only tints backgrounds whose
        // opaque form equals it.
        this.surfaceAlpha = backgroundColor;
        this.density = density;
    }


    /**
     * Returns backgroundColor unchanged unless the overlay is enabled and the opaque color
     * matches. The result always keeps the input's alpha.
     */
    public final int applyElevationOverlay(float elevation, int backgroundColor) {
        if (!overlayEnabled || ColorUtils.setAlphaComponent(backgroundColor, 255) != surfaceAlpha) {
            // Return unmodified background color if the overlay isn't enabled, or the opaque
            // background color isn't the surface color.
            return backgroundColor;
        }

        // Alpha fraction of the overlay for the given elevation; 0 when density or elevation is not positive.
        float overlayAlphaFraction;
        if (density <= 0 || elevation <= 0) {
            overlayAlphaFraction = 0.0f;
        } else {
            // Elevation is divided by density first. Example: 16 at density 2 gives ln(9) × 4.5 +
            // 2 ≈ 11.9, so the fraction is about 0.119.
            overlayAlphaFraction =
                    Math.min(((float) Math.log1p(elevation / density) * 4.5f + 2.0f) / 100.0f, 1.0f);
        }

        // Cache the original alpha of the background so we can restore it after calculating the new
        // color
        int originalAlpha = Color.alpha(backgroundColor);

        // Blend the surface color with the opaque background.
        int backgroundIntensity = k_2.L(overlayAlphaFraction, ColorUtils.setAlphaComponent(backgroundColor, 255), surfaceColor);

        int resultForOverlay = backgroundIntensity;

        // Apply overlay if we have a valid overlay color.
        if (overlayAlphaFraction > 0.0f && overlayColor != 0) {
            // This alpha stays at defaultElevation whatever the elevation. Only the blend above
            // scales with elevation.
            int overlayColorForElevation =
                    ColorUtils.setAlphaComponent(overlayColor, defaultElevation);

            resultForOverlay = ColorUtils.compositeColors(overlayColorForElevation, backgroundIntensity);
        }

        // Replace the resulting alpha by taking the original color's alpha into account
        int result = ColorUtils.setAlphaComponent(resultForOverlay, originalAlpha);

        return result;
    }
}
