/*
 * Adapts a one-argument Kotlin function to a LiveData Observer. onChanged forwards each emitted
 * value to callback, and getFunctionDelegate, equals and hashCode expose and compare that same
 * function. The integer kind only picks which concrete class callback is cast to before use; for
 * every kind the work is the same, so kind must match the callback's actual class or the cast
 * throws ClassCastException. Equality and hashing go to the wrapped function, so two wrappers
 * around the same function count as one observer wherever observers are looked up by equality, for
 * example when one is removed.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.folder.FolderActionHandler
import app.home.ActivityResultHandler
import app.home2.HomeEventHandler
import app.collage3.CollageShareHandler
import removebg.RemoveBgResultListener
import removebg.RemoveSaveClickHandler
import app.lock.listener.LockActivityCallback
import app.home.nav.UiEventHandler
import app.folder2.ActivityUiAction
import app.gallery.SecretLambda
import app.imageedit.EditSaveCallback
import secret.folder.ui.FolderActionCallback
import app.folder3.MediaListCallback
import secret.listener.SecretActionHandler
import secret.selection.SecretSelectionCallback
import save.ShareClickHandler
import app.gallery.scope.ActionHandler
import albumui.FolderChooseCallback as SelectionCallback
import albumui.CountCallbackImpl as SelectionHandler
import kotlin.jvm.internal.FunctionAdapter

/** Observer that forwards each value to the wrapped function, typed by [kind]. */
class FunctionObserver(
    val kind: Int,
    val callback: Function1<*, *>,
) : Observer<Any?>, FunctionAdapter {

    /**
     * Runs once for each value LiveData delivers; the value is passed on unchanged, null included,
     * and whatever the callback returns is dropped.
     */
    override fun onChanged(value: Any?) {
        // Kinds 8, 10 and 18, and any kind outside 0..21, all cast to UiEventHandler, so a
        // negative or too-large kind still works when the callback is a UiEventHandler.
        when (kind) {
            // The home screen registers FunctionObserver(0, HomeActionHandler(...)), so kind 0
            // casts to HomeActionHandler and calls it with each value of that LiveData.
            0 -> (callback as HomeActionHandler).invoke(value)
            1 -> (callback as FolderActionHandler).invoke(value)
            2 -> (callback as ActivityResultHandler).invoke(value)
            3 -> (callback as HomeEventHandler).invoke(value)
            4 -> (callback as CollageShareHandler).invoke(value)
            5 -> (callback as RemoveBgResultListener).invoke(value)
            6 -> (callback as RemoveSaveClickHandler).invoke(value)
            7 -> (callback as LockActivityCallback).invoke(value)
            8 -> (callback as UiEventHandler).invoke(value)
            // SelectionHandler and SelectionCallback are import aliases, so kinds 9 and 11 cast to
            // the aliased albumui classes.
            9 -> (callback as SelectionHandler).invoke(value)
            10 -> (callback as UiEventHandler).invoke(value)
            11 -> (callback as SelectionCallback).invoke(value)
            12 -> (callback as ActivityUiAction).invoke(value)
            13 -> (callback as SecretActionHandler).invoke(value)
            14 -> (callback as SecretLambda).invoke(value)
            15 -> (callback as EditSaveCallback).invoke(value)
            16 -> (callback as FolderActionCallback).invoke(value)
            17 -> (callback as MediaListCallback).invoke(value)
            18 -> (callback as UiEventHandler).invoke(value)
            19 -> (callback as SecretSelectionCallback).invoke(value)
            20 -> (callback as ShareClickHandler).invoke(value)
            // Only this branch casts the value to non-null Any before the call, so a null value
            // fails at that cast and never reaches the handler.
            21 -> (callback as ActionHandler).invoke(value as Any)
            else -> (callback as UiEventHandler).invoke(value)
        }
    }

    /**
     * Returns the wrapped function itself; equals on another FunctionAdapter reads this to compare
     * the two, and a kind that does not match the callback's class throws here just as in
     * onChanged.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> callback as HomeActionHandler
            1 -> callback as FolderActionHandler
            2 -> callback as ActivityResultHandler
            3 -> callback as HomeEventHandler
            4 -> callback as CollageShareHandler
            5 -> callback as RemoveBgResultListener
            6 -> callback as RemoveSaveClickHandler
            7 -> callback as LockActivityCallback
            8 -> callback as UiEventHandler
            9 -> callback as SelectionHandler
            10 -> callback as UiEventHandler
            11 -> callback as SelectionCallback
            12 -> callback as ActivityUiAction
            13 -> callback as SecretActionHandler
            14 -> callback as SecretLambda
            15 -> callback as EditSaveCallback
            16 -> callback as FolderActionCallback
            17 -> callback as MediaListCallback
            18 -> callback as UiEventHandler
            19 -> callback as SecretSelectionCallback
            20 -> callback as ShareClickHandler
            21 -> callback as ActionHandler
            else -> callback as UiEventHandler
        } as Function<*>
    }

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter and whose delegate
     * equals this callback, judged by the callback's own equals; kind itself is never compared.
     */
    override fun equals(other: Any?): Boolean {
        // A plain Observer that is not a FunctionAdapter is never equal, even if it calls the same
        // code.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return when (kind) {
            0 -> (callback as HomeActionHandler).equals(other.getFunctionDelegate())
            1 -> (callback as FolderActionHandler).equals(other.getFunctionDelegate())
            2 -> (callback as ActivityResultHandler).equals(other.getFunctionDelegate())
            3 -> (callback as HomeEventHandler).equals(other.getFunctionDelegate())
            4 -> (callback as CollageShareHandler).equals(other.getFunctionDelegate())
            5 -> (callback as RemoveBgResultListener).equals(other.getFunctionDelegate())
            6 -> (callback as RemoveSaveClickHandler).equals(other.getFunctionDelegate())
            7 -> (callback as LockActivityCallback).equals(other.getFunctionDelegate())
            8 -> (callback as UiEventHandler).equals(other.getFunctionDelegate())
            9 -> (callback as SelectionHandler).equals(other.getFunctionDelegate())
            10 -> (callback as UiEventHandler).equals(other.getFunctionDelegate())
            11 -> (callback as SelectionCallback).equals(other.getFunctionDelegate())
            12 -> (callback as ActivityUiAction).equals(other.getFunctionDelegate())
            13 -> (callback as SecretActionHandler).equals(other.getFunctionDelegate())
            14 -> (callback as SecretLambda).equals(other.getFunctionDelegate())
            15 -> (callback as EditSaveCallback).equals(other.getFunctionDelegate())
            16 -> (callback as FolderActionCallback).equals(other.getFunctionDelegate())
            17 -> (callback as MediaListCallback).equals(other.getFunctionDelegate())
            18 -> (callback as UiEventHandler).equals(other.getFunctionDelegate())
            19 -> (callback as SecretSelectionCallback).equals(other.getFunctionDelegate())
            20 -> (callback as ShareClickHandler).equals(other.getFunctionDelegate())
            21 -> (callback as ActionHandler).equals(other.getFunctionDelegate())
            else -> (callback as UiEventHandler).equals(other.getFunctionDelegate())
        }
    }

    /**
     * Only the callback is hashed and kind is left out, which matches equals, since equals also
     * compares nothing but the callback.
     */
    override fun hashCode(): Int {
        return when (kind) {
            0 -> (callback as HomeActionHandler).hashCode()
            1 -> (callback as FolderActionHandler).hashCode()
            2 -> (callback as ActivityResultHandler).hashCode()
            3 -> (callback as HomeEventHandler).hashCode()
            4 -> (callback as CollageShareHandler).hashCode()
            5 -> (callback as RemoveBgResultListener).hashCode()
            6 -> (callback as RemoveSaveClickHandler).hashCode()
            7 -> (callback as LockActivityCallback).hashCode()
            8 -> (callback as UiEventHandler).hashCode()
            9 -> (callback as SelectionHandler).hashCode()
            10 -> (callback as UiEventHandler).hashCode()
            11 -> (callback as SelectionCallback).hashCode()
            12 -> (callback as ActivityUiAction).hashCode()
            13 -> (callback as SecretActionHandler).hashCode()
            14 -> (callback as SecretLambda).hashCode()
            15 -> (callback as EditSaveCallback).hashCode()
            16 -> (callback as FolderActionCallback).hashCode()
            17 -> (callback as MediaListCallback).hashCode()
            18 -> (callback as UiEventHandler).hashCode()
            19 -> (callback as SecretSelectionCallback).hashCode()
            20 -> (callback as ShareClickHandler).hashCode()
            21 -> (callback as ActionHandler).hashCode()
            else -> (callback as UiEventHandler).hashCode()
        }
    }
}
