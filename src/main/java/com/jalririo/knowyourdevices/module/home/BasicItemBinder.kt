/*
 * Fills a BasicCardHolder from a BasicItem: texts, an icon resource and a click action.
 */
package com.jalririo.knowyourdevices.module.home

import app.cards.BasicCardHolder
import app.cards.CardItem

object BasicItemBinder {
    fun bindBasicItem(vh: BasicCardHolder, position: Int, item: CardItem.BasicItem) {
        // The item's title goes into the subtitle view, and its description into the title view.
        vh.subtitle.text = item.title
        vh.title.text = item.description
        vh.icon.setImageResource(item.drawable)
        // A new listener is set on every bind, so a reused holder never keeps the previous item's
        // action.
        vh.card.setOnClickListener { item.onClick?.invoke() }
    }
}
