/*
 * Adapts a typed SwitchItem binder to the untyped (holder, position, item) callback shape; the
 * position is passed on unchanged, and only the two casts can fail.
 */
package com.jalririo.knowyourdevices.module.home

import app.cards.CardItem
import app.cards.SwitchHolder
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder

/**
 * Narrows the untyped callback; casts throw unless holder is SwitchHolder, item SwitchItem.
 */
class SwitchItemBindCallback(private val handler: (SwitchHolder, Int, CardItem.SwitchItem) -> Unit) :
    (RecyclerViewHolder<CardItem>, Int, Any) -> Unit {
    override fun invoke(viewHolder: RecyclerViewHolder<CardItem>, i: Int, item: Any) {
        handler(viewHolder as SwitchHolder, i, item as CardItem.SwitchItem)
    }
}
