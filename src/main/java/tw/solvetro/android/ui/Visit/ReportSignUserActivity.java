/*
 * Captures a handwritten signature on a full-screen landscape pad, stamps it with the current
 * time, and returns it to the caller as an activity result. onCreate reads the intent extras and
 * forces landscape. onConfigurationChanged builds the drawing view the first time landscape is
 * reached and restores the normal window in portrait. The save button calls the view's save, which
 * answers through onSaved or onError. onSaved either encodes the image and returns it at once or,
 * when the offline flag is false, uploads it and returns the server's data string; the landscape
 * flag and the cached background bitmap are shared between these callbacks.
 */
package tw.solvetro.android.ui.Visit;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.databinding.ReportSignUserBinding;

import api.ServiceApi;

import org.xutils.x;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.utils.ImageUtils;
import tw.solvetro.android.view.GraffitiView;

import zdyl.cust.android.R;

public class ReportSignUserActivity extends BaseActivity
    implements GraffitiView.GraffitiListener {


  /**
   * Intent extra keys read in onCreate; callers put the title, dictionary name, community id and
   * offline flag under these names.
   */
  public static final java.lang.String Community_Id = "Community_Id";
  public static final java.lang.String Title = "mTitle";
  public static final java.lang.String DicName = "DicName";
  public static final java.lang.String IsOffLine = "IsOffLine";
  /**
   * Key of the result extra: an encoded image string when offline, otherwise the data string the
   * upload returned.
   */
  public static final java.lang.String result_path = "result_path";

  private ReportSignUserBinding binding;
  private String title = "";

  private GraffitiView graffitiView;
  /**
   * True while the signing pad is expected to be in landscape; onKeyDown uses it to turn the first
   * back press into a rotation back to portrait.
   */
  private boolean landscape;
  /**
   * Background for the drawing view, decoded on the first landscape change, reused afterwards and
   * recycled in onDestroy.
   */
  private Bitmap bitmap;

  private java.lang.String dicName;
  private java.lang.String communityId;
  private boolean offLine;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_report_sign_user);
    initActionBar();
    binding.getRoot().setKeepScreenOn(true);

    landscape = true;
    title = getIntent().getStringExtra(Title);
    dicName = getIntent().getStringExtra(DicName);
    communityId = getIntent().getStringExtra(Community_Id);
    // Defaults to false when the extra is absent, so callers that omit it get the upload path in
    // onSaved.
    offLine = getIntent().getBooleanExtra(IsOffLine, false);
    binding.tvTitle.setText(title);
    // The drawing view is only built in the landscape branch of onConfigurationChanged, so the
    // screen is forced to landscape from the start.
    setRequestedOrientation(
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    binding.btnSignUser.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Lets the user return to landscape after a back press rotated to portrait; coming back
        // clears any earlier strokes.
        landscape = true;
        setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    });

    binding.btnClear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Before the landscape branch has created the view there is nothing to clear or save.
        if (graffitiView == null) {
          return;
        }
        graffitiView.clear();
      }
    });

    binding.btnSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (graffitiView == null) {
          return;
        }
        // The image comes back through onSaved or onError of this activity, which was handed to
        // the view as its listener.
        graffitiView.save();
      }
    });

    binding.tvBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        landscape = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        finish();
      }
    });

  }

  public void initActionBar() {
    binding.includeTitlebarNew.ivBack.setImageResource(R.mipmap.back_white);
    binding.includeTitlebarNew.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.includeTitlebarNew.tvRight.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.includeTitlebarNew.tvTitle.setText("电子签名");
    binding.includeTitlebarNew.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Landscape shows the full-screen signing pad and hides the normal content; any other
    // orientation undoes each of these steps.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      // FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window extend past
      // the screen decorations; the portrait branch clears both.
      lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(lp);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      binding.rlLandscape.setVisibility(View.VISIBLE);
      binding.rlRoot.setVisibility(View.GONE);

      if (bitmap == null) {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = point.x;
        options.outHeight = point.y;
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sign_user_area, options);
      }
      // Created once; later landscape arrivals reuse it and wipe earlier strokes instead of adding
      // a second view to the container.
      if (graffitiView == null) {
        graffitiView = new GraffitiView(this, bitmap, null, true, this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        graffitiView.setLayoutParams(params);
        graffitiView.setBackgroundColor(0);
        graffitiView.setPaintSize(10F);
        graffitiView.setIsDrawableOutside(false);
        graffitiView.setJustDrawPath(true);
        graffitiView.setColor(Color.BLACK); // 初始化画笔颜色
        binding.graffitiContainer.addView(graffitiView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
      } else {
        graffitiView.clear();
      }
    } else {
      binding.rlLandscape.setVisibility(View.GONE);
      binding.rlRoot.setVisibility(View.VISIBLE);
      WindowManager.LayoutParams lp = getWindow().getAttributes();
      lp.flags = lp.flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(lp);
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // In landscape a back press only rotates to portrait and is consumed by returning true; once
    // landscape is false the next back press falls through to the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN
        && landscape) {
      landscape = false;
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      return super.onKeyDown(keyCode, event);
    }
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The isRecycled check keeps recycle from running twice on the same bitmap.
    if (bitmap != null && !bitmap.isRecycled()) {
      bitmap.recycle();
      bitmap = null;
    }
  }

  @Override
  public void onSaved(Bitmap bitmap, Bitmap uninitializedBitmap) {
    // Only the first bitmap is used afterwards, so the second is released at once.
    if (uninitializedBitmap != null) {
      uninitializedBitmap.recycle();
    }
    //给签名图加时间戳
    Bitmap signBitmap = ImageUtils
        .drawTextToRightBottom(this, bitmap, DateUtils.getTime("yyyy/MM/dd HH:mm:ss"), 14, Color.RED,
            10, 10);


    // The upload call takes a list, here holding just the timestamped signature.
    List<Bitmap> data = new ArrayList<>();
    data.add(signBitmap);
    // Offline, the stamped image is encoded by ImageUtils.bitmapToString and returned directly;
    // online, it is uploaded with the community id and the server's data string is returned
    // instead, both under result_path.
    if (offLine) {
      Intent intent = new Intent();
      intent.putExtra(result_path, ImageUtils.bitmapToString(signBitmap));
      setResult(Activity.RESULT_OK, intent);
      finish();
    } else {
      addRequest(ServiceApi.uploadIncidentBitmaps(data, communityId), new BaseObserver() {
        @Override
        protected void onSuccess(Object response) {
          onResponse((String) response);
        }

        protected void onResponse(String response) {
          final BaseResponse result = (BaseResponse) new Gson()
              .fromJson(response,
                  new TypeToken<BaseResponse>() {
                  }.getType());
          if (result.isResult()) {
            // Hiding save and clear stops a second upload or a wipe during the one-second delay
            // before the activity closes with the result.
            binding.btnSave.setVisibility(View.INVISIBLE);
            binding.btnClear.setVisibility(View.INVISIBLE);
            showMsg("保存成功");
            x.task().postDelayed(new Runnable() {
              @Override
              public void run() {
                Intent intent = new Intent();
                intent.putExtra(result_path, result.getData().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
              }
            }, 1000);
          } else {
            // A false result carries its message in the data field; it is shown and the activity
            // stays open for another try.
            showMsg(result.getData().toString());
          }
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
          showMsg(msg);
        }

        @Override
        protected void onStart() {
          setProgressVisible(true);
        }

        @Override
        protected void onFinish() {
          setProgressVisible(false);
        }
      });
    }
  }

  @Override
  public void onError(int i, String msg) {
    // Shows the drawing view's error and, 2000 ms later, closes with RESULT_CANCELED so the caller
    // receives no path.
    showMsg(msg);
    x.task().postDelayed(new Runnable() {
      @Override
      public void run() {
        setResult(Activity.RESULT_CANCELED);
        finish();
      }
    }, 2000);
  }

  @Override
  public void onReady() {
    // Runs when the drawing view reports ready; sets the freehand pen and shape and repeats paint
    // size 10.
    graffitiView.setPen(GraffitiView.Pen.HAND);
    graffitiView.setShape(GraffitiView.Shape.HAND_WRITE);
    graffitiView.setPaintSize(10F);
  }
}
