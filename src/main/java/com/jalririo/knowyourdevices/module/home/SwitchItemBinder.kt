package com.jalririo.knowyourdevices.module.home

import app.cards.CardItem
import app.cards.SwitchHolder

object SwitchItemBinder {
    fun bindSwitchItem(vh: SwitchHolder, position: Int, item: CardItem.SwitchItem) {
        vh.title.text = item.title
        vh.icon.setImageResource(item.drawable)
        // A listener left from an earlier bind still fires for this change, but its isPressed
        // check keeps onClick from running.
        vh.switchView.isChecked = item.isEnabled
        vh.switchView.setOnCheckedChangeListener { button, isChecked ->
            // Only react to changes made by the user, not to programmatic ones
            if (button.isPressed) {
                item.onClick?.invoke()
            }
        }
    }
}
