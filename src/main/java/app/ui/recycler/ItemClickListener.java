/*
 * Callback that receives the position of a clicked item as an int.
 */
package app.ui.recycler;

public interface ItemClickListener {
    void onItemClick(int position);
}
