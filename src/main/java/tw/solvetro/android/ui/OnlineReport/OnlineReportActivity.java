/*
 * Shows the repair-report menu under a title bar with a back arrow, and starts one of three report
 * screens for the tapped row. Taps reach click through the xUtils event binding, and each launch
 * goes through open.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import tw.solvetro.android.base.BaseActivity;
import zdyl.cust.android.R;

/**
 * 在线报事: the entry of the repair reports. It opens the public-area form, the indoor form and the
 * history of the user's reports.
 */
@ContentView(R.layout.layout_online_report)
public class OnlineReportActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, "在线报事");
    }

    /**
     * The back arrow closes this screen. Any id other than the four bound ones does nothing.
     */
    @Event({R.id.iv_back, R.id.rl_public_report, R.id.rl_indoor_report, R.id.rl_report_history})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_public_report:
                open(PublicReportActivity.class);
                break;
            case R.id.rl_indoor_report:
                open(IndoorReportActivity.class);
                break;
            case R.id.rl_report_history:
                open(ReportHistoryActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Every row starts its screen the same way, so the intent setup and the flag live here once.
     */
    private void open(Class<?> screen) {
        Intent intent = new Intent();
        // With SINGLE_TOP, a target that is already at the top of the task is reused instead of a
        // second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setClass(this, screen);
        startActivity(intent);
    }
}
