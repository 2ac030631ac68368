/*
 * Stand-in for the data-binding runtime library 3.x (android.databinding.DataBindingComponent),
 * which is not served. The app declares no binding adapters, so the component has no members.
 */
package android.databinding;

public interface DataBindingComponent {
}
