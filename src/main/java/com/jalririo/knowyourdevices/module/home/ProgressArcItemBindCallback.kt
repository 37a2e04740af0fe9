/*
 * Adapts a typed binder such as ProgressArcItemBinder.bindProgressArcItem to the untyped (holder,
 * position, item) callback shape, so it can be registered beside the other card callbacks.
 */
package com.jalririo.knowyourdevices.module.home

import app.cards.ArcProgressHolder
import app.cards.CardItem
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder

/**
 * Narrows the untyped callback; casts throw unless holder is ArcProgressHolder, item
 * ProgressArcItem.
 */
class ProgressArcItemBindCallback(private val handler: (ArcProgressHolder, Int, CardItem.ProgressArcItem) -> Unit) :
    (RecyclerViewHolder<CardItem>, Int, Any) -> Unit {
    override fun invoke(viewHolder: RecyclerViewHolder<CardItem>, i: Int, item: Any) {
        handler(viewHolder as ArcProgressHolder, i, item as CardItem.ProgressArcItem)
    }
}
