/*
 * Fades this onboarding page's two images in one after another as soon as the view is created.
 * Each fade's end starts the next, and nothing else is animated or delayed.
 */
package com.example.bluetoothkeyboardandmic.onBoarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.example.bluetoothkeyboardandmic.databinding.ThirdFragmentBinding

class ThirdFragment : Fragment() {
    lateinit var binding:ThirdFragmentBinding
    private lateinit var views: Array<View>
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThirdFragmentBinding.inflate(inflater,container,false)
        views = arrayOf(binding.image1, binding.image2)
        showViewsOneByOne(views, 0)
        return binding.root
    }
    /**
     * Each call shows views[index] and fades it from alpha 0 to 1 over 600 ms, so the two images
     * take about 1200 ms. An index at or past the size ends the chain.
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

}
