/*
 * Helpers that act on an activity's window and decor view. setStatusBarColor paints the bar and
 * chooses whether content lies under it, and setStatusBarTextColor sets or clears the light-bar
 * flag. setStatusBarColorFallback darkens light colours for use where that flag is unavailable.
 * Both the text helper and the fallback use isLight, so they agree on which colours count as
 * light.
 */
package com.fennenex.preview

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout

/** Status bar colour and text colour for the preview screens. */
object StatusBarUtils {

    /**
     * Set and cleared as a pair, so the layout under the bar stays stable when bar visibility
     * changes.
     */
    private const val LAYOUT_UNDER_BAR =
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    fun setFitsSystemWindows(activity: Activity, fits: Boolean) {
        // Acts on the first child of the content frame, the root of the layout given to
        // setContentView; if there is none, nothing changes.
        activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.fitsSystemWindows = fits
    }

    /** The drawer draws the bar's colour itself, so the window's own bar is cleared. */
    fun setColorForDrawerLayout(activity: Activity, drawerLayout: DrawerLayout, @ColorInt color: Int) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
        drawerLayout.setStatusBarBackgroundColor(color)
    }

    /** With [isClip] false the content is laid out under the bar as well. */
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int, isClip: Boolean) {
        val window = activity.window
        // The translucent flag has to be off and the bar-background flag on for statusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        val decor = window.decorView
        decor.systemUiVisibility = if (isClip) {
            // Clears only these two bits, leaving other flags such as the light-bar flag as they
            // were.
            decor.systemUiVisibility and LAYOUT_UNDER_BAR.inv()
        } else {
            decor.systemUiVisibility or LAYOUT_UNDER_BAR
        }
    }

    /** Dark text on a light bar, light text on a dark one; false where the text colour can't be set. */
    fun setStatusBarTextColor(activity: Activity, @ColorInt color: Int): Boolean {
        // The light status bar flag exists only from API 23.
        if (Build.VERSION.SDK_INT < 23) return false
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (isLight(color)) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        return true
    }

    /** Where the text stays white, a light colour is darkened so the text can still be read. */
    fun setStatusBarColorFallback(activity: Activity, @ColorInt color: Int, isClip: Boolean) {
        // Blends in 30% black: white 0xFFFFFFFF becomes 0xFFB2B2B2, because each channel is 255
        // times 0.7, truncated.
        setStatusBarColor(activity, if (isLight(color)) ColorUtils.blendARGB(color, Color.BLACK, 0.3f) else color, isClip)
    }

    /**
     * A fully transparent colour never counts as light. Otherwise luminance above 0.5 does, so mid
     * grey 0xFF808080, at about 0.22, counts as dark.
     */
    private fun isLight(@ColorInt color: Int): Boolean =
        Color.alpha(color) > 0 && ColorUtils.calculateLuminance(color) > 0.5
}
