/*
 * Adapts a typed binder such as BasicItemBinder.bindBasicItem to the untyped (holder, position,
 * item) callback shape, so it can be registered where any card item may arrive.
 */
package com.jalririo.knowyourdevices.module.home

import app.cards.BasicCardHolder
import app.cards.CardItem
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder

/**
 * Narrows the untyped callback; casts throw unless holder is BasicCardHolder, item BasicItem.
 */
class BasicItemBindCallback(private val handler: (BasicCardHolder, Int, CardItem.BasicItem) -> Unit) :
    (RecyclerViewHolder<CardItem>, Int, Any) -> Unit {
    override fun invoke(viewHolder: RecyclerViewHolder<CardItem>, i: Int, item: Any) {
        handler(viewHolder as BasicCardHolder, i, item as CardItem.BasicItem)
    }
}
