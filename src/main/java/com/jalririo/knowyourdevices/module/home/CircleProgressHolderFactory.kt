/*
 * Turns an inflated view into the CircleProgressHolder that CircleArcItemBindCallback casts to, so
 * circle cards must be built by this factory.
 */
package com.jalririo.knowyourdevices.module.home

import android.view.View
import app.cards.CircleProgressHolder
import app.cards.CardItem
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder
import recycler.ViewHolderFactory

class CircleProgressHolderFactory : ViewHolderFactory {
    /**
     * Every view is wrapped as a CircleProgressHolder, regardless of its layout.
     */
    override fun create(view: View): RecyclerViewHolder<CardItem> {
        return CircleProgressHolder(view)
    }
}
