package com.example.bluetoothkeyboardandmic

import android.animation.Animator
import android.animation.AnimatorSet

/**
 * Nothing here stops the loop; cancelling the set also ends it, which restarts it again.
 */
class ZoomAnimatorListener internal constructor(private val animatorSet: AnimatorSet) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    // Restarts the set when it ends, so the zoom loops
    override fun onAnimationEnd(animation: Animator) {
        animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
