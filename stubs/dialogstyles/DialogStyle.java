// Stand-in for the MaterialStyledDialogs library (not served): the header style of a StyledDialog.
package dialogstyles;

public enum DialogStyle {
    /** A coloured header that shows the dialog's icon in its middle. */
    HEADER_WITH_ICON
}
