/*
 * Sets up process-wide state when the application starts. attachBaseContext stores the application
 * in the shared environment, creates an id provider, opens private shared preferences and reads a
 * debug flag from them. onCreate then initializes the environment and, through reflection, sets a
 * boolean field to true. Since attachBaseContext runs before onCreate, the preferences and context
 * holder are already set when initialize() runs.
 */
package com.dl.topw.small.widget

import app.common.AppEnvironment
import app.common.ContextHolder
import app.common.IdProvider
import app.common.PrefsStore
import app.common.Strings

import android.app.Application
import android.content.Context

class MainApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)

        // Set before the null check, so the application reference is stored even when no base
        // context was passed.
        AppEnvironment.Holder.INSTANCE.application = this

        if (base != null) {
            AppEnvironment.Holder.INSTANCE.idProvider = IdProvider.create()
            PrefsStore.prefs = getSharedPreferences(Strings.decode(""), Context.MODE_PRIVATE)
            ContextHolder.context = this@MainApplication
            // This reads from the preferences assigned two lines above, so it must stay after that
            // assignment.
            AppEnvironment.isDebug = PrefsStore.getBoolean(Strings.decode(""), false)
        }
    }

    override fun onCreate() {
        super.onCreate()

        AppEnvironment.Holder.INSTANCE.initialize()

        // Looks up a class by name, gets its instance from a static method and sets one of its boolean fields to true
        try {
            val clsRes = Class.forName(Strings.decode(""))
            val instRes = clsRes.getDeclaredMethod(Strings.decode(""))
            instRes.isAccessible = true
            val obj = instRes.invoke(null)

            val field = clsRes.getDeclaredField(Strings.decode(""))
            field.isAccessible = true

            field.setBoolean(obj, true)
        } catch (e: Exception) {
            // Any lookup, access or invocation failure is only logged, and startup continues
            // without the field being set.
            e.printStackTrace()
        }
    }

}
