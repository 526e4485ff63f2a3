/*
 * Prepares the info for one media item off the UI thread. It formats the item's modify time as a
 * date in the selected app language. It then takes the details string from kc.g_2, which may be
 * absent. Both strings and the item go into a MediaTaskRunnable that is posted to the activity's
 * UI thread. create and invoke follow the usual coroutine pattern: a fresh loader with the same
 * controller and item, run at once with Unit.
 */
package app.gallery2;

import app.language.LanguageResolver;
import app.media.MediaTaskRunnable;
import app.util2.DateTextFormatter;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.ads.kc;
import com.brisafen.common.media.data.MediaData;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MediaInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
  public final GalleryController owner;
  public final MediaData mediaData;

  public MediaInfoLoader(GalleryController galleryActivity, MediaData mediaData, Continuation completion) {
    super(2, completion);
    this.owner = galleryActivity;
    this.mediaData = mediaData;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    d_2.K($result);
    // The modify time in milliseconds is loaded into a Calendar in the default time zone, and the
    // formatter reads its date fields from there.
    Calendar calendar = Calendar.getInstance();
    final MediaData mediaData = this.mediaData;
    calendar.setTimeInMillis(mediaData.getModifyTime());
    final GalleryController controller = this.owner;
    // The locale comes from the selected app language rather than the device, so the date text
    // follows the app's language setting.
    String modified = DateTextFormatter.formatDateText(calendar, controller.activity, LanguageResolver.getSelectedLanguage().locale);
    kc detailsSource = kc.g_2;
    String details;
    // When kc.g_2 is null, details stays null and the task is still posted with only the date
    // text.
    if (detailsSource != null) {
      details = detailsSource.f(mediaData, false);
    } else {
      details = null;
    }

    // The fixed 12 is passed to MediaTaskRunnable along with the controller, both strings and the
    // item.
    MediaTaskRunnable task = new MediaTaskRunnable(controller, details, modified, mediaData, 12);
    // Only the finished strings cross to the UI thread, because Android views may only be touched
    // from that thread.
    controller.activity.runOnUiThread(task);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The new loader keeps the same controller and media item; only the continuation changes.
    return new MediaInfoLoader(this.owner, this.mediaData, completion);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    MediaInfoLoader loader =
        (MediaInfoLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation);
    loader.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }
}
