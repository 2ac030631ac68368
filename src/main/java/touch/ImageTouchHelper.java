package touch;

import drag.ImageSource;
import helper.ItemDragHelper;

/**
 * The touch helper of the report detail's picture grid.
 */
public class ImageTouchHelper extends ItemDragHelper {
    public ImageTouchHelper(ImageSource source) {
        super(source);
    }
}
