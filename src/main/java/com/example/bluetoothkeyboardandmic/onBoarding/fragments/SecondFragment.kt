/*
 * Animates this onboarding page: four images fade in one after another, then a fifth image pulses
 * in a loop. The fade chain starts straight from onCreateView. The pulse waits in a coroutine of
 * the view lifecycle scope, so a view destroyed during the wait never starts it.
 */
package com.example.bluetoothkeyboardandmic.onBoarding.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.example.bluetoothkeyboardandmic.databinding.SecondFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SecondFragment : Fragment() {
    /**
     * Assigned in onCreateView; the delayed coroutine later reads binding.image5 from it.
     */
    lateinit var binding:SecondFragmentBinding
    private lateinit var views: Array<View>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SecondFragmentBinding.inflate(inflater,container,false)
        // Fade order is the array order, so image4 shows before image3. At 600 ms each, the four
        // fades take about 2400 ms.
        views = arrayOf(binding.image1, binding.image2, binding.image4, binding.image3)
        showViewsOneByOne(views, 0)

        viewLifecycleOwner.lifecycleScope.launch {
            // 5000 ms from creation leaves about 2600 ms between the last fade's end and the start
            // of the pulse.
            delay(5000)
            if (isAdded) {
                startZoomAnimation(binding.image5)
            }
        }
        return binding.root
    }
    /**
     * Setting VISIBLE right before the alpha animation lets the view appear from alpha 0.
     * onAnimationEnd recurses with index + 1 until the index passes the end.
     */
    private fun showViewsOneByOne(views: Array<View>, index: Int) {
        if (index >= views.size) return

        val view = views[index]
        view.visibility = View.VISIBLE

        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 600

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                showViewsOneByOne(views, index + 1)
            }
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
        })

        view.startAnimation(animation)
    }
    /**
     * One run scales X and Y together from 0.95 to 1.1 and then back to 0.95, each half lasting
     * 800 ms.
     */
    private fun startZoomAnimation(view: View) {
        val scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1.1f)
        val scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1.1f)

        val scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 0.95f)
        val scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 0.95f)

        scaleUpX.duration = 800
        scaleUpY.duration = 800
        scaleDownX.duration = 800
        scaleDownY.duration = 800

        val scaleUp = AnimatorSet()
        scaleUp.playTogether(scaleUpX, scaleUpY)

        val scaleDown = AnimatorSet()
        scaleDown.playTogether(scaleDownX, scaleDownY)

        val zoomAnimator = AnimatorSet()
        zoomAnimator.playSequentially(scaleUp, scaleDown)

        // Restart on end so the zoom keeps looping, until the view's destroy cancels it
        zoomAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) { zoomAnimator.start() }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // removeAllListeners comes first because cancel also fires onAnimationEnd, whose handler
        // would restart the set.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) zoomAnimator.run { removeAllListeners(); cancel() }
        })

        zoomAnimator.start()
    }
}
