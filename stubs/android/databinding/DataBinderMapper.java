/*
 * Stand-in for the data-binding runtime library 3.x (android.databinding.DataBinderMapper), which
 * is not served. The app's mapper DataBinderMapperImpl extends it; DataBindingUtil asks it for bindings.
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for the layout whose root is view, or null when layoutId is not a binding layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout with several roots (a merge root), or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The layout id for a root tag "layout/<name>_0", or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, or null. */
    public abstract String convertBrIdToString(int id);
}
