package com.jalririo.knowyourdevices.module.home

import app.cards.CardItem
import app.cards.SwitchHolder
import recycler.RecyclerHolder

/**
 * Narrows the untyped callback; casts throw unless holder is SwitchHolder, item SwitchItem.
 */
class SectionClickBinder(private val handler: (SwitchHolder, Int, CardItem.SwitchItem) -> Unit) :
    (RecyclerHolder, Int, Any) -> Unit {
    override fun invoke(viewHolder: RecyclerHolder, i: Int, item: Any) {
        handler(viewHolder as SwitchHolder, i, item as CardItem.SwitchItem)
    }
}
