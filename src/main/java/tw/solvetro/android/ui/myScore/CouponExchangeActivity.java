/*
 * Shows the points balance passed in under the intent key score, which MyScoreActivity sets, as a
 * prefixed label on the coupon exchange layout; with no such extra it shows 0.
 */
package tw.solvetro.android.ui.myScore;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import app.databinding.ActivityCouponExchangeBinding;

import tw.solvetro.android.base.BaseActivity;

import zdyl.cust.android.R;

public class CouponExchangeActivity extends BaseActivity {
    private ActivityCouponExchangeBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityCouponExchangeBinding) DataBindingUtil.setContentView(this, R.layout.activity_coupon_exchange);
        int score = getIntent().getIntExtra("score", 0);
        this.binding.tvNoteExchange.setText("当前积分：" + score);
    }
}
