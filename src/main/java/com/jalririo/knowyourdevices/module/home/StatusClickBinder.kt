package com.jalririo.knowyourdevices.module.home

import app.cards.ArcProgressHolder
import app.cards.CardItem
import recycler.RecyclerHolder

/**
 * Narrows the untyped callback; casts throw unless holder is ArcProgressHolder, item
 * ProgressArcItem.
 */
class StatusClickBinder(private val handler: (ArcProgressHolder, Int, CardItem.ProgressArcItem) -> Unit) :
    (RecyclerHolder, Int, Any) -> Unit {
    override fun invoke(viewHolder: RecyclerHolder, i: Int, item: Any) {
        handler(viewHolder as ArcProgressHolder, i, item as CardItem.ProgressArcItem)
    }
}
