// Stand-in for androidx.lifecycle:lifecycle-livedata-ktx 2.3.1 (liveData {} builder, distinctUntilChanged),
// not served on Maven Central. The block runs once, when the LiveData first becomes active.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface LiveDataScope<T> {
    suspend fun emit(value: T)
    val latestValue: T?
}

private class BuilderLiveData<T>(
    private val context: CoroutineContext,
    private val block: suspend LiveDataScope<T>.() -> Unit
) : MediatorLiveData<T>() {
    private var started = false
    private var scope: CoroutineScope? = null

    override fun onActive() {
        super.onActive()
        if (started) return
        started = true
        val s = CoroutineScope(Dispatchers.Main + context + SupervisorJob())
        scope = s
        val live = this
        s.launch {
            object : LiveDataScope<T> {
                override suspend fun emit(value: T) {
                    withContext(Dispatchers.Main) { live.value = value }
                }

                override val latestValue: T?
                    get() = live.value
            }.block()
        }
    }
}

fun <T> liveData(
    context: CoroutineContext = EmptyCoroutineContext,
    timeoutInMs: Long = 5000L,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> = BuilderLiveData(context, block)

fun <X> LiveData<X>.distinctUntilChanged(): LiveData<X> = Transformations.distinctUntilChanged(this)
