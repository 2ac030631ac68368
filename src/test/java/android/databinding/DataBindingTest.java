package android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.databinding.ActivityVisitBinding;
import app.databinding.FragmentCurrentNewFeesBinding;
import zdyl.cust.android.R;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Test
    public void bindingALayoutWithIncludesFillsTheIncludedBindings() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        ActivityVisitBinding visit = DataBindingUtil.setContentView(activity, R.layout.activity_visit);

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        assertSame(content.getChildAt(0), visit.getRoot());
        assertSame(activity.findViewById(R.id.tv_title), visit.includeTitlebar.tvTitle);
        assertSame(activity.findViewById(R.id.ll_no_content), visit.includeNoContent.llNoContent);
        assertSame(visit.getRoot(), visit.includeNoContent.emptyLayout.getParent());
        assertSame(activity.findViewById(R.id.recycler_view), visit.recyclerView);
        // The pass requested when the binding was made runs on the main looper, for the includes too.
        ShadowLooper.idleMainLooper();
        assertFalse(visit.hasPendingBindings());
        assertFalse(visit.includeTitlebar.hasPendingBindings());

        // An include inside a view that is found by its binding_1 tag rather than an id.
        FragmentCurrentNewFeesBinding fees = DataBindingUtil.inflate(LayoutInflater.from(themed()),
                R.layout.fragment_current_new_fees, null, false);
        assertSame(fees.refresh, fees.noContent.getRoot().getParent());
        assertSame(fees.refresh, fees.rlView.getParent());
        assertNotNull(fees.noContent.ivNoContent);
    }

    @Test
    public void aRootWithAnotherLayoutsTagIsRefused() {
        View row = LayoutInflater.from(themed()).inflate(R.layout.item_car_sign, null, false);
        try {
            DataBindingUtil.sMapper.getDataBinder(null, row, R.layout.item_phone);
            fail("bound a row of item_car_sign as item_phone");
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for item_phone is invalid. Received: layout/item_car_sign_0", e.getMessage());
        }
    }

    @Test
    public void everyBindingLayoutMapsToItsTagAndBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(themed());
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            int layoutId = field.getInt(null);
            String tag = "layout/" + field.getName() + "_0";
            int mapped = DataBindingUtil.sMapper.getLayoutId(tag);
            if (mapped == 0) {
                continue;
            }
            assertEquals(field.getName(), layoutId, mapped);
            View root = inflater.inflate(layoutId, null, false);
            assertEquals(field.getName(), tag, root.getTag());
            ViewDataBinding binding = DataBindingUtil.sMapper.getDataBinder(null, root, layoutId);
            assertNotNull(field.getName(), binding);
            assertSame(field.getName(), root, binding.getRoot());
            count++;
        }
        assertEquals(105, count);
    }
}
