/*
 * Runnable that calls updateItems on the gallery controller, so a refresh can be queued wherever a
 * Runnable is accepted.
 */
package app.gallery2;

public final class WallpaperRefreshRunnable implements Runnable {
  public final int caseId;
  public final GalleryController owner;

  public WallpaperRefreshRunnable(GalleryController galleryActivity, int caseId) {
    this.caseId = caseId;
    this.owner = galleryActivity;
  }

  @Override
  public final void run() {
    // Both branches run updateItems, so caseId does not change the outcome.
    switch (caseId) {
      case 0:
        owner.updateItems();
        break;
      default:
        owner.updateItems();
    }
  }
}
