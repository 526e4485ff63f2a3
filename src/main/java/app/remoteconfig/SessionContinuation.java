package app.remoteconfig;

import coroutine.ContinuationFrame;

public final class SessionContinuation extends ContinuationFrame {
   public SessionSettings L$0;
   public Object result;
   public int label;
   public final SessionSettings settings;

   public SessionContinuation(SessionSettings settings, ContinuationFrame completion) {
      super(completion);
      this.settings = settings;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Stores the resumed value and sets the sign bit of label before re-entering load with this
      // frame.
      this.label |= Integer.MIN_VALUE;
      return this.settings.load(this);
   }
}
