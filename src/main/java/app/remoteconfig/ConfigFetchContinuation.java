/*
 * Continuation object for ConfigUpdater.update. On resumption, invokeSuspend stores the result,
 * sets the top bit of label and calls update again with itself.
 */
package app.remoteconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class ConfigFetchContinuation extends ContinuationImpl {
   public Object L$0;
   public Mutex lock;
   public Object result;
   public int label;
   public final ConfigUpdater updater;

   public ConfigFetchContinuation(ConfigUpdater updater, ContinuationImpl completion) {
      super(completion);
      this.updater = updater;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The OR sets only the sign bit and leaves the lower bits of label untouched.
      this.label |= Integer.MIN_VALUE;
      return this.updater.update(this);
   }
}
