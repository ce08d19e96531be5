/*
 * PreviewImageView calls both methods as a drag moves and ends; PreviewPictureView passes the
 * screen's implementation to each page.
 */
package com.fennenex.preview

/**
 * What a preview screen hands its picture views: the picture dragged away closes the screen, and the
 * drag reports how far the background should have faded.
 */
interface ActivityCallback {
    fun onDismiss()

    /**
     * alpha is 1 at rest and reaches 0 once the drag covers the picture's full height.
     */
    fun onAlphaChange(alpha: Float)
}
