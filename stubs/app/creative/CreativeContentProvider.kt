// Stand-in for CreativeViewPager's adapter interface (library not served): what the header
// (CreativeImageAdapter) and the pages (CreativePagerAdapter) show.
package app.creative

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface CreativeContentProvider {

    fun getCount(): Int

    fun createImageView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View?

    fun createContentView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View
}
