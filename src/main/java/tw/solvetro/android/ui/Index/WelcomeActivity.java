package tw.solvetro.android.ui.Index;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.databinding.SplashBinding;
import app.home.WelcomePresenter;
import app.presenter.WelcomeContract;
import view.WelcomeView;

import tw.solvetro.android.base.BaseNewActivity;

import zdyl.cust.android.R;

/**
 * The launcher: shows the logo, asks for the location permission, then opens MainActivity.
 * "跳过" opens MainActivity at once.
 */
public class WelcomeActivity extends BaseNewActivity implements WelcomeView {
    private SplashBinding binding;
    private WelcomeContract presenter;
    private boolean leaving = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_splash);
        presenter = new WelcomePresenter(this);
        presenter.init();
    }

    @Override
    public void initListener() {
        binding.btnBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.goToMain();
            }
        });
    }

    @Override
    public void setLogo() {
        binding.splash.setImageResource(R.mipmap.ic_launcher);
    }

    @Override
    public void checkPermission() {
        // Whatever the answer, the app goes on to the main tabs; screens that need the location
        // ask again.
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION, granted -> presenter.goToMain());
    }

    @Override
    public void toMainActivity() {
        // The skip button and the permission answer may both arrive: open the main tabs once.
        if (leaving) return;
        leaving = true;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
