package com.jalririo.knowyourdevices.module.home

import android.view.View
import app.cards.ArcProgressHolder
import recycler.RecyclerHolder
import recycler.ViewHolderFactory

class ActionViewHolderFactory : ViewHolderFactory {
    /**
     * Every view is wrapped as an ArcProgressHolder, regardless of its layout.
     */
    override fun create(view: View): RecyclerHolder {
        return ArcProgressHolder(view)
    }
}
