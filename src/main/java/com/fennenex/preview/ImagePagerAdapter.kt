/*
 * Creates one PreviewImageView per page, sized to fill the pager. It leaves loading to the
 * listener from setOnBindListener, which receives the holder, the position and that position's
 * item. PreviewPictureView sets the listener before it hands the adapter to its pager.
 */
package com.fennenex.preview

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages of full-screen pictures for a ViewPager2. Each page is a [PreviewImageView]; what it shows is
 * set by the bind listener.
 */
class ImagePagerAdapter<T>(private val context: Context, private val data: ArrayList<T>?) :
    RecyclerView.Adapter<ImagePagerAdapter.ImageHolder>() {

    /**
     * Null until setOnBindListener is called; pages bound before that show nothing.
     */
    private var onBind: ((holder: ImageHolder, position: Int, data: T) -> Unit)? = null

    fun setOnBindListener(listener: (holder: ImageHolder, position: Int, data: T) -> Unit) {
        onBind = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val image = PreviewImageView(context)
        image.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ImageHolder(image)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        onBind?.invoke(holder, position, data!![position])
    }

    /**
     * A null list gives zero pages, so onBindViewHolder is never asked for a position in it.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    class ImageHolder(image: PreviewImageView) : RecyclerView.ViewHolder(image) {
        val previewImage: PreviewImageView? = image
    }
}
