/*
 * Fills a CircleProgressHolder from a CircleArcItem; as in BasicItemBinder, the item's title fills
 * the subtitle view and its description fills the title view.
 */
package com.jalririo.knowyourdevices.module.home

import app.cards.CardItem
import app.cards.CircleProgressHolder

object CircleArcItemBinder {

    fun bindCircleArcItem(vh: CircleProgressHolder, position: Int, item: CardItem.CircleArcItem) {
        vh.subtitle.text = item.title
        vh.title.text = item.description
        // The circle gets item.progress unchanged. A tap does nothing when onClick is null.
        vh.progress.progress = item.progress
        vh.card.setOnClickListener { item.onClick?.invoke() }
    }
}
