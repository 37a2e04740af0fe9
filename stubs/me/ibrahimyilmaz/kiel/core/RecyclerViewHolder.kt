// Stand-in for the kiel adapter library (me.ibrahimyilmaz:kiel, not served): the base of the view
// holders that adapterOf registers. T is the item class the holder shows.
package me.ibrahimyilmaz.kiel.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RecyclerViewHolder<out T>(view: View) : RecyclerView.ViewHolder(view)
