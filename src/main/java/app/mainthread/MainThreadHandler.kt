/*
 * Sets up a coroutine dispatcher on the main looper, using an asynchronous Handler where the API
 * level allows it. createHandler chooses how to build the handler by API level, and mainHandler is
 * set from it once, when the object is first used.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
    @JvmField
    val mainHandler: HandlerDispatcher? = try {
        createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    } catch (t: Throwable) {
        null
    }

    // Creates a handler for the given looper, asynchronous where the platform allows it
    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createHandler(looper: Looper, async: Boolean): Handler {
        // A plain Handler is used when async is not wanted, or when the API level is below Jelly
        // Bean.
        if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) return Handler(looper)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // createAsync is static, so it is invoked with a null receiver.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        }
        try {
            // The constructor is looked up by primitive boolean; if it is missing, the code falls
            // back to a plain Handler. Other reflection errors propagate.
            val constructor = Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            return constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
        }
        return Handler(looper)
    }

    @Volatile private var choreographer: Choreographer? = null
}
