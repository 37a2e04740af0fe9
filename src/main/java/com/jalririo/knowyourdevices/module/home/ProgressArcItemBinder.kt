/*
 * Fills an ArcProgressHolder from a ProgressArcItem; as in BasicItemBinder, the item's title fills
 * the subtitle view and its description fills the title view.
 */
package com.jalririo.knowyourdevices.module.home

import app.cards.ArcProgressHolder
import app.cards.CardItem

object ProgressArcItemBinder {
    fun bindProgressArcItem(vh: ArcProgressHolder, position: Int, item: CardItem.ProgressArcItem) {
        vh.subtitle.text = item.title
        vh.title.text = item.description
        // The arc gets item.progress unchanged. A tap does nothing when onClick is null.
        vh.arcProgress.progress = item.progress
        vh.card.setOnClickListener { item.onClick?.invoke() }
    }
}
