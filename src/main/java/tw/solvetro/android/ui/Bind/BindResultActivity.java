/*
 * Shows the outcome of a binding, taken from the "bindStatus" extra, and offers two ways out: open
 * the bound-house list or just close. Both buttons end by finishing this page, so it does not stay
 * behind in the back stack.
 */
package tw.solvetro.android.ui.Bind;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import app.bind.BindResultView;
import tw.solvetro.android.base.BaseActivity;

import zdyl.cust.android.R;

/**
 * 绑定结果页：显示绑定结果，可查看已绑定的房屋或关闭。
 */
public class BindResultActivity extends BaseActivity implements BindResultView {
    private TextView tvBindStatus;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_result);
        initView();
        initListener();
        // If the extra is missing, null is passed to setBindStatus.
        setBindStatus(getIntent().getStringExtra("bindStatus"));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("绑定结果");
        tvBindStatus = (TextView) findViewById(R.id.tv_bind_status);
    }

    @Override
    public void toActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_houses).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BindResultActivity.this, BindHouseListActivity.class);
                // The list is started before this page finishes, so going back from the list skips
                // the result page.
                toActivity(intent);
                closePage();
            }
        });
        findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePage();
            }
        });
    }

    @Override
    public void setBindStatus(String bindStatus) {
        tvBindStatus.setText(bindStatus);
    }

    @Override
    public void closePage() {
        finish();
    }
}
