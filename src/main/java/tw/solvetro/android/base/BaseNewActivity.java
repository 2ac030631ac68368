package tw.solvetro.android.base;

/**
 * 承载 BaseNewFragment 的 Activity
 */
public class BaseNewActivity extends BaseActivity {
}
