/*
 * Wraps a ViewPager2 built in code that fills this frame. bindData gives the pager a new
 * ImagePagerAdapter. Its bind listener wires each page's callback, transition name and image, and
 * bindData then jumps to the starting page. Calling bindData again replaces the adapter, the list
 * and the callback.
 */
package com.fennenex.preview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * A full-screen pager of pictures: swipe between them, drag one away to dismiss (the callback fades
 * the background and closes the screen). The picture at the starting index carries the
 * shared-element name "CONTENT" that TestActivity.start gives the tapped view.
 */
class PreviewPictureView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val viewPager = ViewPager2(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun bindData(index: Int, list: ArrayList<T>, callback: ActivityCallback) {
        viewPager.adapter = ImagePagerAdapter(context, list).also { adapter ->
            adapter.setOnBindListener { holder, position, data ->
                holder.previewImage?.let {
                    it.setAlphaCallback(callback)
                    // Other pages get unique names, so the transition finds a single match; with
                    // index 2, page 0 is named index0.
                    ViewCompat.setTransitionName(it, if (position == index) "CONTENT" else "index$position")
                    // The item goes to Glide unchanged, so T has to be something Glide can load.
                    Glide.with(it).load(data).into(it)
                }
            }
        }
        // false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(index, false)
    }
}
