/*
 * Exposes a size and an offset as two int values for implementers to supply.
 */
package app.ui.recycler;

public interface Dimensions {

    int getSize();

    int getOffset();

}
