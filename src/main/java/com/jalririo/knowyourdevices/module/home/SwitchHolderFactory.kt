/*
 * Turns an inflated view into the SwitchHolder that SwitchItemBindCallback casts to, so switch
 * cards must be built by this factory.
 */
package com.jalririo.knowyourdevices.module.home

import android.view.View
import app.cards.SwitchHolder
import app.cards.CardItem
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder
import recycler.ViewHolderFactory

class SwitchHolderFactory : ViewHolderFactory {
    /**
     * Every view is wrapped as a SwitchHolder, regardless of its layout.
     */
    override fun create(view: View): RecyclerViewHolder<CardItem> {
        return SwitchHolder(view)
    }
}
