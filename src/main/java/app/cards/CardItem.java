/*
 * Defines the row models of a card list as four immutable variants of one base type: a plain card,
 * a progress-arc card, a circular-progress card and a switch card. Each variant holds display
 * text, a drawable resource id and an optional click handler, and checks its text for null on
 * construction. Each compares by value: equals and hashCode cover every field, so two items built
 * from the same values are equal and hash alike. The two progress variants also offer a
 * constructor that takes a defaults mask, which fills in the drawable and drops the handler.
 */
package app.cards;

import com.jalririo.knowyourdevices.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract item of the card recycler view.
 */
public abstract class CardItem {

    public CardItem() {
    }

    /**
     * Plain card row. Title and description must be non-null, while onClick may be null because
     * the constructor does not check it.
     */
    public static final class BasicItem extends CardItem {

        public final String title;
        public final String description;
        public final int drawable;
        public final Function0<Unit> onClick;

        public final String getTitle() {
            return this.title;
        }

        public final String getDescription() {
            return this.description;
        }

        public final int getDrawable() {
            return this.drawable;
        }

        public final Function0<Unit> getOnClick() {
            return this.onClick;
        }

        public BasicItem(String title, String description, int drawable, Function0<? extends Unit> onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            this.title = title;
            this.description = description;
            this.drawable = drawable;
            // The unchecked cast only narrows the wildcard type; the same handler object, or null,
            // is stored.
            this.onClick = (Function0<Unit>) onClick;
        }

        /**
         * Fields are compared in declaration order, and the first difference returns false. Title,
         * description and onClick go through a null-safe equality, while drawable is compared as
         * an int.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CardItem.BasicItem)) {
                return false;
            } else {
                CardItem.BasicItem that = (CardItem.BasicItem) other;
                if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.description, that.description)) {
                    return false;
                } else if (this.drawable != that.drawable) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onClick, that.onClick)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Uses the usual 31-multiplier combination, which wraps on int overflow, and a null
         * handler adds 0. Title and description are dereferenced without a null test, relying on
         * the constructor checks. Example: title hash 1, description hash 2, drawable 3 and no
         * handler give ((1 * 31 + 2) * 31 + 3) * 31 = 31806.
         */
        public int hashCode() {
            int result = this.title.hashCode();
            result = result * 31 + this.description.hashCode();
            result = result * 31 + this.drawable;
            return result * 31 + (this.onClick == null ? 0 : this.onClick.hashCode());
        }

        public String toString() {
            return "Basic(title=" + this.title + ", description=" + this.description + ", drawable=" + this.drawable + ", onClick=" + this.onClick + ")";
        }
    }

    /**
     * Progress-arc card row. Besides the basic fields it carries an int progress, stored as given
     * with no range check.
     */
    public static final class ProgressArcItem extends CardItem {

        public final String title;
        public final String description;
        public final int progress;
        public final int drawable;
        public final Function0<Unit> onClick;

        public final String getTitle() {
            return this.title;
        }

        public final String getDescription() {
            return this.description;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final Function0<Unit> getOnClick() {
            return this.onClick;
        }

        public ProgressArcItem(String title, String description, int progress, int drawable, Function0<? extends Unit> onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            this.title = title;
            this.description = description;
            this.progress = progress;
            this.drawable = drawable;
            this.onClick = (Function0<Unit>) onClick;
        }

        // Mask bit 0x8 selects the default drawable, bit 0x10 leaves out the click handler.
        public ProgressArcItem(String title, String description, int progress, int drawable, Function0 onClick, int defaults, DefaultConstructorMarker marker) {
            // Example: defaults 0x18 sets both bits, giving the smartphone drawable and a null
            // handler whatever was passed in, while defaults 0 keeps both arguments. Other mask
            // bits are ignored. The marker is never read; it only keeps this signature apart from
            // the five-argument one.
            this(title, description, progress, (defaults & 8) != 0 ? R.drawable.ic_smartphone : drawable, (defaults & 0x10) != 0 ? null : onClick);
        }


        /**
         * Runs the same field-by-field test as the basic card, with progress compared as an int
         * before drawable.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CardItem.ProgressArcItem)) {
                return false;
            } else {
                CardItem.ProgressArcItem that = (CardItem.ProgressArcItem) other;
                if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.description, that.description)) {
                    return false;
                } else if (this.progress != that.progress) {
                    return false;
                } else if (this.drawable != that.drawable) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onClick, that.onClick)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Example: title hash 0, description hash 0, progress 50, drawable 0 and no handler give
         * (50 * 31 + 0) * 31 = 48050.
         */
        public int hashCode() {
            int result = this.title.hashCode();
            result = result * 31 + this.description.hashCode();
            result = result * 31 + this.progress;
            result = result * 31 + this.drawable;
            return result * 31 + (this.onClick == null ? 0 : this.onClick.hashCode());
        }

        public String toString() {
            return "ProgressArcBasic(title=" + this.title + ", description=" + this.description + ", progress=" + this.progress + ", drawable=" + this.drawable + ", onClick=" + this.onClick + ")";
        }
    }


    /**
     * Circular-progress card row with the same fields, null checks and defaults mask as the
     * progress-arc row. Because equals tests the exact variant type, an item of this class never
     * equals a progress-arc item, even when all their fields match.
     */
    public static final class CircleArcItem extends CardItem {
        public final String title;
        public final String description;
        public final int progress;
        public final int drawable;
        public final Function0<Unit> onClick;

        public final String getTitle() {
            return this.title;
        }

        public final String getDescription() {
            return this.description;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final Function0<Unit> getOnClick() {
            return this.onClick;
        }

        public CircleArcItem(String title, String description, int progress, int drawable, Function0<? extends Unit> onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(description, "description");
            this.title = title;
            this.description = description;
            this.progress = progress;
            this.drawable = drawable;
            this.onClick = (Function0<Unit>) onClick;
        }

        // Mask bit 0x8 selects the default drawable, bit 0x10 leaves out the click handler.
        public CircleArcItem(String title, String description, int progress, int drawable, Function0 onClick, int defaults, DefaultConstructorMarker marker) {
            // Example: defaults 0x10 with drawable 7 keeps drawable 7 but stores a null handler.
            this(title, description, progress, (defaults & 8) != 0 ? R.drawable.ic_smartphone : drawable, (defaults & 0x10) != 0 ? null : onClick);
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CardItem.CircleArcItem)) {
                return false;
            } else {
                CardItem.CircleArcItem that = (CardItem.CircleArcItem) other;
                if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.description, that.description)) {
                    return false;
                } else if (this.progress != that.progress) {
                    return false;
                } else if (this.drawable != that.drawable) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onClick, that.onClick)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * Uses the same hash formula as the arc variant. A circle item and an arc item with equal
         * fields therefore share a hash code while still comparing unequal.
         */
        public int hashCode() {
            int result = this.title.hashCode();
            result = result * 31 + this.description.hashCode();
            result = result * 31 + this.progress;
            result = result * 31 + this.drawable;
            return result * 31 + (this.onClick == null ? 0 : this.onClick.hashCode());
        }

        public String toString() {
            return "CircleArcBasic(title=" + this.title + ", description=" + this.description + ", progress=" + this.progress + ", drawable=" + this.drawable + ", onClick=" + this.onClick + ")";
        }
    }

    /**
     * Switch card row: a title, an enabled flag, a drawable and an optional handler. It has no
     * description, so only the title is null-checked.
     */
    public static final class SwitchItem extends CardItem {

        public final String title;
        /**
         * Final like every field here, so a different switch state means a different SwitchItem,
         * which then compares unequal.
         */
        public final boolean enabled;
        public final int drawable;
        public final Function0<Unit> onClick;

        public final String getTitle() {
            return this.title;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final int getDrawable() {
            return this.drawable;
        }

        public final Function0<Unit> getOnClick() {
            return this.onClick;
        }

        public SwitchItem(String title, boolean enabled, int drawable, Function0<? extends Unit> onClick) {
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
            this.enabled = enabled;
            this.drawable = drawable;
            this.onClick = (Function0<Unit>) onClick;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CardItem.SwitchItem)) {
                return false;
            } else {
                CardItem.SwitchItem that = (CardItem.SwitchItem) other;
                if (!Intrinsics.areEqual(this.title, that.title)) {
                    return false;
                } else if (this.enabled != that.enabled) {
                    return false;
                } else if (this.drawable != that.drawable) {
                    return false;
                } else if (!Intrinsics.areEqual(this.onClick, that.onClick)) {
                    return false;
                } else {
                    return true;
                }
            }
        }

        /**
         * The enabled flag contributes 1 or 0. Example: title hash 2, enabled true, drawable 0 and
         * no handler give ((2 * 31 + 1) * 31 + 0) * 31 = 60543.
         */
        public int hashCode() {
            int result = this.title.hashCode();
            result = result * 31 + (this.enabled ? 1 : 0);
            result = result * 31 + this.drawable;
            return result * 31 + (this.onClick == null ? 0 : this.onClick.hashCode());
        }

        public String toString() {
            return "SwitchBasic(title=" + this.title + ", isEnabled=" + this.enabled + ", drawable=" + this.drawable + ", onClick=" + this.onClick + ")";
        }
    }
}
