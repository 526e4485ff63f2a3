package app.remoteconfig;

import coroutine.ContinuationFrame;
import locks.SuspendLock;

public final class ConfigFetchContinuation extends ContinuationFrame {
   public Object L$0;
   public SuspendLock lock;
   public Object result;
   public int label;
   public final ConfigUpdater updater;

   public ConfigFetchContinuation(ConfigUpdater updater, ContinuationFrame completion) {
      super(completion);
      this.updater = updater;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value and sets the sign bit of label, then re-enters update with this
      // same frame.
      this.label |= Integer.MIN_VALUE;
      return this.updater.update(this);
   }
}
