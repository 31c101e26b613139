/*
 * CompoundButton calls toggle() when the user clicks, so the listener sees the state the switch is
 * about to take; setToggleState sets isChecked directly and never asks the listener.
 */
package com.dl.topw.small.widget.setting.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** A switch whose flips by the user go through OnStateChangedListener, which may refuse them (false). */
class ToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwitchCompat(context, attrs) {

    interface OnStateChangedListener {
        fun onStateChanged(onOff: Boolean): Boolean
    }

    private var listener: OnStateChangedListener? = null

    fun setOnStateChangedListener(listener: OnStateChangedListener?) {
        this.listener = listener
    }

    fun setToggleState(onOff: Boolean) {
        isChecked = onOff
    }

    override fun toggle() {
        // No listener gives null != false, so it flips; an off switch whose listener returns false
        // stays off.
        if (listener?.onStateChanged(!isChecked) != false) {
            super.toggle()
        }
    }
}
