/*
 * Follows a touch from its down point in raw screen coordinates. On the first move past the touch
 * slop it decides whether the gesture is a vertical drag. From then on every offset goes through
 * drag, which sets translation, scale and the reported alpha together. Release or cancel either
 * dismisses through the callback or animates the offset back to zero along the same drag path.
 */
package com.fennenex.preview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.min

/**
 * One picture of a preview pager. A vertical drag moves and shrinks it and fades the background
 * through [ActivityCallback.onAlphaChange]; let go past a quarter of its height it dismisses the
 * screen, short of that it springs back. Horizontal drags are left to the pager.
 */
class PreviewImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Pixels a finger must travel before a move can start a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var callback: ActivityCallback? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setAlphaCallback(callback: ActivityCallback) {
        this.callback = callback
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw coordinates are needed because translationY moves the view under the finger, so
        // view-relative coordinates would shift while dragging.
        val dx = event.rawX - downX
        val dy = event.rawY - downY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag starts only when vertical travel beats both the slop and the horizontal
                // travel. With a slop of 16, dy 30 and dx 10 starts one, while dx 40 leaves the
                // gesture as a horizontal swipe.
                if (!dragging && abs(dy) > touchSlop && abs(dy) > abs(dx)) {
                    dragging = true
                    // From here the pager and other ancestors can no longer take the rest of the
                    // gesture.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) drag(dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // Only a real lift can dismiss; a cancel always springs back. On a 2000 px tall
                // view the threshold is 500 px.
                if (event.actionMasked == MotionEvent.ACTION_UP && abs(dy) > height / 4f) {
                    callback?.onDismiss()
                } else {
                    // Animates from the release offset to 0, calling drag each frame so scale and
                    // alpha recover along with the position.
                    ValueAnimator.ofFloat(dy, 0f).apply {
                        addUpdateListener { drag(it.animatedValue as Float) }
                        start()
                    }
                }
            }
        }
        // Claims every event, the down included, so this view keeps receiving the moves and the
        // lift that follow.
        return true
    }

    private fun drag(dy: Float) {
        // The fraction of the height dragged is capped at 1 and is 0 for an unmeasured view. For
        // example, dy 500 on 2000 px gives 0.25, so the scale is 0.875 and the alpha 0.75.
        val fraction = if (height == 0) 0f else min(abs(dy) / height, 1f)
        translationY = dy
        scaleX = 1f - fraction / 2
        scaleY = 1f - fraction / 2
        callback?.onAlphaChange(1f - fraction)
    }
}
