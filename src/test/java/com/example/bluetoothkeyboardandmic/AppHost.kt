package com.example.bluetoothkeyboardandmic

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.SharedPrefHandler
import java.util.concurrent.TimeUnit

/** Starts the app as the Android host does, and drives its main looper for runs and tests. */
object AppHost {
    /**
     * The app's singletons outlive Robolectric's per-test Application: rebind them to this test's
     * one (its preferences start empty), as a fresh process would have them.
     */
    fun freshState() {
        val app = RuntimeEnvironment.getApplication()
        // Nulled before initInstance so the instance built next is bound to this test's
        // Application rather than to an earlier test's one.
        SharedPrefHandler.instance = null
        SharedPrefHandler.initInstance(app)
        MyAppConfig.instance = null
        MyAppConfig.initInstance(app)
    }

    /** The InitializationProvider (ProcessLifecycleOwner), then the launcher intent's activity. */
    fun launch(): ActivityController<Activity> {
        // Set up before the activity is built, so the lifecycle work that androidx.startup runs is
        // in place by the activity's onCreate.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // Fails at once if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = intent.component!!.className
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Idles the main looper until [get] gives a value, as background work lands. */
    fun <T> waitFor(seconds: Long = 15, get: () -> T?): T {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds)
        while (System.nanoTime() < deadline) {
            // Each pass runs what background threads have posted so far. The sleep then gives them
            // real time to post more. With the 15 s default that is up to about 750 polls.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The activity that the given one started last, built and resumed as the host would. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("nothing started")
        // The message names the component that was actually started, so a wrong screen is easy to
        // tell from no screen.
        check(intent.component?.className == type.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
