/*
 * Plays a 2-second text-path animation on the splash layout, then fills the text and asks for
 * phone-state, camera, storage and Bluetooth permissions through PermissionX. A nested listener
 * links the two stages: the animation end is the only place the permission request starts. The
 * companion functions handle the library's callbacks and take the activity as an argument. Once
 * every permission is granted, the activity opens MainActivity and finishes; otherwise it shows a
 * toast naming the denied permissions and finishes five seconds later.
 */
package com.jalririo.knowyourdevices.module.Splash

import android.Manifest
import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.jalririo.knowyourdevices.R
import com.jalririo.knowyourdevices.module.home.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import listener.SimpleAnimatorListener
import yanzhikai.textpath.AsyncTextPathView

class SplashScreen : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)
        val atpv1 = findViewById<AsyncTextPathView>(R.id.atpv_1)
        atpv1.setDuration(2000)
        // Animate the whole text path, from 0 to 1
        atpv1.startAnimation(0f, 1f)
        // The listener is attached after startAnimation is called, so it relies on the end event
        // arriving after this line.
        atpv1.setAnimatorListener(AnimatorEndListener(atpv1, this))
    }

    /**
     * Holds the view and the activity so that the end of the animation can trigger the fill and
     * then the permission request, in that order.
     */
    private class AnimatorEndListener(
        private val atpv1: AsyncTextPathView,
        private val context: SplashScreen
    ) : SimpleAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            atpv1.showFillColorText()
            context.requestPermission()
        }
    }

    private fun requestPermission() {
        // Captured so that each PermissionX lambda passes this activity to the companion handlers,
        // which have no instance of their own.
        val context = this
        PermissionX.init(this)
            .permissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH
            )
            .onExplainRequestReason { rationale: ExplainScope, deniedPermissions: List<String> ->
                onRationaleNeeded(
                    context,
                    rationale,
                    deniedPermissions
                )
            }
            .onForwardToSettings { manualGrant: ForwardScope, deniedPermissions: List<String> ->
                onManualGrantNeeded(
                    context,
                    manualGrant,
                    deniedPermissions
                )
            }
            .request { allPermissionGranted: Boolean, granted: List<String?>?, deniedPermissions: List<String> ->
                onPermissionResult(
                    context,
                    allPermissionGranted,
                    granted,
                    deniedPermissions
                )
            }
    }

    companion object {
        /**
         * Called when the library decides a rationale is due for the denied permissions. The
         * dialog shows the explanation string; choosing OK asks again for the listed permissions.
         */
        fun onRationaleNeeded(
            context: SplashScreen,
            rationale: ExplainScope,
            deniedPermissions: List<String>
        ) {
            rationale.showRequestReasonDialog(
                deniedPermissions,
                context.getString(R.string.message_permission_needed_explanation),
                "OK",
                "Cancel"
            )
        }

        /**
         * Called for permissions that can no longer be requested in a dialog. The dialog points
         * the user to the system settings screen, where they can be granted by hand.
         */
        fun onManualGrantNeeded(
            context: SplashScreen,
            manualGrant: ForwardScope,
            deniedPermissions: List<String>
        ) {
            manualGrant.showForwardToSettingsDialog(
                deniedPermissions,
                context.getString(R.string.message_grant_permission_manually),
                "OK",
                "Cancel"
            )
        }

        fun onPermissionResult(
            context: SplashScreen,
            allPermissionGranted: Boolean,
            granted: List<String?>?,
            deniedPermissions: List<String>
        ) {
            // The splash activity is finished so that pressing back from MainActivity does not
            // return to it.
            if (allPermissionGranted) {
                context.startActivity(Intent(context, MainActivity::class.java))
                context.finish()
            } else {
                // The toast lists the denied permission names, for example
                // "[android.permission.CAMERA]".
                Toast.makeText(
                    context,
                    "These permissions are denied: $deniedPermissions,\n\n\n App will close in 5 seconds",
                    Toast.LENGTH_LONG
                ).show()
                // Close the app once the toast has been shown
                CoroutineScope(Dispatchers.Main).launch {
                    // The 5000 ms wait matches the "5 seconds" promised in the toast text.
                    delay(5000)
                    context.finish()
                }
            }
        }
    }
}
