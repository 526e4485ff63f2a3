/*
 * Continuation for RemoteFetcher.fetch. Resuming saves the result, sets the top bit of label and
 * re-enters fetch with itself, passing null for the first two arguments.
 */
package app.remoteconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final RemoteFetcher fetcher;

   public FetchContinuation(RemoteFetcher fetcher, ContinuationImpl completion) {
      super(completion);
      this.fetcher = fetcher;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.fetcher.fetch(null, null, this);
   }
}
