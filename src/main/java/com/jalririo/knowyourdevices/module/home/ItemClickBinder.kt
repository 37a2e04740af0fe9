package com.jalririo.knowyourdevices.module.home

import app.cards.CardItem
import app.cards.CircleProgressHolder
import recycler.RecyclerHolder

/**
 * Narrows the untyped callback; a non-CircleProgressHolder holder or non-CircleArcItem item throws
 * ClassCastException.
 */
class ItemClickBinder(private val handler: (CircleProgressHolder, Int, CardItem.CircleArcItem) -> Unit) :
    (RecyclerHolder, Int, Any) -> Unit {
    override fun invoke(viewHolder: RecyclerHolder, i: Int, item: Any) {
        handler(viewHolder as CircleProgressHolder, i, item as CardItem.CircleArcItem)
    }
}
