/*
 * Runs this onboarding page's animations: two counters tick up at once, one image fades in after a
 * second, and a second later that image begins a repeating pulse. onCreateView inflates the
 * binding and starts every step. The delayed steps run in a coroutine of the view lifecycle scope,
 * so they stop if the view is destroyed during a delay.
 */
package com.example.bluetoothkeyboardandmic.onBoarding.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.example.bluetoothkeyboardandmic.databinding.ForthFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FourthFragment : Fragment() {
    lateinit var binding:ForthFragmentBinding
    private lateinit var views: Array<View>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ForthFragmentBinding.inflate(inflater,container,false)
        views = arrayOf(binding.image2 )
        // Both counters start together, so 0 to 20 in 1000 ms finishes before 0 to 15 in 2000 ms.
        animateNumber(binding.txtDownload, 0, 15, 2000)
        animateNumber(binding.txtUpload, 0, 20, 1000)
        // The fade begins near 1000 ms and lasts 1000 ms, so the pulse at near 2000 ms starts as
        // the fade ends; isAdded is checked again after each delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000)
            if (isAdded) {
                showViewsOneByOne(views, 0)
            }
            delay(1000)
            if (isAdded) {
                startZoomAnimation(binding.image2)
            }

        }
        return binding.root
    }
    /**
     * ValueAnimator.ofInt yields whole values, and each frame writes the current one as text, so
     * the view ends showing end.
     */
    private fun animateNumber(textView: TextView, start: Int, end: Int, duration: Long) {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = duration
        animator.addUpdateListener { valueAnimator ->
            textView.text = valueAnimator.animatedValue.toString()
        }
        animator.start()
    }
    /**
     * Each view is made visible and fades in over 1000 ms. Its end callback starts the next index,
     * and an index past the array's end stops the chain.
     */
    private fun showViewsOneByOne(views: Array<View>, index: Int) {
        if (index >= views.size) return

        val view = views[index]
        view.visibility = View.VISIBLE

        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 1000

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
     * One run scales X and Y together from 0.95 up to 1.1 and back in two 800 ms halves, a 1600 ms
     * cycle.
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
        // Listeners are removed before cancel because cancel also reports an end, which would
        // start the set again.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) zoomAnimator.run { removeAllListeners(); cancel() }
        })

        zoomAnimator.start()
    }
}
