// Stand-in for an unidentified library class (a ripple / quick-effects helper) known only by its
// obfuscated name uc.f_2, so the name can't be mended. The app sets its colour and duration and attaches
// it nowhere, so it only keeps those two values.
package uc;

public class f_2 {

    private int colorRes;
    private int duration;

    /**
     * Sets the effect's colour, a colour resource id.
     */
    public f_2 k(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    /**
     * Sets the effect's duration in milliseconds.
     */
    public f_2 j(int duration) {
        this.duration = duration;
        return this;
    }
}
