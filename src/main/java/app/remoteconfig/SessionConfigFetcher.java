package app.remoteconfig;

import app.function.TwoArgFunction;

import android.util.Log;

import continuation.Resumable;
import coroutine.SuspendBlock;
import kotlin.Unit;

public final class SessionConfigFetcher extends SuspendBlock implements TwoArgFunction {
   public Object errorMessage;

   @Override
   public final Resumable create(Object errorMessage, Resumable completion) {
      SessionConfigFetcher fetcher = new SessionConfigFetcher(2, completion);
      fetcher.errorMessage = errorMessage;
      return fetcher;
   }

   @Override
   public final Object invoke(Object message, Object completion) {
      // Each call builds a fresh instance holding the message. The body runs at once, and Unit is
      // always returned.
      SessionConfigFetcher fetcher = (SessionConfigFetcher) this.create((String) message, (Resumable) completion);
      Unit unit = Unit.INSTANCE;
      fetcher.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.K(result);
      // Only logs. The message must be a String, because both invoke and this line cast it.
      Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.errorMessage);
      return Unit.INSTANCE;
   }

   public SessionConfigFetcher(int arity, Resumable completion) {
      super(arity, completion);
   }
}
