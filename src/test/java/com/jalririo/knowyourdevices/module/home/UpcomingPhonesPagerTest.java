/*
 * Starts the home screen with the knowyourdevices.database property pointing at an example JSON
 * file and checks its ViewPager of phone cards: one card and one indicator dot per phone, the
 * texts each card shows, the raised current card, and paging that wraps between the ends. The
 * pager is moved with fake drags, and scroll frames are run by calling computeScroll by hand. A
 * second test binds a single card layout to PhoneSpec values parsed with Gson to show how empty
 * fields hide rows.
 */
package com.jalririo.knowyourdevices.module.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jalririo.knowyourdevices.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.binding.PhoneInformationBinding;
import app.cards.CardPagerAdapter;
import app.devices.PhoneSpec;

/** The home screen's upcoming phones pager, fed by the README's example database file. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UpcomingPhonesPagerTest {

    @After
    public void clearDatabase() {
        // Clears the database path so no later test in the same process reads the example file
        // unintentionally.
        System.clearProperty("knowyourdevices.database");
    }

    private static ViewPager startPager() {
        // Set before the activity is built, so the home screen loads its phones from this file.
        System.setProperty("knowyourdevices.database", "examples/upcoming_phones.json");
        // A sticky battery intent with level 80 of scale 100 is in place before the home screen
        // starts.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the pager's adapter and views settle before the pager is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.viewPager);
    }

    private static void shownTexts(View view, List<String> texts) {
        // Hidden or gone views are skipped with their whole subtree, so a hidden row drops all of
        // its texts.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty TextViews add nothing, so an empty value never shows up as a blank between
        // separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String shownTexts(View card) {
        List<String> texts = new ArrayList<>();
        shownTexts(card, texts);
        // Texts come in depth-first order joined by |, so a card reads as name, then screen size,
        // and so on.
        return String.join("|", texts);
    }

    @Test
    public void showsACardPerPhoneWithAnIndicatorDotEach() {
        ViewPager pager = startPager();
        CardPagerAdapter cards = (CardPagerAdapter) pager.getAdapter();
        assertEquals(3, cards.getCount());
        // The indicator is found beside the pager in its parent and holds one dot per card.
        assertEquals(3, ((ViewGroup) ((View) pager.getParent()).findViewById(R.id.indicator)).getChildCount());
        assertEquals("Pixel 10|6.3 inch|OLED|120 Hz|50 MP wide|48 MP ultra wide|10.5 MP selfie"
                + "|4970 mAh|30 W wired|Wireless|Android 16|$799|August 2025", shownTexts(cards.getCard(0)));
        // The second phone's price is empty: its row is hidden.
        assertEquals("Galaxy S26|6.2 inch|AMOLED|50 MP wide|12 MP ultra wide|4000 mAh|25 W wired"
                + "|Android 16|February 2026", shownTexts(cards.getCard(1)));
        assertEquals("iPhone 17|6.3 inch|OLED|120 Hz|48 MP wide|48 MP ultra wide|18 MP selfie"
                + "|3600 mAh|40 W wired|MagSafe|iOS 26|$899|September 2025", shownTexts(cards.getCard(2)));
        // The shadow effect reaches the cards: the current one is raised to eight times the base.
        assertEquals(8 * cards.getElevation(), cards.getCard(0).getCardElevation(), 0.01f);
        assertEquals(cards.getElevation(), cards.getCard(1).getCardElevation(), 0.01f);
    }

    @Test
    public void aRowWithAnEmptyValueIsHiddenAndShownAgainWhenFilled() {
        // Inflating R.layout.adapter through data binding gives a lone card's binding with no
        // pager involved.
        PhoneInformationBinding card = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.adapter, null, false);
        Gson gson = new Gson();
        // Empty OS, no price, and a launch text that is only the prefix the card drops.
        card.setViewModel(gson.fromJson("{\"name\": \"A\", \"mobile_os\": \"\", \"selection6\": \"Expected Launch: \","
                + " \"display\": [], \"camera\": [], \"battery\": []}", PhoneSpec.class));
        // All three rows go GONE for these three values.
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.GONE),
                Arrays.asList(card.rowB.getVisibility(), card.rowC.getVisibility(), card.rowD.getVisibility()));
        card.setViewModel(gson.fromJson("{\"name\": \"B\", \"mobile_os\": \"Android\", \"expected_price\": \"$1\","
                + " \"selection6\": \"Expected Launch: May\", \"display\": [], \"camera\": [], \"battery\": []}", PhoneSpec.class));
        // Setting a new model on the same binding makes the rows visible again, so hiding is
        // worked out anew on every bind.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE),
                Arrays.asList(card.rowB.getVisibility(), card.rowC.getVisibility(), card.rowD.getVisibility()));
        // The launch row shows May: the Expected Launch: prefix is dropped.
        assertEquals("B|Android|$1|May", shownTexts(card.getRoot()));
        // A phone missing its display, camera and battery lists.
        card.setViewModel(gson.fromJson("{\"name\": \"C\"}", PhoneSpec.class));
        // Absent keys leave those fields null after Gson parsing; the card shows only the name and
        // does not throw.
        assertEquals("C", shownTexts(card.getRoot()));
    }

    /** Drags the pager by dx pixels and lets go, as a finger would, then runs a second of frames. */
    private static void drag(ViewPager pager, float dx) {
        // Four moves of dx/4 spaced 20 ms apart give the drag a speed; for dx of 360 each move is
        // 90 pixels.
        pager.beginFakeDrag();
        for (int i = 1; i <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pager.fakeDragBy(dx / 4);
        }
        pager.endFakeDrag();
        // Sixty 16 ms frames, just under one second, give the settling scroll time to finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // What drawing a frame does for a scrolling view.
            pager.computeScroll();
        }
    }

    @Test
    public void pagingPastAnEndWrapsToTheOtherEnd() {
        ViewPager pager = startPager();
        int width = pager.getWidth();
        // A positive dx drags toward the previous page; from the first card it wraps to the last,
        // index 2.
        drag(pager, width / 2f);
        assertEquals(2, pager.getCurrentItem());
        // Dragging forward from the last card wraps to the first.
        drag(pager, -width / 2f);
        assertEquals(0, pager.getCurrentItem());
        // A swipe that settles on the first card from the second one stays there.
        drag(pager, -width / 2f);
        assertEquals(1, pager.getCurrentItem());
        // Dragging back from the second card lands on the first and does not wrap on to the last.
        drag(pager, width / 2f);
        assertEquals(0, pager.getCurrentItem());
    }
}
