/*
 * Each implementation returns the holder type that its matching bind callback casts to.
 */
package recycler

import android.view.View
import app.cards.CardItem
import me.ibrahimyilmaz.kiel.core.RecyclerViewHolder

/**
 * Makes the holder of one card layout from its inflated view.
 */
interface ViewHolderFactory {
    fun create(view: View): RecyclerViewHolder<CardItem>
}
