package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * The loader of a downloadable emoji font under its short names: a is the context, c the font
 * request, d the lock (and d() fetches the font file's info), h the callback told the result,
 * and b() lets go of the callback once loading is over.
 */
public class n_2 {
    public final Context a;
    public final FontRequest c;
    public final Object d = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback h;

    public n_2(Context context, FontRequest request) {
        this.a = context.getApplicationContext();
        this.c = request;
    }

    /** The first font the provider answers with; a failed or empty answer throws. */
    public FontsContractCompat.FontInfo d() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(this.a, null, this.c);
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public void b() {
        synchronized (this.d) {
            this.h = null;
        }
    }
}
