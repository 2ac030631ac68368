package tw.solvetro.android.bean;

/**
 * A patch update's details. MainPresenterImpl keeps a field of this type and reads none of it.
 */
public class UpdatePatchInfo {
}
