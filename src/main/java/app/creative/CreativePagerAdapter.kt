/*
 * Supplies ViewPager pages whose content views come from contentProvider, wrapping each in an
 * inflated container that also serves as the page key. Pages other than the last are narrowed so
 * the next page peeks in. contentProvider must be assigned before the pager asks for its count.
 */
package app.creative

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalririo.knowyourdevices.R

import androidx.viewpager.widget.PagerAdapter

class CreativePagerAdapter(private val parent: View, private val pageSpacing: Float, private val edgeMargin: Float) : PagerAdapter() {

    lateinit var contentProvider: CreativeContentProvider

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun getCount(): Int = contentProvider.getCount()

    override fun getPageWidth(position: Int): Float {
        return if (position == getCount() - 1) {
            1f
        } else {
            // Every page but the last is narrowed so the next page shows at the edge
            1 - (edgeMargin * 2) / parent.width
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val inflater = LayoutInflater.from(container.context)
        val root = inflater.inflate(R.layout.item_creative_content, container, false) as ViewGroup
        val child = contentProvider.createContentView(inflater, root, position)

        val childParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (position == getCount() - 1) {
            // With an edgeMargin of 50, the last page's content ends 75 px short of the container
            // edge.
            childParams.marginEnd = (edgeMargin + edgeMargin / 2).toInt()
        }

        root.addView(child, childParams)
        container.addView(root)
        return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
