/*
 * Turns an inflated view into the BasicCardHolder that BasicItemBindCallback casts to; pairing
 * either one with another holder type makes that cast throw.
 */
package com.jalririo.knowyourdevices.module.home

import android.view.View
import app.cards.BasicCardHolder
import app.cards.CardItem
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder
import recycler.ViewHolderFactory

class BasicCardHolderFactory : ViewHolderFactory {
    /**
     * Every view is wrapped as a BasicCardHolder, regardless of its layout.
     */
    override fun create(view: View): RecyclerViewHolder<CardItem> {
        return BasicCardHolder(view)
    }
}
