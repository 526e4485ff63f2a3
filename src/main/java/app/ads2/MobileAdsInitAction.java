/*
 * Coroutine body that starts the Mobile Ads SDK with the application and a new
 * InitializationListener. create makes a new instance that holds the same application, bound to
 * the given continuation. invoke builds one and runs its body at once.
 */
package app.ads2;

import com.bumptech.glide.d_2;
import com.google.android.gms.ads.MobileAds;
import com.brisafen.common.BaseApplication;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MobileAdsInitAction extends SuspendLambda implements Function2<Object, Object, Object> {

  public final BaseApplication application;

  public MobileAdsInitAction(BaseApplication application, Continuation completion) {
    super(2, completion);
    this.application = application;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    d_2.K(result);

    final InitializationListener listener = new InitializationListener();
    // initialize returns without waiting; completion is reported later through the listener, so
    // this body returns Unit straight away.
    MobileAds.initialize(application, listener);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The value argument is not used; each start gets its own instance that holds the same
    // application.
    return new MobileAdsInitAction(application, completion);
  }

  @Override
  public final Object invoke(Object coroutineScope, Object continuation) {
    // invokeSuspend is called directly with Unit, and invoke returns Unit whatever it yields.
    MobileAdsInitAction action =
        (MobileAdsInitAction) create((CoroutineScope) coroutineScope, (Continuation) continuation);
    action.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }
}
