/*
 * Runs the first-launch slide walkthrough. onCreate logs an analytics open event and hands
 * Firebase notification intents to NotificationHandler, stopping there. Returning users are sent
 * to MainActivity through loadHome. Otherwise it fills a ViewPager2 with SliderAdapter and
 * registers a page-change callback that redraws the dot row and switches the next/start button
 * label. The next button steps through pages until the last heading index, and both it and the
 * start-listening button end in loadHome, which clears the first-launch flag in the view model
 * before opening MainActivity.
 */
package com.orange.radio.horizon.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import com.dorlalor.device.analytics.AnalyticsProvider
import com.evtetec.orange.presentation.viewmodel.OnBoardingViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.notifications.NotificationHandler
import com.org.logger.RLog

import kotlinx.android.synthetic.main.activity_on_boarding.*

import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingActivity : AppCompatActivity(), View.OnClickListener {
    private val onBoardingViewModel by viewModel<OnBoardingViewModel>()
    lateinit var bordingadapter: SliderAdapter
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sendToAnalytics("open", "icon", "icon/open")
        // check for notification intent
        if (NotificationHandler.checkIfFirebaseNotification(intent.extras)) {
            NotificationHandler.handleFirebaseDataIntents(intent.extras, this)
            // Returning here skips setContentView, so none of the view lookups below run for
            // notification launches.
            return
        }
        if (!onBoardingViewModel.isFirstLunch()) {
            loadHome()
        }
        setContentView(R.layout.activity_on_boarding)
        this.context = this
        addDotsIndicator(0)

        start_listen_btn.setOnClickListener(this)
        btn_next.setOnClickListener(this)
        bordingadapter = SliderAdapter(this)
        view_pager.adapter = bordingadapter
        view_pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This compares against the heading count, not the adapter's item count; with six
                // headings, position 5 switches the label to start.
                if (position == bordingadapter.slide_Heading!!.size - 1) {
                    btn_next.setText(this@OnBoardingActivity.getString(R.string.start))
                } else {
                    btn_next.setText(this@OnBoardingActivity.getString(R.string.next))
                }
                addDotsIndicator(position)
            }
        })


    }

    /**
     * Rebuilds the dot row from scratch on each call: it adds six grey dots with a 20 px right
     * margin, then turns the one at position orange, so position must be 0 to 5; position 2 lights
     * the third dot.
     */
    fun addDotsIndicator(position: Int) {
        if (dotslayout != null) {
            dotslayout.removeAllViews()
        }
        var dotsImage = ArrayList<ImageView>()
        var layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            );
        layoutParams.setMargins(0, 0, 20, 0);


        for (i in 0 until 6) {
            var dots = ImageView(this)
            dots.setBackgroundResource(R.drawable.greay_dot)
            dots.layoutParams = layoutParams
            dotsImage.add(dots)
            dotslayout.addView(dotsImage[i])
        }


        if (dotsImage.size > 0) {
            dotsImage[position].setBackgroundResource(R.drawable.orange_dot)
        }

    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_next -> loadNextSlide()
            R.id.start_listen_btn -> loadHome()
        }
    }

    private fun loadNextSlide() {
        // On page 5 with six headings, 6 is not below 6, so the walkthrough ends in loadHome
        // instead of paging.
        val currentItem = view_pager.currentItem + 1
        if (currentItem < bordingadapter.slide_Heading!!.size) {
            view_pager.setCurrentItem(currentItem)
        } else {
            loadHome()
            onBoardingViewModel.setFirstTimeStartStatus(false)
        }
    }

    /**
     * The first-launch flag is cleared before leaving so the next onCreate takes the
     * returning-user branch, and finish removes the walkthrough from the back stack.
     */
    fun loadHome() {
        onBoardingViewModel.setFirstTimeStartStatus(false)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        RLog.e("Firebase on NewIntent", "OnBoarding onNewIntent - starting - intent ${intent?.extras}")
    }

    private fun sendToAnalytics(event: String, screen: String, path: String) {
        RLog.e("Analytics","OnBoardingActivity")

        AnalyticsProvider.logEvent(event, screen, path)
    }
}
