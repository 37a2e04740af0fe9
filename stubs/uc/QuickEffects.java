// Stand-in for an unidentified library class, a ripple ("quick effects") helper, of which only the
// package uc is known. The app sets its colour and duration and attaches it nowhere, so it only keeps
// those two values.
package uc;

public class QuickEffects {

    private int colorRes;
    private int duration;

    /**
     * Sets the effect's colour, a colour resource id.
     */
    public QuickEffects setColor(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    /**
     * Sets the effect's duration in milliseconds.
     */
    public QuickEffects setDuration(int duration) {
        this.duration = duration;
        return this;
    }
}
