package com.jalririo.knowyourdevices.module.home

import android.view.View
import app.cards.SwitchHolder
import recycler.RecyclerHolder
import recycler.ViewHolderFactory

class ItemViewHolderFactory : ViewHolderFactory {
    /**
     * Every view is wrapped as a SwitchHolder, regardless of its layout.
     */
    override fun create(view: View): RecyclerHolder {
        return SwitchHolder(view)
    }
}
