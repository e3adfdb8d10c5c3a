/*
 * Shows a splash screen whose logo and two text views play the same zoom-in animation, then after
 * a delay asks the open-ad manager to show an ad. Dismissing the ad goes straight on to
 * MainActivity. A failed first attempt leads to one more attempt three seconds later, and either
 * outcome of that second attempt also goes on. Both delays are posted on the one main-thread
 * handler, which lets onDestroy cancel whichever attempt is still pending.
 */
package com.cytatec.stt.speechnotes.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.cytatec.stt.speechnotes.MyApp
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.admob.OpenAdCallback
import com.cytatec.stt.speechnotes.admob.OpenAdManager
import com.cytatec.stt.speechnotes.databinding.ActivitySplashBinding

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    /**
     * Holds both delayed ad attempts, so one removeCallbacksAndMessages(null) call in onDestroy
     * clears either of them.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val animation = AnimationUtils.loadAnimation(this, R.anim.zoom_in)

        binding.ivLogo.startAnimation(animation)
        binding.tvSpeechy.startAnimation(animation)
        binding.tvTts.startAnimation(animation)

        // The first ad attempt runs 4000 ms after creation. If it fails, leaving takes at least
        // 4000 + 3000 = 7000 ms plus ad time.
        handler.postDelayed({
            OpenAdManager.getInstance(MyApp.getInstance())?.showAdIfAvailable(this, object :
                OpenAdCallback {
                override fun onDismiss() {
                    moveToNextScreen()
                }

                // Give the ad loader one more chance before leaving the splash
                override fun onFailed() {
                    waitForAnotherLoader()
                }

            })
        }, 4000L)

    }

    /**
     * Both callbacks here lead to moveToNextScreen, so there is no third attempt.
     */
    private fun waitForAnotherLoader() {
        handler.postDelayed({
            OpenAdManager.getInstance(MyApp.getInstance())?.showAdIfAvailable(this, object :
                OpenAdCallback {
                override fun onDismiss() {
                    moveToNextScreen()
                }

                override fun onFailed() {
                    moveToNextScreen()
                }

            })
        }, 3000L)
    }

    /**
     * Leaving the splash early drops the pending ad attempts, so nothing opens after it.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun moveToNextScreen() {
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task means Back from MainActivity cannot return here. finish() also ends
        // this activity in case it outlives the cleared task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

}
