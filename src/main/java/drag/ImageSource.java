package drag;

import app.adapter.ImageGalleryAdapter;
import touch.ItemTouchAdapter;

/**
 * The drag rules of the report detail's picture grid: the same as the form's (ItemTouchAdapter);
 * the detail grid is not editable, so its pictures stay where they are.
 */
public class ImageSource extends ItemTouchAdapter {
    public ImageSource(ImageGalleryAdapter adapter) {
        super(adapter);
    }
}
