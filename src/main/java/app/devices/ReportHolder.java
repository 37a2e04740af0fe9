package app.devices;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder. Extras starts as an empty map rather than null, label starts null and iconRes
 * starts at zero.
 */
public final class ReportHolder {
    public String label;
    public Map<String, String> extras = new LinkedHashMap<>();
    public int iconRes;

    public final String getLabel() {
        return this.label;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final Map<String, String> getExtras() {
        return this.extras;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final void setExtras(Map<String, String> extras) {
        Intrinsics.checkNotNullParameter(extras, "<set-?>");
        this.extras = extras;
    }
}
