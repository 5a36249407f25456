/*
 * Callback given the tapped row view and its list position.
 */
package app.filepicker;

public abstract class FileItemClickListener {
    public long id;

    public abstract void onItemClick(android.view.View view, int position);
}
