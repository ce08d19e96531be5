/*
 * Shows a horizontally swipeable pager of images that Glide loads from the string list in the
 * "data" extra, opening at the "index" extra. The image at the starting position takes the shared
 * transition name "CONTENT", so it can pair with a transition the launcher set up under that name.
 * Each bound image reports drag alpha and dismissal back through ActivityCallback, which fades the
 * background and closes the activity. onCreate must set the content view before setupPager,
 * because the pager is looked up lazily from that layout.
 */
package com.fennenex.preview

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

class SimpleImagePreviewActivity : AppCompatActivity(), ActivityCallback {

    /**
     * Resolved by findViewById on first access, so it must not be read before setContentView.
     */
    private val viewPager: ViewPager2 by lazy {
        findViewById(R.id.view_pager)
    }

    private val data by lazy {
        intent?.getStringArrayListExtra("data")
    }

    private val index by lazy {
        intent?.getIntExtra("index", 0)
    }

    /**
     * Built on first access from setupPager; the bind listener runs for every position the pager
     * binds.
     */
    private val mPagerAdapter by lazy {
        ImagePagerAdapter(this, data).also { adapter ->
            adapter.setOnBindListener { holder, position, data ->
                holder.previewImage?.let {
                    it.setAlphaCallback(this)
                    // Only the starting page takes "CONTENT", and the pager itself is renamed "-1"
                    // so the pager does not carry that name.
                    if (position == index) {
                        ViewCompat.setTransitionName(holder.previewImage!!, "CONTENT")
                        ViewCompat.setTransitionName(
                            viewPager,
                            "-1"
                        )
                    } else {
                        // Other pages get distinct names, e.g. position 2 becomes "index2".
                        ViewCompat.setTransitionName(holder.previewImage!!, "index$position")
                    }
                    Glide.with(it.context).load(data).into(holder.previewImage!!)
                }
            }
        }
    }

    private fun setupPager() {
        viewPager.setCurrentItem(index ?: 0, false)
        viewPager.adapter = mPagerAdapter
        // Runs again once the adapter is attached, jumping without animation to the start page, or
        // to page 0 when index is null.
        viewPager.setCurrentItem(index ?: 0, false)
    }

    override fun onDismiss() {
        onBackPressed()
    }

    /**
     * The alpha comes from a bound image's callback and fades the content_bg view behind the
     * pager.
     */
    override fun onAlphaChange(alpha: Float) {
        findViewById<View>(R.id.content_bg).alpha = alpha
    }

    /**
     * On API 21 and up, finishAfterTransition lets the activity close through its exit transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(Color.TRANSPARENT, false)
        setContentView(R.layout.activity_simple_image_preview)
        setupPager()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Chooses one of three paths: a DrawerLayout gets colored directly, API 23 and up sets bar and
     * text colors, and older versions branch on whether the text color call reports success.
     */
    fun applyStatusBarColor(@ColorInt color: Int, isClip: Boolean = true, dl: DrawerLayout? = null) {
        if (dl != null) {
            StatusBarUtils.setFitsSystemWindows(this, false)
            StatusBarUtils.setColorForDrawerLayout(this, dl, color)
            return
        }
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtils.setStatusBarColor(this, color, isClip)
            StatusBarUtils.setStatusBarTextColor(this, color)
            return
        }
        // Falls back when the status bar text colour can't be applied
        if (!StatusBarUtils.setStatusBarTextColor(this, color)) {
            StatusBarUtils.setStatusBarColorFallback(this, color, isClip)
        } else {
            StatusBarUtils.setStatusBarColor(this, color, isClip)
            StatusBarUtils.setStatusBarTextColor(this, color)
        }
    }
}
