/*
 * Shows a promotional dialog whose card animates in, reports a screen view and button taps to an
 * analytics tracker, and animates out before closing. onCreate fetches the tracker from the host
 * application, then onCreateView inflates the layout and hands it to initUI, which binds the views
 * and starts the entrance animation. Either button leads to dismissFragment, which plays the exit
 * animation, logs which button was tapped, and records in the default shared preferences that the
 * promo was seen.
 */
package com.dorvotor.selfieseditor.features.gallery.views.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.constraint.ConstraintLayout
import android.support.v4.app.DialogFragment
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.dorvotor.selfieseditor.R
import com.dorvotor.selfieseditor.RetroSelfieApplication
import com.dorvotor.selfieseditor.common.Constants
import com.dorvotor.selfieseditor.features.gallery.views.activities.GalleryActivity

class PromoFragment : DialogFragment() {

    companion object {
        val TAG: String = PromoFragment::class.java.simpleName
    }

    /**
     * Stays null when the host application is not a RetroSelfieApplication, and then every
     * analytics call here is skipped.
     */
    private var tracker: Tracker? = null
    private var container: ConstraintLayout? = null
    private var card: CardView? = null
    private var image: AppCompatImageView? = null
    private var dismissButton: Button? = null
    private var excitedButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null instead of throwing when there is no activity or its
        // application is another type.
        val application: RetroSelfieApplication? = this.activity?.application as? RetroSelfieApplication
        application?.let {
            tracker = it.defaultTracker
            tracker?.setScreenName("Camera Promo Dialog")
            tracker?.send(HitBuilders.ScreenViewBuilder().build())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_promo, container, false)

        // A transparent window background leaves just the inflated layout visible.
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initUI(view)
        return view
    }

    private fun initUI(view: View) {
        container = view.findViewById(R.id.container)
        card = view.findViewById(R.id.card)
        image = view.findViewById(R.id.imageView)
        dismissButton = view.findViewById(R.id.dismiss)
        excitedButton = view.findViewById(R.id.excited)

        // The dismiss button passes true and the excited button passes false, and that flag only
        // chooses which analytics action is sent.
        dismissButton?.setOnClickListener { dismissFragment(true) }
        excitedButton?.setOnClickListener { dismissFragment(false) }

        // Animates the card to translationY 0 and alpha 1, starting after a 500 ms delay.
        card?.apply {
            animate()
                    .translationY(0f)
                    .alpha(1.0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setStartDelay(500)
                    .start()
        }
    }

    private fun dismissFragment(isDismiss: Boolean) {
        card?.apply {
            // Moving down by its own height pushes the card one full card length below its resting
            // place, for example 300 px for a 300 px card.
            animate()
                    .translationY(height.toFloat())
                    .alpha(0.5f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setStartDelay(200)
                    .withEndAction {
                        // The dialog is closed and ads are requested only after the exit animation
                        // ends.
                        dismiss()
                        (activity as? GalleryActivity)?.showAds()
                    }
                    .start()
        }
        if (isDismiss) {
            tracker?.send(HitBuilders.EventBuilder().setCategory(Constants.CATEGORY_UI).setAction("Dismiss - Camera Promo").build())
        } else {
            tracker?.send(HitBuilders.EventBuilder().setCategory(Constants.CATEGORY_UI).setAction("Excited - Camera Promo").build())
        }

        // The flag is written as soon as a button is tapped, before the exit animation finishes.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("key_promo_viewed", true).apply()
    }
}
