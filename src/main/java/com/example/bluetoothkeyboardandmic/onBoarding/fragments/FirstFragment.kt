/*
 * Animates the first onboarding page as a simulated scan. When the view is created, it fades in
 * four images one after another. After five seconds, if the fragment is still attached, it swaps
 * the status text to scan_completed and starts an endless pulse on image1. The pulse is tied to
 * the view lifecycle, so it stops when the view is destroyed.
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
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.databinding.FragmentOnboardingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirstFragment : Fragment() {
    lateinit var binding: FragmentOnboardingBinding

    private lateinit var views: Array<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboardingBinding.inflate(inflater, container, false)

        // Array order is reveal order: image3, image4, image5, then image2, each fading in over
        // 600 ms, so all four are shown after about 2400 ms, well before the 5000 ms delay ends.
        views = arrayOf<View>(binding.image3, binding.image4, binding.image5, binding.image2)
        showViewsOneByOne(views, 0)

        // The view lifecycle scope cancels the delay if the view is destroyed first, and isAdded
        // also skips the update once the fragment is detached from its activity.
        viewLifecycleOwner.lifecycleScope.launch {

            delay(5000)
            if (isAdded) {
                binding.txtSearching.text = getString(R.string.scan_completed)
                startZoomAnimation(binding.image1)
            }
        }

        return binding.root
    }

    private fun showViewsOneByOne(views: Array<View>, index: Int) {
        // Ends the chain after the last view; an empty array shows nothing.
        if (index >= views.size) return

        val view = views[index]
        view.visibility = View.VISIBLE

        val fadeIn = AlphaAnimation(0f, 1f).apply {
            duration = 600
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // Recursively call for next view
                    showViewsOneByOne(views, index + 1)
                }
            })
        }

        view.startAnimation(fadeIn)
    }


    private fun startZoomAnimation(view: View) {
        // One cycle scales both axes from 0.95 up to 1.1 over 800 ms and back over another 800 ms,
        // so each pulse takes 1600 ms.
        val pulseUpX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1.1f).apply {
            duration = 800
        }
        val pulseDownX = ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 0.95f).apply {
            duration = 800
        }

        val pulseUpY = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1.1f).apply {
            duration = 800
        }
        val pulseDownY = ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 0.95f).apply {
            duration = 800
        }

        val scaleUp = AnimatorSet().apply { playTogether(pulseUpX, pulseUpY) }
        val scaleDown = AnimatorSet().apply { playTogether(pulseDownX, pulseDownY) }

        val fullAnim = AnimatorSet().apply {
            playSequentially(scaleUp, scaleDown)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Restarting from the end callback loops until the view's destroy cancels it.
                    start() // restart to create loop
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // The loop ends with this view, so it does not hold the view once destroyed.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) fullAnim.run { removeAllListeners(); cancel() }
        })

        // Starts only after the destroy observer is registered; that observer removes listeners
        // before cancelling because cancel also fires onAnimationEnd, which would otherwise call
        // start again.
        fullAnim.start()
    }

}
