/*
 * Vibration test screen. Tapping the icon starts a 500 ms vibration and, at the same moment, a
 * shake animation that tints the icon while it runs and shows a confirmation toast when it ends.
 * Views are looked up through a cache kept for the activity's life.
 */
package com.jalririo.knowyourdevices.module.testing

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.jalririo.knowyourdevices.R
import com.jalririo.knowyourdevices.module.BaseActivity

class Vibration : BaseActivity() {

    private val viewCache = mutableMapOf<Int, View>()
    override fun initViews() {
        // Sets the action bar title from a string resource. The safe call skips this when there is
        // no action bar.
        supportActionBar?.title = getString(R.string.page_title_vibration_test)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vibration)
        (findCachedView(R.id.iv_vibrate) as ImageView).setOnClickListener { v -> onVibrateClick(v) }

    }

    private fun startShakeAnimation() {
        // A fresh animation and listener are built on every tap.
        val shakeAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.shake)
        shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                (findCachedView(R.id.iv_vibrate) as ImageView)?.setColorFilter(
                    ContextCompat.getColor(
                        this@Vibration,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_IN
                )
            }

            override fun onAnimationEnd(animation: Animation) {
                (findCachedView(R.id.iv_vibrate) as ImageView)?.setColorFilter(
                    ContextCompat.getColor(
                        this@Vibration,
                        R.color.cardview_dark_background
                    ), PorterDuff.Mode.SRC_IN
                )
                // The toast follows the end of the animation, not of the vibration, since the two
                // run independently.
                showToast(getString(R.string.text_vibration_ok))
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        findCachedView(R.id.iv_vibrate)?.startAnimation(shakeAnimation)
    }

    fun onVibrateClick(v: View) {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrate for a specified milliseconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(500)
        }
        startShakeAnimation()


    }

    // Looks a view up once and keeps it in the cache for later calls
    fun findCachedView(id: Int): View? {
        // A null lookup is not stored, so a missing id is searched again each time, while found
        // views stay cached for the activity's life.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


}
