package com.jalririo.knowyourdevices.module.home

import android.view.View
import app.cards.BasicCardHolder
import recycler.RecyclerHolder
import recycler.ViewHolderFactory

class SectionViewHolderFactory : ViewHolderFactory {
    /**
     * Every view is wrapped as a BasicCardHolder, regardless of its layout.
     */
    override fun create(view: View): RecyclerHolder {
        return BasicCardHolder(view)
    }
}
