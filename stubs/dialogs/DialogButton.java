// Stand-in for the MaterialStyledDialogs library (not served): which button of a StyledDialog was
// clicked.
package dialogs;

public enum DialogButton {
    POSITIVE,
    NEGATIVE
}
