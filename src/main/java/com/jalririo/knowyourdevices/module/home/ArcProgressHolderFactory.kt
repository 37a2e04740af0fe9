/*
 * Turns an inflated view into the ArcProgressHolder that ProgressArcItemBindCallback casts to, so
 * cards bound by that callback must be built by this factory.
 */
package com.jalririo.knowyourdevices.module.home

import android.view.View
import app.cards.ArcProgressHolder
import app.cards.CardItem
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder
import recycler.ViewHolderFactory

class ArcProgressHolderFactory : ViewHolderFactory {
    /**
     * Every view is wrapped as an ArcProgressHolder, regardless of its layout.
     */
    override fun create(view: View): RecyclerViewHolder<CardItem> {
        return ArcProgressHolder(view)
    }
}
