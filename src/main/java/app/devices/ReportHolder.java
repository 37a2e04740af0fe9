package app.devices;

import java.util.HashMap;

import wb.g_2;

/**
 * Mutable holder. Extras starts as an empty map rather than null, label starts null and count
 * starts at zero.
 */
public final class ReportHolder {
    public String label;
    public HashMap<String, String> extras = new HashMap<>();
    public int count;

    public final String getLabel() {
        return this.label;
    }

    public final int getCount() {
        return this.count;
    }

    public final HashMap<String, String> getExtras() {
        return this.extras;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setExtras(HashMap<String, String> extras) {
        g_2.e(extras, "<set-?>");
        this.extras = extras;
    }
}
