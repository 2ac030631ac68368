package touch;

import android.support.v7.widget.RecyclerView;

import drag.ReportUploadView;

/**
 * A gallery host whose pictures can be reordered: a long press starts dragging the holder.
 */
public interface ImageUploadView extends ReportUploadView {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
