/*
 * Wraps one object in target and implements many unrelated callback interfaces; kind records which
 * role an instance serves. Each method casts target to the type its role needs, so calling a
 * method from another role fails with ClassCastException. Constructors set kind and build target,
 * and some of them pick an implementation by SDK level. The roles cover content-info wrapping and
 * building, menu and popup callbacks, flow collection, manifest meta-data reads, analytics and
 * breadcrumb forwarding, uncaught-exception handling and a GMS service request on connection. The
 * only state is target, which m replaces, and the static instance.
 */
package app.wrapper

import F2.I_2
import N.j_2
import N0.s_2
import V.H
import V.h_2
import V.v_2
import W2.i_2
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.fragment.app.B_2
import c1.f
import c1.l_2
import c1.n_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.gms.internal.measurement.h0_2
import com.google.android.gms.internal.measurement.k0_2
import e2.E_2
import e2.p_2
import e2.q_2
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import k.g_2
import k.k_2
import k.o_2
import k.x_2
import l.I0
import l.a1
import o1.G_2
import o1.Y0_2
import org.json.JSONException
import org.json.JSONObject
import p1.m_2

/**
 * Holds a single [target] object; [kind] tells which of the implemented roles this instance serves.
 */
class TaggedWrapper(@JvmField val kind: Int, value: Any?) :
    h_2, M.c , M.e_2 , p1.a_2 , I0 , c2.b_2  ,c2.a_2 ,h3.b_2 ,
    x_2 , k_2 , d2.a_2 ,
    V.b_2  {

    @JvmField
    var target: Any? = value

    // Reads the application's manifest meta-data.
    constructor(context: Context) : this(4, null) {
        // getApplicationInfo throws PackageManager.NameNotFoundException if the package cannot be
        // found, and this constructor does not catch it.
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // With no meta-data, Bundle.EMPTY is stored, so getSessionsEnabled then returns null
        // instead of failing on a null cast.
        target = appInfo.metaData ?: Bundle.EMPTY
    }
    constructor(i : V2.l_2) : this(11, null) {
        target = i as i_2
    }
    constructor(kind : Int) : this(kind, null){
        // Kind 8 picks N.l_2 on API 26 and above and N.k_2 below that. Every other kind gets an
        // empty HashSet, which getItems later reads.
        target = when (kind) {
            8 -> if (Build.VERSION.SDK_INT >= 26) N.l_2(this)
            else N.k_2(this)
            else -> HashSet<Any?>()
        }
    }
    constructor(contentInfo : ContentInfo) : this(7,null){
        target = contentInfo
    }
    constructor(uri: Uri?, description: ClipDescription?, uri2: Uri? ) : this(9,null){
        // API 25 and above uses R.f; older versions build H2.g_2 with the extra argument 6.
        target = if(Build.VERSION.SDK_INT >= 25){
            R.f(uri,description,uri2)
        }else  {
            H2.g_2(uri,description,uri2,6)
                }
    }
    constructor(textStatement : TextView) : this(16,null) {
        target = a0.g_2(textStatement)
    }
    constructor(clip : ClipData , i : Int ) : this(6,null){

        target = H1.e_2.f(clip,i)
    }
    constructor(kind : Int , flag : Boolean ): this (kind,null)
    constructor(entry : EditText) : this(15,null){
        target = J1_2(entry)
    }

@Throws(Exception::class)
override fun t(task: m_2) : Any?{
    // Exceptions thrown by call() propagate unchanged to the caller.
    return (target as Callable<*>).call()
}

companion object{
    @Volatile
    @JvmField
    var instance : TaggedWrapper? =null

    @JvmStatic
    @Throws(JSONException::class)
        fun eventToJson(eventName: String, bundle: Bundle): String {
            val serializableParams = JSONObject()
            // JSONObject.put drops a key whose value is null and throws JSONException for NaN or
            // infinite doubles. For example, "buy" with {v=5} gives
            // {"name":"buy","parameters":{"v":5}}.
            for (key in bundle.keySet()) {
                serializableParams.put(key, bundle[key])
            }

            val event = JSONObject()
            event.put("name", eventName)
            event.put("parameters", serializableParams)

            return event.toString()
        }
    }

override fun j(value: V.a_2): Any? {
    // This method needs the instance built from a V2.l_2, whose target is stored as i_2.
    return (target as i_2 as V2.l_2).l(value)
}

override fun n(flow: V2.p_2, collector : P2.c):Any?{
    // The flow is wrapped by Y.c before the target H collects it.
    val wrapped = Y.c(flow, null)
    return (target as H).n(wrapped, collector)
}

// Collects through a safe collector, resuming from the label saved in the continuation frame.
override fun s(p0: h3.c, p1: P2.c): Any? {
    val frame: h3.a_2
    // A reused frame carries its label with the sign bit set, and clearing the bit restores the
    // real label. Any other continuation gets a fresh frame that wraps it.
    if (p1 is h3.a_2 && (p1.t and Int.MIN_VALUE) != 0) {
        p1.t -= Int.MIN_VALUE
        frame = p1
    } else {
        frame = h3.a_2(this, p1)
    }
    val result = frame.r
    val suspended = O2.a_2.COROUTINE_SUSPENDED
    val unit = L2.h_2.a
    val safeCollector: P2.c
    when (frame.t) {
        0 -> {
            T1.b_2.V(result)
            // The collector is stored in frame.q and the label is set to 1 before the call. If h
            // suspends, resuming at label 1 can then find the collector again.
            val created = i3.h_2(p0, frame.o)
            try {
                frame.q = created
                frame.t = 1
                if ((target as v_2).h(created, frame) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                // If the call throws, the collector is released with o() before the exception is
                // rethrown, so it is never left open.
                created.o()
                throw e
            }
            safeCollector = created
        }
        1 -> {
            safeCollector = frame.q
            try {
                T1.b_2.V(result)
            } catch (e: Throwable) {
                safeCollector.o()
                throw e
            }
        }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // Both labels reach this point once collection has finished, and the collector is released
    // exactly once on the normal path.
    safeCollector.o()
    return unit
}

override fun u(m : k.m_2 , oi : o_2){
    (target as g_2).s.removeCallbacksAndMessages(m)
}

fun getSessionsEnabled(): Boolean? {
    val metaData: BaseBundle = target as Bundle
    // Returns null when the key is absent, so callers can tell "not set" apart from an explicit
    // false.
    return if (metaData.containsKey("firebase_sessions_enabled"))
    { metaData.getBoolean("firebase_sessions_enabled") } else null
}

fun sendSessionEvent(i_2 : I_2){
    val transportFactory = (target as w2.b_2).get() as K0.e_2
    val encoding = K0.b_2("json")
    // The transformer holds this wrapper. The event is sent as JSON under the
    // FIREBASE_APPQUALITY_SESSION name, with TaggedCallback(10) as the completion callback.
    val transformer = F2.k_2(0, this)
    (transportFactory as s_2).a("FIREBASE_APPQUALITY_SESSION",
        encoding, transformer
    ).h(
        K0.a_2(i_2, K0.c.DEFAULT),TaggedCallback(10)

    )
}

fun onConnectionResult(connectionResult: ConnectionResult){

    // Only a result whose o field is 0 builds and sends a service request. Any other result goes
    // to the failure listener further down.
    if (connectionResult.o == 0) {
        val connResultListener = target as G_2

        val scopes: Collection<Scope>? = Collections.emptySet()
        val extras = Bundle()
        val apkVersion = Z0.b_2.a
        val defaultScopes: Array<Scope> = GetServiceRequest.B
        val defaultExtras = Bundle()
        val serviceId = connResultListener.p
        val features: Array<Feature> = GetServiceRequest.C
        val getServiceRequest = GetServiceRequest(6, serviceId, apkVersion, null, null, defaultScopes,
            defaultExtras, null, features, features, true, 0, false, null)
        getServiceRequest.q = connResultListener.b.packageName
        getServiceRequest.t = extras
        if (scopes != null) {
            // The scopes value is always an empty set here, so the request carries an empty scope
            // array.
            getServiceRequest.s = scopes.toTypedArray()
        }
            getServiceRequest.v = c1.b_2.t
            getServiceRequest.w = getServiceRequest.v
            val failure: Exception = try {
                // The broker is read under lock g, so a disconnect that clears h cannot interleave
                // with the call. A null broker is only logged.
                synchronized(connResultListener.g) {
                    val iGmsServiceBroker: f? = connResultListener.h
                    if (iGmsServiceBroker != null) {
                        iGmsServiceBroker.x(
                            l_2(
                                connResultListener,
                                connResultListener.s.get()
                            ), getServiceRequest
                        )
                    } else {
                        Log.w("GmsClient", "mServiceBroker is null, client disconnected")
                    }
                }
                // On success, return skips the failure handling below. The try expression
                // therefore only yields a value when a RemoteException or RuntimeException is
                // caught.
                return
            } catch (e4: DeadObjectException) {
                Log.w("GmsClient", "IGmsServiceBroker.getService failed", e4)
                val connectionId = connResultListener.s.get()
                val handler: Handler = connResultListener.e
                // A DeadObjectException is reported to the handler as message 6, with the current
                // connection id and 3.
                handler.sendMessage(handler.obtainMessage(6, connectionId, 3))
                return
            } catch (e2: SecurityException) {
                // A SecurityException is rethrown, unlike the other failures, which are reported
                // through the handler.
                throw e2
            } catch (e3: RemoteException) {
                e3
            } catch (e: RuntimeException) {
                e
            }
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", failure)
            val connectionId = connResultListener.s.get()
            val gVar = n_2(connResultListener, 8, null, null)
            val handler: Handler = connResultListener.e
            // Other broker failures post message 1 carrying the connection id, -1 and an n_2 built
            // with 8.
            handler.sendMessage(handler.obtainMessage(1, connectionId, -1, gVar))
        return
    }
    val failedListener: Y0_2? = (target as G_2).o
    if (failedListener != null) {
        failedListener.a(connectionResult)
    }
}

fun onUnhandledCommand(first: Int, second: Int, bundle: Bundle?): Boolean {
    return false

}

fun createNodeInfo(id: Int): j_2? {
    return null
}

fun findFocusedNode(focus: Int): j_2? {
    return null
}

fun getItems(): Set<*> {
    // The lock covers only creating the view. The returned set is a read-only view of the live
    // set, not a copy.
    synchronized(target as HashSet<*>) {
        return Collections.unmodifiableSet(target as HashSet<*>)
    }
}

override fun r(name: String, extras: Bundle) {
    val logger = target as q_2?
    if (logger != null) {
        try {
            // The breadcrumb is "$A$:" followed by the JSON from eventToJson. The timestamp is the
            // milliseconds elapsed since core.d.
            val breadcrumb = "\$A\$:" + eventToJson(name, extras)
            val core: e2.s_2 = logger.a
            val elapsed = System.currentTimeMillis() - core.d
            val controller: p_2 = core.g
            // The breadcrumb write is handed to controller.e rather than done on the calling
            // thread.
            controller.e.t(e2.n_2(controller, elapsed, breadcrumb))
        } catch (e: JSONException) {
            // A serialization failure is logged and the event is dropped; nothing is rethrown.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }
}

// Logs "_ae" from origin "clx" only if neither list matches and the bundle holds none of the listed keys.
override fun p(params: Bundle){
    val connector = target as V1.a_2 as V1.b_2
    // Nothing is logged when the origin list W1.a_2.c contains "clx".
    if (!W1.a_2.c.contains("clx")) {
        val contains = W1.a_2.b.contains("_ae")
        var shouldLog = false
        if (!contains) {
            val keys = W1.a_2.d
            val size = keys.size
            var index = 0
            // The loop sets shouldLog only after checking every key in W1.a_2.d without a match.
            // For example, with keys ["a","b"] and params holding "b", index 1 matches and
            // shouldLog stays false. An empty key list logs at once.
            do {
                if (index >= size) {
                    shouldLog = true
                    break
                }
                val key = keys[index]
                index++
            } while (!params.containsKey(key as String))
        }
        if (shouldLog) {
            // "_r" is written into the caller's own bundle before it is passed on.
            params.putLong("_r", 1L)
            val measurement = connector.a.o as h0_2
            measurement.b(k0_2(measurement, "clx", "_ae", params, 1))
        }
    }

}

override fun m(eventReceiver: q_2) {
        // Registering replaces whatever target held before, so this instance then works only in
        // the receiver role.
        this.target = eventReceiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

override fun d(subMenu: k.m_2): Boolean {
        val presenter = target as l.k_2
        // The presenter's own menu p is never passed on. Any other submenu goes to callback r, or
        // returns false if r is null.
        if (subMenu === presenter.p) {
            return false
        }
        (subMenu as k.E_2).A.javaClass
        val aVar: x_2? = presenter.r
        return if (aVar != null) aVar.d(subMenu) else false
    }

fun onUncaughtException (settingsProvider : M0.s_2, thread: Thread, throwable: Throwable) {
    val controller = target as p_2
    // Locking on the controller means that concurrent uncaught exceptions are handled one at a
    // time.
    synchronized(controller) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
            android.util.Log.d("FirebaseCrashlytics", message, null)
        }
            val timestamp = System.currentTimeMillis()
            // The work is queued on controller.e and the resulting task is passed to E_2.a. A
            // TimeoutException from there is logged as a settings-fetch timeout.
            val task: m_2 = controller.e.u(
                e2.l_2(controller, timestamp, throwable, thread, settingsProvider)
            )
            try {
                E_2.a(task)
            } catch (timeout: TimeoutException) {
                android.util.Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                android.util.Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

override fun e() : M.f {
        // The built ContentInfo is wrapped in a new kind-7 wrapper, which the f, a, h and l
        // methods then read.
        return M.f(TaggedWrapper((target as ContentInfo.Builder).build()))
    }

override fun v(flags: Int) {
    H1.e_2.j(target as ContentInfo.Builder,flags)
}

override fun i(extras: Bundle?) {
        H1.e_2.l(target as ContentInfo.Builder, extras )
    }

override fun k(linkUri: Uri?) {
    H1.e_2.k(target as ContentInfo.Builder,linkUri)
}

override fun f(): Int {
    return (target as ContentInfo).flags
}

override fun g(menu: k.m_2, item: MenuItem): Boolean {
    val presenter: l.n_2? = (target as ActionMenuView).M
    if (presenter != null) {
        // Returns true as soon as a listener's a.o() returns true, and false once the iterator is
        // exhausted.
        val iterator = ((presenter as a1).n.T.p as CopyOnWriteArrayList<*>).iterator()
        do {
            if (!iterator.hasNext()) {
                return false
            }
        } while (!(iterator.next() as B_2).a.o())
        return true
    }
    return false
}

override fun a(): ClipData {
    return (target as ContentInfo).clip
}

override fun h(): ContentInfo {
    return target as ContentInfo
}

override fun l(): Int {
    return (target as ContentInfo).source
}

override fun q(): h3.b_2 {
    return (target as H).p
}

override fun o(item: k.m_2) {
    val presenterObj: a1? = (target as ActionMenuView).H
    if (presenterObj != null) {
        presenterObj.o(item)
    }
}

override fun c(menu: k.m_2, subMenu: o_2?) {
    val popup = target as g_2
    val handler: Handler = popup.s
    // All pending callbacks are cleared first, including open tasks posted earlier with other menu
    // tokens.
    handler.removeCallbacksAndMessages(null)
    val infos: ArrayList<*> = popup.u
    val size = infos.size
    var index = 0
    while (true) {
        if (index >= size) {
            index = -1
            break
        }
        // The menu is matched by identity against each entry's b field. If nothing matches, index
        // becomes -1 and the method returns.
        if (menu === (infos[index] as k.f).b) {
            break
        }
        index++
    }
    if (index == -1) {
        return
    }
    index++
    val next = if (index < infos.size) infos[index] as k.f else null
    val openTask = k.e_2(this, next, subMenu, menu, 0)
    // The task is posted 200 ms ahead, with menu as its token, so u can cancel it through
    // removeCallbacksAndMessages(menu).
    popup.s.postAtTime(openTask, menu, SystemClock.uptimeMillis() + 200L)
    }

override fun b(menu: k.m_2?, closing: Boolean) {
    if (menu is k.E_2) {
        // For a k.E_2, c(false) is called on menu.z.k() before the close is forwarded to callback
        // r.
        menu.z.k().c(false)
    }
    val callback : x_2? = (target as l.k_2).r
    if (callback != null) {
        callback.b(menu,closing)
    }
}

override fun toString(): String {
    return when (kind) {
        // Only kind 7 has a custom text. Every other kind uses the default Object.toString.
        7 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
        else -> super.toString()
    }
}
}
