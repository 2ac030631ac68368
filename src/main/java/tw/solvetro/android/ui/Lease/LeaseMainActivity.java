/*
 * Reuses the houses-lease list screen unchanged, with "房屋租赁" as its title.
 */
package tw.solvetro.android.ui.Lease;

import android.os.Bundle;
import android.support.annotation.Nullable;

import tw.solvetro.android.ui.Index.HousesLeaseActivity;

/**
 * 房屋租赁（首页宫格）：与租售列表同一个界面，标题为"房屋租赁"
 */
public class LeaseMainActivity extends HousesLeaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the extra is already on the intent when the inherited setup
        // runs.
        getIntent().putExtra("title", "房屋租赁");
        super.onCreate(savedInstanceState);
    }
}
