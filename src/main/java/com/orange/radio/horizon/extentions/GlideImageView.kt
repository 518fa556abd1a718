/*
 * Extension helpers load images into an ImageView through Glide, and most of them show a white
 * square drawable when a load fails. Two of them cross-fade the new image in over 1000 ms.
 * loadUrlWithWhiteFade first loads the image into a custom target, then animates the view
 * background from whiteGray to white and passes the loaded drawable to the drawable cross-fade
 * helper. The rounded-corner helper turns its dp radius into pixels with convertDpToPixel before
 * transforming the bitmap.
 */
package com.orange.radio.horizon.extentions

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.orange.radio.horizon.R

fun ImageView.setImage(url: String?) {
    Glide.with(this)
            .load(url)
            .error(R.drawable.white_square)
            .into(this)
}

fun ImageView.loadUrlWithFade(url: String?) {
    Glide.with(this)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .error(R.drawable.white_square)
            .into(this)
}

fun ImageView.loadDrawbleWithFade(drawable: Drawable?) {
    Glide.with(this)
            .load(drawable)
            .transition(DrawableTransitionOptions.withCrossFade(1000))
            .error(R.drawable.white_square)
            .into(this)
}

fun ImageView.loadUrlWithWhiteFade(url: String?) {
    Glide.with(this)
            .load(url)
            .error(R.drawable.gray_square)
            .into(object : CustomTarget<Drawable>(){
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                // The background fade and the image cross-fade start together and both last 1000
                // ms; the already loaded drawable goes through a second Glide request into this
                // view.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val colorFrom: Int = ContextCompat.getColor(context,R.color.whiteGray)
                    val colorTo: Int = ContextCompat.getColor(context,R.color.white)
                    val colorAnimation: ValueAnimator =
                            ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
                    colorAnimation.duration = 1000
                    colorAnimation.addUpdateListener { animator ->
                        setBackgroundColor(animator.animatedValue as Int)
                    }
                    colorAnimation.start()
                    loadDrawbleWithFade(resource)
                }

            })
}

fun ImageView.setImageWithCorners(url: String?,cornersDp : Int) {
    Glide.with(this)
            .load(url)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(convertDpToPixel(cornersDp,context))))
            .error(R.drawable.white_square)
            .into(this)
}

/**
 * Scales by screen density relative to the 160 dpi baseline and truncates the result: 8 dp at 480
 * dpi gives 8 * 3 = 24 px, while 3 dp at 240 dpi gives 4.5, truncated to 4.
 */
fun convertDpToPixel(dp: Int, context: Context): Int {
    val resources: Resources = context.resources
    val metrics: DisplayMetrics = resources.displayMetrics
    return (dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
}
