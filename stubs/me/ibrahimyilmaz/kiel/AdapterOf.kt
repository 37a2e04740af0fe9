// Stand-in for the kiel adapter library (me.ibrahimyilmaz:kiel, not served): adapterOf builds a
// RecyclerView ListAdapter from layouts registered per item class. Each register call names its item
// class as its first type argument, and each item is shown with the first registration whose item
// class it is an instance of.
package me.ibrahimyilmaz.kiel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

fun <ITEM : Any, VH : RecyclerView.ViewHolder> adapterOf(
    registrations: AdapterRegistry<ITEM, VH>.() -> Unit
): ListAdapter<ITEM, VH> = RegisteredAdapter(AdapterRegistry<ITEM, VH>().apply(registrations).registrations)

class AdapterRegistry<ITEM : Any, VH : RecyclerView.ViewHolder> {

    @PublishedApi
    internal val registrations = mutableListOf<Registration<ITEM, VH>>()

    inline fun <reified I : ITEM, H : VH> register(
        layoutResource: Int,
        noinline viewHolder: (View) -> H,
        noinline onBindViewHolder: (H, Int, I) -> Unit
    ) {
        registrations += Registration(I::class.java, layoutResource, viewHolder) { holder, position, item ->
            @Suppress("UNCHECKED_CAST")
            onBindViewHolder(holder as H, position, item as I)
        }
    }
}

@PublishedApi
internal class Registration<ITEM, VH>(
    val itemClass: Class<*>,
    val layoutResource: Int,
    val create: (View) -> VH,
    val bind: (VH, Int, ITEM) -> Unit
)

private class RegisteredAdapter<ITEM : Any, VH : RecyclerView.ViewHolder>(
    private val registrations: List<Registration<ITEM, VH>>
) : ListAdapter<ITEM, VH>(object : DiffUtil.ItemCallback<ITEM>() {
    override fun areItemsTheSame(oldItem: ITEM, newItem: ITEM) = oldItem == newItem

    override fun areContentsTheSame(oldItem: ITEM, newItem: ITEM) = oldItem == newItem
}) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val viewType = registrations.indexOfFirst { it.itemClass.isInstance(item) }
        check(viewType >= 0) { "No layout registered for ${item.javaClass.name}" }
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val registration = registrations[viewType]
        return registration.create(
            LayoutInflater.from(parent.context).inflate(registration.layoutResource, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        registrations[holder.itemViewType].bind(holder, position, getItem(position))
    }
}
