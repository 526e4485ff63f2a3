/*
 * Continuation for SessionSettings.load. On resumption it keeps the result, sets the top bit of
 * label and calls load again with itself.
 */
package app.remoteconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
   public SessionSettings L$0;
   public Object result;
   public int label;
   public final SessionSettings settings;

   public SessionContinuation(SessionSettings settings, ContinuationImpl completion) {
      super(completion);
      this.settings = settings;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.settings.load(this);
   }
}
