/*
 * Hosts a single PreviewPictureView bound to the image list and start index read from the intent
 * extras. Callers launch it through start(), which names the clicked view "CONTENT" and passes it
 * as a shared element so the preview can animate from it. The view reports drag alpha and
 * dismissal through ActivityCallback, which fades background_view and finishes. A close icon also
 * finishes directly.
 */
package com.fennenex.preview

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout

class TestActivity : AppCompatActivity(), ActivityCallback {

    private val data by lazy {
        intent?.getStringArrayListExtra("data")
    }

    private val index by lazy {
        intent?.getIntExtra("index", 0)
    }

    private var previewView: PreviewPictureView<String>? = null

    companion object {
        /**
         * Writes "data" and "index" extras under the same keys the lazy fields read back, and uses
         * the scene transition bundle for the launch.
         */
        fun start(activity: AppCompatActivity, index: Int, list: ArrayList<String>, view: View) {
            ViewCompat.setTransitionName(view, "CONTENT")
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                Pair(view, "CONTENT")
            ).let {
                Intent(activity, TestActivity::class.java).apply {
                    putStringArrayListExtra("data", list)
                    putExtra("index", index)
                }.run {
                    ContextCompat.startActivity(activity, this, it.toBundle())
                }
            }
        }
    }

    override fun onDismiss() {
        onBackPressed()
    }

    override fun onAlphaChange(alpha: Float) {
        findViewById<View>(R.id.background_view).alpha = alpha
    }

    /**
     * finish() follows super so the activity closes even when the base back handling does not
     * finish it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(Color.TRANSPARENT, false)
        setContentView(R.layout.activity_test)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(::finishOnClick)

        // Missing extras fall back to index 0 and an empty list; the activity itself is passed as
        // the callback.
        previewView = findViewById<PreviewPictureView<String>>(R.id.preview_picture_view)?.apply {
            bindData(index ?: 0, data ?: ArrayList(), this@TestActivity)
        }
    }

    /**
     * Same three-path status bar logic as the other preview activity: drawer, API 23 and up, then
     * a fallback decided by the text color result.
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

    /**
     * The View parameter is needed so the function matches the click listener signature used as a
     * method reference.
     */
    private fun finishOnClick(view: android.view.View) {
        finish()
    }
}
