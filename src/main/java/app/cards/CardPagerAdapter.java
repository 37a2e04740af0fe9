package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalririo.knowyourdevices.R;

import app.binding.AbstractPhoneInformationBinding;
import app.devices.PhoneSpec;

import java.util.ArrayList;
import java.util.List;

import wb.g_2;

/**
 * A pager adapter that keeps a slot for the CardView of each page, through which
 * elevation and scale of the cards can be set.
 */
 public final class CardPagerAdapter extends e2.a_2 implements CardProvider{

   public float elevation;
   /**
    * items and cards always grow together in addItem, so a position indexes both lists.
    */
   public final List<PhoneSpec> items = (List)(new ArrayList());
   public final List<CardView> cards = (List)(new ArrayList());

   public final void addItem(PhoneSpec item) {
       g_2.e(item, "item");
       // The card slot starts out null, and getCard returns null until it is set.
       cards.add((CardView)null);
       items.add(item);
   }

   @Override
   public int h() {
       return items.size();
   }

   @Override
   public boolean n(View view, Object object) {
       g_2.e(view, "view");
       g_2.e(object, "object");
       // The page key is the root view that m returns, so identity is the test.
       return view == object;
   }

   @Override
   public Object m(ViewGroup container, int position) {
       g_2.e(container, "container");
       // attachToRoot is false, so the root is added by hand below and then returned as the page
       // key.
       ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.adapter, container, false);
       g_2.d(binding, "inflate(inflater, R.layo\u2026dapter, container, false)");
       AbstractPhoneInformationBinding adapter = (AbstractPhoneInformationBinding) binding;
       adapter.setViewModel((PhoneSpec)items.get(position));
       container.addView(adapter.getRoot());
       View root = adapter.getRoot();
       g_2.d(root, "adapter.root");
       return root;
   }

   @Override
   public void e(ViewGroup container, int position, Object object) {
       g_2.e(container, "container");
       g_2.e(object, "object");
       container.removeView((View)object);
       // Clears the slot so that getCard stops handing out a card that has been removed.
       cards.set(position, (CardView)null);
   }

   @Override
   public float getElevation() {
       return elevation;
   }

   @Override
   public CardView getCard(int position) {
       return cards.get(position);
   }

   @Override
   public int getCount() {
       return items.size();
   }
}
