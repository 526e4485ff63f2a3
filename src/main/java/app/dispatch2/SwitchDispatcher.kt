/*
 * Gathers many single-method callback roles into one class, so one instance can be passed to any
 * of the implemented interfaces. Most overrides only cast their argument and forward it to a
 * static helper, or store it in a static field. Apart from selector, the class keeps no state of
 * its own.
 */
package app.dispatch2

import app.arch.MapFunction
import app.callbacks.ActivityHolder
import app.convert.LongMapper
import app.executors.UiExecutor
import app.function.ApplyFunction
import app.inject.ProviderHandler
import app.inject.ValueProvider
import app.model.MappedValue
import app.transform.Transformer
import com.applovin.impl.a3_2
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.applovin.impl.j3_2
import com.applovin.impl.q2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.v4
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.textfield.x_2
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.datatransport.TransportRegistrar
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import java.util.concurrent.ScheduledExecutorService

/**
 * selector is fixed at construction and read only by apply and provideService. Every other
 * override behaves the same whatever its value.
 */
class SwitchDispatcher(val selector: Int) :
    ProviderHandler,
    ServiceFactory,
    OnCompleteListener<Any?>,
    LongMapper,
    Transformer,
    MapFunction,
    Id3Decoder.FramePredicate,
    x_2,
    ApplyFunction,
    INativeTokenGeneratorListener,
    IInvocationCallbackInvoker {
    /**
     * Unboxes the input as a Long for j3_2.b; a null or non-Long input fails the cast and throws.
     */
    override fun mapLong(input: Any?): Any? = j3_2.b((input as Long))
    /**
     * The selector fixes the expected input type: 10 expects MappedValue and 11 to 25 expect v4.
     * Any unlisted value, including 12 and anything below 10, is cast to CrashlyticsReport. A
     * mismatched input throws ClassCastException before any helper runs.
     */
    override fun apply(input: Any?): Any? = when (selector) {
        10 -> (input as MappedValue)
        11 -> a3_2.h(input as v4)
        13 -> q2_2.y(input as v4)
        14 -> q2_2.x(input as v4)
        15 -> q2_2.w(input as v4)
        16 -> q2_2.v(input as v4)
        17 -> q2_2.u(input as v4)
        18 -> com.applovin.impl.sdk.ad.b_2.I(input as v4)
        19 -> com.applovin.impl.sdk.ad.b_2.J(input as v4)
        20 -> com.applovin.impl.sdk.ad.b_2.H(input as v4)
        21 -> com.applovin.impl.sdk.ad.b_2.u(input as v4)
        22 -> com.applovin.impl.sdk.ad.b_2.G(input as v4)
        23 -> com.applovin.impl.sdk.ad.b_2.z(input as v4)
        24 -> com.applovin.impl.sdk.ad.b_2.E(input as v4)
        25 -> AppLovinNativeAdImpl.u(input as v4)
        else -> DataTransportCrashlyticsReportSender.a((input as CrashlyticsReport))
    }

    override fun handle(provider: ValueProvider) {}
    /**
     * Selectors 1 to 3 fetch a lazily held executor and cast it to ScheduledExecutorService; 2
     * reads field c and 3 reads field b. Selector 4 returns the UI executor singleton. Selectors
     * 5, 6 and every other value pass the container to TransportRegistrar.c, b or a.
     */
    override fun provideService(container: ActivityHolder): Any? = when (selector) {
        1 -> ExecutorsRegistrar.a.get() as ScheduledExecutorService
        2 -> ExecutorsRegistrar.c.get() as ScheduledExecutorService
        3 -> ExecutorsRegistrar.b.get() as ScheduledExecutorService
        4 -> {
            val backgroundLazy = ExecutorsRegistrar.a
            UiExecutor.INSTANCE
        }
        5 -> TransportRegistrar.c(container)
        6 -> TransportRegistrar.b(container)
        else -> TransportRegistrar.a(container)
    }

    /**
     * True when the first three ids equal one of two fixed triples and either id3 matches that
     * triple's fourth value or version is 2. For example, evaluate(2, 67, 79, 77, 0) is true
     * because version 2 waives id3, while evaluate(3, 67, 79, 77, 0) is false.
     */
    override fun evaluate(version: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean = (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2))
    override fun invokeCallback(invocation: Invocation?) = SharedInstances.a(invocation)
    /**
     * Only a successful task writes its result, so a failed one leaves k_2.e as it was. The result
     * is cast as nullable, so a successful task with a null result clears the field.
     */
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            com.android.billingclient.api.k_2.e = (task.result as ReviewInfo?)
        }
    }

    override fun onReady(token: String?) {
        InMemoryTokenStorage.a(token)
    }
}
