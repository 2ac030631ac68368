package titlebar;

/**
 * Drives a screen's title bar. The screens were written against several spellings of the same
 * five calls; each alias below does exactly what its first-named form does.
 */
public interface TitleBar {
    /** Style 1: white back arrow and white title on the coloured bar. */
    void setStyle(int style);

    void setBackVisible(boolean visible);

    void setTitle(boolean visible, String title);

    /** The right-hand text with its colour resource. */
    void setRightText(boolean visible, String text, int colorRes);

    void setRightVisible(boolean visible);

    default void setType(int style) {
        setStyle(style);
    }

    default void setMode(int style) {
        setStyle(style);
    }

    default void setTitleBarType(int style) {
        setStyle(style);
    }

    default void setBackType(int style) {
        setStyle(style);
    }

    default void setLeftType(int style) {
        setStyle(style);
    }

    default void setShowBack(boolean visible) {
        setBackVisible(visible);
    }

    default void showBack(boolean visible) {
        setBackVisible(visible);
    }

    default void setLeftVisible(boolean visible) {
        setBackVisible(visible);
    }

    default void setCenterTitle(boolean visible, String title) {
        setTitle(visible, title);
    }

    default void showTitle(boolean visible, String title) {
        setTitle(visible, title);
    }

    default void setRightButton(boolean visible, String text, int colorRes) {
        setRightText(visible, text, colorRes);
    }

    default void showRightText(boolean visible, String text, int colorRes) {
        setRightText(visible, text, colorRes);
    }
}
