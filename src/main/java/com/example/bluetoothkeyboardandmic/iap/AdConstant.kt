/*
 * Holds process-wide settings and counters, plus helpers that open the privacy and terms links and
 * show a full-screen purchase prompt. Because everything lives in a companion object, every caller
 * shares one copy of each field for the life of the process. showIAPDialog builds the dialog,
 * starts a looping pulse on its premium button and top image through startZoomAnimation, and wires
 * cancel to dismiss and the button to launch IAP2. The built dialog is kept in iapDialog, and it
 * is shown only while OpenAppAdManager.appIsInBackground is false.
 */
package com.example.bluetoothkeyboardandmic.iap

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.example.bluetoothkeyboardandmic.R
import com.example.bluetoothkeyboardandmic.ads.OpenAppAdManager

interface AdConstant {
    companion object {

        /**
         * Hands the URI from R.string.pp_link to startActivity with ACTION_VIEW, so whichever app
         * handles that URI opens it.
         */
        fun privacy(context: Context) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        context.resources.getString(R.string.pp_link)
                    )
                )
            )
        }

        /**
         * Same as privacy, but opens R.string.term_link.
         */
        fun termOfUse(context: Context) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        context.resources.getString(R.string.term_link)
                    )
                )
            )
        }

        var layout: Int = 0
        var keyboard = ""
        var mouse = ""
        var widgets = ""
        var ads_Free = ""
        var timer = 0
        /**
         * The limit defaults to 2; none of the helpers here read or change these counters.
         */
        var adShownCounter = 0
        var adShownCounterLimit = 2
        var IAP_Shown = false

        var planA_IAP = false

        var iAP3_background = 0
        /**
         * Reassigned on each showIAPDialog call, so it holds the most recently built dialog even
         * if that one was never shown.
         */
        var iapDialog: Dialog? = null

        fun showIAPDialog(context: Context) {
            iapDialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).apply {
                setContentView(R.layout.ads_iap_dialog)
                val topImage = findViewById<ImageView>(R.id.topImage)
                val cancel = findViewById<TextView>(R.id.cancel)
                val getPremBtn = findViewById<CardView>(R.id.getPremBtn)
                startZoomAnimation(getPremBtn)
                startZoomAnimation(topImage)
                cancel.setOnClickListener {
                    dismiss()
                }
                getPremBtn.setOnClickListener {
                    context.startActivity(Intent(context, IAP2::class.java))
                }
                // With back press disabled, the cancel text is the only way to close the prompt;
                // tapping the premium button opens IAP2 but leaves the dialog in place.
                setCancelable(false)
            }
            // In the background the dialog is still built and stored but not shown; any exception
            // from show is logged instead of propagating.
            if (!OpenAppAdManager.appIsInBackground)
                try {
                    iapDialog!!.show()
                } catch (e: Exception) {
                    Log.d("mylog", "showLoadingDialog: " + e.message)
                    e.printStackTrace()
                }
        }

        fun startZoomAnimation(view: View) {
            val scaleX1 = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1f)
            val scaleY1 = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1f)
            val scaleX2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.95f)
            val scaleY2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.95f)
            // Each phase lasts 2000 ms, so one pulse from 95% up to full size and back takes 4
            // seconds.
            scaleX1.duration = 2000
            scaleY1.duration = 2000
            scaleX2.duration = 2000
            scaleY2.duration = 2000
            val scaleUp = AnimatorSet()
            scaleUp.playTogether(scaleX1, scaleY1)
            val scaleDown = AnimatorSet()
            scaleDown.playTogether(scaleX2, scaleY2)
            val scaleUpDown = AnimatorSet()
            scaleUpDown.playSequentially(scaleUp, scaleDown)
            // Restart the sequence when it ends so the pulse loops forever
            scaleUpDown.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    scaleUpDown.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            scaleUpDown.start()
        }
    }
}
