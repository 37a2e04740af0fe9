/*
 * Adapts a typed binder such as CircleArcItemBinder.bindCircleArcItem to the untyped (holder,
 * position, item) callback shape, so it can be registered beside the other card callbacks.
 */
package com.jalririo.knowyourdevices.module.home

import app.cards.CardItem
import app.cards.CircleProgressHolder
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder

/**
 * Narrows the untyped callback; a non-CircleProgressHolder holder or non-CircleArcItem item throws
 * ClassCastException.
 */
class CircleArcItemBindCallback(private val handler: (CircleProgressHolder, Int, CardItem.CircleArcItem) -> Unit) :
    (RecyclerViewHolder<CardItem>, Int, Any) -> Unit {
    override fun invoke(viewHolder: RecyclerViewHolder<CardItem>, i: Int, item: Any) {
        handler(viewHolder as CircleProgressHolder, i, item as CardItem.CircleArcItem)
    }
}
