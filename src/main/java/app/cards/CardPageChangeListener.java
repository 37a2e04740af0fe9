package app.cards;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * A cards page change listener that does the following things:
 * 1) scales card in the view window
 * 2) animates elevation of the card in the view window
 * 3) disable scaling of card in the view window.
 */
public class CardPageChangeListener implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    public float lastOffset;
    public boolean scaled;
    public ViewPager viewPager;
    public CardProvider cards;

    public CardPageChangeListener(ViewPager viewPager, CardProvider cards) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.cards = cards;
    }

    public void setScaled(boolean scaled) {
        // Animates only when the flag actually changes, and only the current card; other cards
        // pick up the scale in onPageScrolled.
        if (this.scaled == true && scaled == false) {
            CardView card = cards.getCard(viewPager.getCurrentItem());
            if (card != null) {
                card.animate().scaleY(1.0F);
                card.animate().scaleX(1.0F);
            }
        } else if (this.scaled == false && scaled == true) {
            CardView card = cards.getCard(viewPager.getCurrentItem());
            if (card != null) {
                // 1.1 is the same peak that onPageScrolled reaches with 1 + 0.1 at a zero offset.
                card.animate().scaleY(1.1F);
                card.animate().scaleX(1.1F);
            }
        }

        this.scaled = scaled;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float elevation = cards.getElevation();
        float realOffset;
        int nextPosition;
        // A falling offset swaps the roles of the two pages. Either way, the card at position gets
        // realOffset and the card at nextPosition gets 1 - realOffset.
        if (this.lastOffset > positionOffset) {
            realOffset = 1.0F - positionOffset;
            nextPosition = position + 1;
        } else {
            realOffset = positionOffset;
            nextPosition = position;
            position = position + 1;
        }

        // Both positions must be below getCount. lastOffset is updated only when they are, so an
        // out-of-range call leaves the direction state as it was.
        if (position <= cards.getCount() - 1 && nextPosition <= cards.getCount() - 1) {
            CardView card = cards.getCard(nextPosition);
            if (card != null) {
                if (this.scaled) {
                    float scale = (float) (1.0D + 0.1D * (double) (1.0F - realOffset));
                    card.setScaleX(scale);
                    card.setScaleY(scale);
                }

                // Elevation runs from 1x to 8x the base. Example: base 2 and realOffset 0.25 give
                // 2 + 2*7*0.75 = 12.5 here and 5.5 for the other card.
                card.setCardElevation(elevation + elevation * (float) 7 * (1.0F - realOffset));
            }

            CardView otherCard = cards.getCard(position);
            if (otherCard != null) {
                if (this.scaled) {
                    float scale = (float) (1.0D + 0.1D * (double) realOffset);
                    otherCard.setScaleX(scale);
                    otherCard.setScaleY(scale);
                }

                otherCard.setCardElevation(elevation + elevation * (float) 7 * realOffset);
            }

            this.lastOffset = positionOffset;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
