/*
 * Runs a five-page onboarding pager and then opens one of two in-app purchase screens. onCreate
 * reads the native ad id and premium flag, shows a small native ad, fills a ViewPager2 with dots,
 * and registers a page callback that sets the next button's label and hides previous on the first
 * page. The next button's click handler chooses its action from that label, so the callback must
 * keep the label in step with the page.
 */
package com.example.bluetoothkeyboardandmic.onBoarding

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.example.bluetoothkeyboardandmic.SplashActivity
import com.example.bluetoothkeyboardandmic.ads.MyAppConfig
import com.example.bluetoothkeyboardandmic.databinding.ActivityOnboardingBinding
import com.example.bluetoothkeyboardandmic.iap.AdConstant
import com.example.bluetoothkeyboardandmic.iap.IAP2
import com.example.bluetoothkeyboardandmic.iap.IAP3
import com.example.bluetoothkeyboardandmic.newAds.NativeManager
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.FirstFragment
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.FourthFragment
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.SecondFragment
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.ThirdFragment
import com.example.bluetoothkeyboardandmic.onBoarding.fragments.ZeroFragment
import com.example.bluetoothkeyboardandmic.R
import unnamed.SharedPrefHandler

class OnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    private lateinit var pagerAdapter: OnboardingPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both reads use !!, so the SharedPrefHandler instance and both values must be non-null
        // here, or onCreate throws a NullPointerException.
        val nativeId = SharedPrefHandler.getInstance()?.nativeId!!
        val isPremium = SharedPrefHandler.getInstance()?.isPremium!!

        // Show a small native ad on the current activity
        NativeManager.showSmallNativeAds(this, nativeId, isPremium)


        // List order is page order, so index 4 (FourthFragment) is the last page, the one the
        // callback labels with continue_t.
        pagerAdapter = OnboardingPagerAdapter(this,
            listOf(
                ZeroFragment(),
                FirstFragment(),
                SecondFragment(),
                ThirdFragment(),
                FourthFragment()
            )
        )


        binding.viewPager.adapter = pagerAdapter

        binding.dotsIndicator.setViewPager2(binding.viewPager)


        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {


                Log.d("mylog", "onPageSelected: $position")

                // With five pages, positions 0 to 3 read next and only position 4 reads continue;
                // this bound must change if pages are added or removed.
                if (position < 4) {
                    binding.next.text = resources.getString(R.string.next)
                } else {
                    binding.next.text = resources.getString(R.string.continue_t)
                }
                if (position == 0) {
                    binding.previous.visibility = View.GONE
                } else {
                    binding.previous.visibility = View.VISIBLE
                }
            }


        })

        binding.next.setOnClickListener {
            // Branches on the label text rather than the page index, so it relies on
            // onPageSelected having already run for the current page.
            if (binding.next.text == resources.getString(R.string.next)) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                // The static layouts flag opens the paywall on the first forward step while the
                // pager still advances underneath; clearing it keeps later taps from reopening it.
                if (SplashActivity.layouts) {
                    SplashActivity.layouts = false
                    if (AdConstant.planA_IAP) {
                        startActivity(Intent(this, IAP3::class.java))
                    } else {
                        startActivity(Intent(this, IAP2::class.java))
                    }
                }
            } else {
                // The completed flag is saved before the paywall opens; this activity is not
                // finished, so it stays on the back stack.
                MyAppConfig.getInstance()?.setOnBoardingCompleted(true)
                if (AdConstant.planA_IAP) {
                    startActivity(Intent(this, IAP3::class.java))
                } else {
                    startActivity(Intent(this, IAP2::class.java))
                }
            }
        }

        binding.previous.setOnClickListener {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }

    }


    class OnboardingPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = fragments.size
        /**
         * Each position returns the stored instance from the list rather than building a new
         * fragment.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
