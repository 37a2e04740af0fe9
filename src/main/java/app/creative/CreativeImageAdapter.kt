/*
 * Fills a horizontal strip with image views from contentProvider and reports taps by adapter
 * position. Each bind swaps the item's child view, then sizes and spaces it relative to the
 * vertical guideline, keeping the first item at full size. The count is zero while contentProvider
 * is null.
 */
package app.creative

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.jalririo.knowyourdevices.R

class CreativeImageAdapter(private val parent: ViewGroup,
                           private val verticalGuideline: Guideline,
                           private val itemSpacing: Float,
                           private val edgeMargin: Float,
                           private val onImageClick: (position: Int) -> Unit):
	RecyclerView.Adapter<CreativeImageAdapter.ImageViewHolder>() {

	var contentProvider: CreativeContentProvider? = null

	override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
		val root = holder.itemView as ViewGroup
		val view = contentProvider?.createImageView(LayoutInflater.from(root.context), root, position)
		// Recycled holders still carry the previous item's view, so it is cleared before the new
		// one is added.
		root.removeAllViews()
		root.addView(view)

		val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
		val guidelineParams = verticalGuideline.layoutParams as ConstraintLayout.LayoutParams

		val displayedAreaWidth = parent.width * guidelineParams.guidePercent

		// Margins are reset on each bind because a recycled holder may keep an end item's margin.
		params.marginStart = edgeMargin.toInt()
		params.marginEnd = edgeMargin.toInt()

		// Example: a parent 1000 px wide, guidePercent 0.4 and itemSpacing 100 give the first item
		// a marginStart of 350 and the last a marginEnd of 550; other items are 35 px square.
		if (position == 0) {
			params.marginStart = (displayedAreaWidth - (itemSpacing / 2)).toInt()
		} else if (position == itemCount - 1) {
			params.marginEnd = (parent.width - (displayedAreaWidth + (itemSpacing / 2))).toInt()
		}

		if (position != 0) {
			params.width = (itemSpacing * 0.35f).toInt()
			params.height = (itemSpacing * 0.35f).toInt()
		} else {
			// A recycled holder that showed a later item gets the first item's size back
			params.width = root.resources.getDimensionPixelSize(R.dimen.creative_image_size)
			params.height = params.width
		}
		holder.itemView.requestLayout()

		holder.itemView.setOnClickListener {
			// The position is read when the tap happens, so it stays correct after items move.
			onImageClick(holder.adapterPosition)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.item_creative_image, parent, false)
		return ImageViewHolder(view)
	}

	override fun getItemCount(): Int = contentProvider?.getCount() ?: 0

	class ImageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
