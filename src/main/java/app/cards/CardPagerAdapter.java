/*
 * Backs a pager with one data-bound page per phone spec. It keeps a parallel list of the pages'
 * card views, filled when the pager creates a page and emptied when it destroys one. A page change
 * listener reads those cards, their count and a base elevation through the provider methods, and
 * uses them to scale and lift the cards.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;

import com.jalririo.knowyourdevices.R;

import app.binding.AbstractPhoneInformationBinding;
import app.devices.PhoneSpec;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A pager adapter that keeps a slot for the CardView of each page, through which
 * elevation and scale of the cards can be set.
 */
 public final class CardPagerAdapter extends PagerAdapter implements CardProvider{

   /**
    * Base elevation: 0 until the first page is inflated, then the elevation of the card inflated
    * most recently.
    */
   public float elevation;
   public final List<PhoneSpec> items = (List)(new ArrayList());
   public final List<CardView> cards = (List)(new ArrayList());

   /**
    * Adds a null card slot together with the spec, so both lists keep the same indexes. The slot
    * stays null until the pager instantiates that page.
    */
   public final void addItem(PhoneSpec item) {
       Intrinsics.checkNotNullParameter(item, "item");
       cards.add((CardView)null);
       items.add(item);
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
       Intrinsics.checkNotNullParameter(view, "view");
       Intrinsics.checkNotNullParameter(object, "object");
       // The page key is the root view that instantiateItem returns, so identity is the test.
       return view == object;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
       Intrinsics.checkNotNullParameter(container, "container");
       // attachToRoot is false, so the root can be added to the container explicitly below and
       // then returned as the page key.
       ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.adapter, container, false);
       Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, R.layo\u2026dapter, container, false)");
       AbstractPhoneInformationBinding phoneBinding = (AbstractPhoneInformationBinding) binding;
       phoneBinding.setViewModel(items.get(position));
       cards.set(position, phoneBinding.cardView);
       elevation = phoneBinding.cardView.getCardElevation();
       container.addView(phoneBinding.getRoot());
       View root = phoneBinding.getRoot();
       Intrinsics.checkNotNullExpressionValue(root, "adapter.root");
       return root;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
       Intrinsics.checkNotNullParameter(container, "container");
       Intrinsics.checkNotNullParameter(object, "object");
       container.removeView((View)object);
       // Clearing the slot makes getCard return null for pages the pager has released, and the
       // listener checks for null before touching a card.
       cards.set(position, (CardView)null);
   }

   @Override
   public float getElevation() {
       return elevation;
   }

   @Override
   public CardView getCard(int position) {
       // Returns null for a position without a live page, and throws for a position at or beyond
       // the count.
       return cards.get(position);
   }

   @Override
   public int getCount() {
       return items.size();
   }
}
