package player.playlist;

/** What the server of a live playlist offers: skipped (delta) updates, blocking reloads and hold-back times. */
public final class ServerControl {

  public final long skipUntilUs;
  public final boolean canSkipDateRanges;
  public final long holdBackUs;
  public final long partHoldBackUs;
  public final boolean canBlockReload;

  public ServerControl(long skipUntilUs, boolean canSkipDateRanges, long holdBackUs,
      long partHoldBackUs, boolean canBlockReload) {
    this.skipUntilUs = skipUntilUs;
    this.canSkipDateRanges = canSkipDateRanges;
    this.holdBackUs = holdBackUs;
    this.partHoldBackUs = partHoldBackUs;
    this.canBlockReload = canBlockReload;
  }
}
