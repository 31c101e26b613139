/*
 * Saves the ad recommendation toggle. Each state change stores the new on/off value in
 * ToggleStorage for the current user state, then returns true.
 */
package com.dl.topw.small.widget.setting.ui

import app.common.AppEnvironment
import app.common.Strings
import app.common.ToggleStorage
import app.common.UserState

object ToggleStateListener : ToggleButton.OnStateChangedListener {
    override fun onStateChanged(onOff: Boolean): Boolean {
        ToggleStorage.Holder.INSTANCE.putBoolean(AppEnvironment.Holder.INSTANCE.application, UserState.getInstance(), Strings.decode(""), onOff)
        return true
    }
}
