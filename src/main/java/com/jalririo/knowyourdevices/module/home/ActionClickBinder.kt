package com.jalririo.knowyourdevices.module.home

import app.cards.BasicCardHolder
import app.cards.CardItem
import recycler.RecyclerHolder

/**
 * Narrows the untyped callback; casts throw unless holder is BasicCardHolder, item BasicItem.
 */
class ActionClickBinder(private val handler: (BasicCardHolder, Int, CardItem.BasicItem) -> Unit) :
    (RecyclerHolder, Int, Any) -> Unit {
    override fun invoke(viewHolder: RecyclerHolder, i: Int, item: Any) {
        handler(viewHolder as BasicCardHolder, i, item as CardItem.BasicItem)
    }
}
