package app.cards;

import androidx.cardview.widget.CardView;

/**
 * Gives access to the card views of a view pager by their position, to their
 * count and to the base elevation of the cards.
 */
public interface CardProvider {
   /**
    * getCard may return null for a position whose slot is empty, so callers check it.
    */
   public float getElevation();

   public int getCount();

   public CardView getCard(int position);
}
