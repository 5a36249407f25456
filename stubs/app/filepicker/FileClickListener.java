// Stand-in for MaterialFilePicker's row click lambda (DirectoryAdapter's view holder): hands the clicked row to the adapter's listener.
package app.filepicker;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class FileClickListener implements View.OnClickListener {
    private final RecyclerView.ViewHolder holder;
    private final FileItemClickListener listener;

    public FileClickListener(RecyclerView.ViewHolder holder, FileItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, holder.getAdapterPosition());
    }
}
