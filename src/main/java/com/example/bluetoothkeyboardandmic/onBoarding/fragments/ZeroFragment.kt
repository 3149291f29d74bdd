package com.example.bluetoothkeyboardandmic.onBoarding.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.databinding.FragmentZeroBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Onboarding screen that reveals six images one after another, cycles six top images while its
 * view lives, and after five seconds marks the scan complete and pulses image6.
 */
class ZeroFragment : Fragment() {
    lateinit var binding: FragmentZeroBinding
    /**
     * Counts zoom repeats; it is never reset, so the pulse plays at most three times per fragment
     * instance.
     */
    var counter = 0

    // Declare the views globally
    private lateinit var views: Array<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentZeroBinding.inflate(inflater, container, false)

        // Initialize the views array
        views = arrayOf(
            binding.image4,  // First
            binding.image5,  // Second
            binding.image1,  // Third
            binding.image2,  // Fourth
            binding.image3,  // Fifth
            binding.image6   // Sixth
        )

        // Call function to animate top views
        startSequentialAnimation(
            listOf(
                binding.top1,
                binding.top2,
                binding.top3,
                binding.top4,
                binding.top5,
                binding.top6
            )
        )

        // Start showing image views one by one
        showViewsOneByOne(views, 0)

            // Runs on the view lifecycle scope, so the delayed update is cancelled if the view is
            // destroyed within five seconds.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(5000)
                // Guards against the fragment being detached when the delay ends, since getString
                // needs an attached context.
                if (isAdded) {
                    binding.txtSearching.text = getString(R.string.scan_completed)
                    startZoomAnimation(binding.image6)
                }

            }

        return binding.root
    }

    /**
     * Recursive chain: each fade-in's end starts the next view, so the six views appear at 500 ms
     * steps, about 3 seconds in total.
     */
    private fun showViewsOneByOne(views: Array<View>, index: Int) {
        // Stops the recursion once index passes the last view; an empty array shows nothing.
        if (index >= views.size) return // If all views are shown, stop

        val currentView = views[index]
        currentView.visibility = View.VISIBLE

        // Create an AlphaAnimation for fade-in effect
        val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 500 // Duration of fade-in
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
                // The next index is captured per call, so each listener advances exactly one step.
                override fun onAnimationEnd(animation: Animation?) {
                    // Show the next view in the array
                    showViewsOneByOne(views, index + 1)
                }
            })
        }

        // Start the fade-in animation on the current view
        currentView.startAnimation(fadeInAnimation)
    }

    /**
     * Pulses the view between 0.95 and 1.1 scale, 800 ms each way, 1.6 seconds per cycle.
     */
    private fun startZoomAnimation(selectedImageView: View) {
        // Create zoom-in animation
        val scaleUpX = ObjectAnimator.ofFloat(selectedImageView, "scaleX", 0.95f, 1.1f)
        val scaleUpY = ObjectAnimator.ofFloat(selectedImageView, "scaleY", 0.95f, 1.1f)

        // Create zoom-out animation
        val scaleDownX = ObjectAnimator.ofFloat(selectedImageView, "scaleX", 1.1f, 0.95f)
        val scaleDownY = ObjectAnimator.ofFloat(selectedImageView, "scaleY", 1.1f, 0.95f)

        // Set duration for animations
        scaleUpX.duration = 800
        scaleUpY.duration = 800
        scaleDownX.duration = 800
        scaleDownY.duration = 800

        // Create the zoom-in and zoom-out AnimatorSets
        val zoomInAnimatorSet = AnimatorSet()
        val zoomOutAnimatorSet = AnimatorSet()

        // Play zoom-in animations
        zoomInAnimatorSet.playTogether(scaleUpX, scaleUpY)

        // Play zoom-out animations
        zoomOutAnimatorSet.playTogether(scaleDownX, scaleDownY)

        // Create an AnimatorSet to sequence zoom-in and zoom-out
        val seqAnimation = AnimatorSet()

        // Sequence zoom-in first, then zoom-out
        seqAnimation.playSequentially(zoomInAnimatorSet, zoomOutAnimatorSet)

        // Add a listener to check when the zoom-out animation ends

        seqAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Restarts the same set while counter is below 2: the first run plus two restarts
            // gives three pulses, about 4.8 seconds.
            override fun onAnimationEnd(animation: Animator) {
                if (counter < 2) {
                    // Only start the animation again if counter < 2
                    counter++
                    seqAnimation.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

        // Start the animation initially
        seqAnimation.start()
    }

    /**
     * Needs a non-empty list, because images[0] throws on an empty one.
     */
    private fun startSequentialAnimation(images: List<ImageView>) {
        // Start by showing the first image
        images[0].visibility = View.VISIBLE
        showNextImage(images, 0)
    }

    /**
     * Cross-fades the current image into the next and wraps with the modulo, so the cycle goes on
     * until the view is destroyed.
     */
    private fun showNextImage(images: List<ImageView>, currentIndex: Int) {
        val currentImage = images[currentIndex]
        // With six images, index 5 wraps to 0.
        val nextIndex = (currentIndex + 1) % images.size
        val nextImage = images[nextIndex]
        nextImage.visibility = View.VISIBLE

        // Create fade-in and fade-out animations for smooth transitions
        val fadeIn = ObjectAnimator.ofFloat(nextImage, "alpha", 0f, 1f).apply {
            duration = 1000 // 1 second
        }

        val fadeOut = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0f).apply {
            duration = 1000 // 1 second
        }

        val viewLife = viewLifecycleOwner.lifecycle
        // When the fade-in ends, move on to the next image
        fadeIn.addListener(object : AnimatorListenerAdapter() {
            // Only the fade-in drives the next step; both animators run for the same 1000 ms, so
            // the fade-out has finished too.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hide the current image and show the next one
                currentImage.visibility = View.INVISIBLE
                if (viewLife.currentState != Lifecycle.State.DESTROYED) showNextImage(images, nextIndex)
            }
        })

        // Start both animations
        fadeIn.start()
        fadeOut.start()
    }

}
