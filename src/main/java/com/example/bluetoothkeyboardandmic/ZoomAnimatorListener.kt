package com.example.bluetoothkeyboardandmic

import android.animation.Animator
import android.animation.AnimatorSet

/**
 * Loops the set until it is cancelled: the end that a cancel brings does not restart it.
 */
class ZoomAnimatorListener internal constructor(private val animatorSet: AnimatorSet) :
    Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    // Restarts the set when it ends, so the zoom loops
    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
