/*
 * Coroutine body that logs a failed remote config fetch. create stores the error message in a new
 * instance, and invoke casts the message to String and runs that instance's invokeSuspend
 * immediately. invokeSuspend writes the message to the Android error log.
 */
package app.remoteconfig;

import app.function.TwoArgFunction;

import android.util.Log;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class SessionConfigFetcher extends SuspendLambda implements TwoArgFunction {
   public Object errorMessage;

   @Override
   public final Continuation create(Object errorMessage, Continuation completion) {
      SessionConfigFetcher fetcher = new SessionConfigFetcher(2, completion);
      fetcher.errorMessage = errorMessage;
      return fetcher;
   }

   @Override
   public final Object invoke(Object message, Object completion) {
      SessionConfigFetcher fetcher = (SessionConfigFetcher) this.create((String) message, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      fetcher.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      com.bumptech.glide.d_2.K(result);
      // A null message appears as the text null through string concatenation.
      Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + (String) this.errorMessage);
      return Unit.INSTANCE;
   }

   public SessionConfigFetcher(int arity, Continuation completion) {
      super(arity, completion);
   }
}
