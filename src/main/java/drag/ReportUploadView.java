package drag;

/**
 * The screen that hosts an image gallery (ImageGalleryAdapter): the report form, whose pictures
 * can be added, removed and dragged, or the report detail, which only shows them.
 */
public interface ReportUploadView {
}
