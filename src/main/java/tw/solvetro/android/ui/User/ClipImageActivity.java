/*
 * Lets the user crop a picked photo to a square and uploads the result as the avatar. onCreate
 * decodes the image from the PATH extra, then waits for layout to size a centred square frame. It
 * draws FrameView over the frame and sets a matrix that makes the picture cover it. Touch input
 * pans and pinch-zooms the picture by changing that same matrix. On the tv_retry tap, clip maps
 * the frame through the matrix into a 300×300 bitmap, saves it to the image cache and uploads it.
 * A successful upload returns RESULT_OK with PATH and URL. The frame RectF and the matrix are
 * shared by the layout code, the overlay, the touch handlers and clip.
 */
package tw.solvetro.android.ui.User;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.File;

import api.ServiceApi;
import avatar.AvatarView;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.CommunityBean;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.CommunityModelImpl;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BitmapUtil;
import tw.solvetro.android.utils.DateUtils;
import tw.solvetro.android.utils.FileUtils;
import tw.solvetro.android.utils.ProgressDialogUtils;
import tw.solvetro.android.utils.ScreenUtils;

import zdyl.cust.android.R;

/**
 * Crops the picked photo to a square avatar and uploads it. The picture is moved and zoomed
 * under a fixed square frame. Returns the cropped file (PATH) and the uploaded address (URL).
 */
@ContentView(R.layout.activity_clip_image)
public class ClipImageActivity extends BaseActivity implements AvatarView {

    /**
     * PATH is read from the launching intent as the source photo and written to the result as the
     * cropped file.
     */
    public static final String PATH = "path";
    public static final String URL = "url";
    /** Side of the saved avatar, in pixels. */
    private static final int OUT_SIZE = 300;

    @ViewInject(R.id.fl_clip)
    private FrameLayout clipLayout;
    @ViewInject(R.id.iv_src)
    private ImageView srcImage;

    private Bitmap srcBitmap;
    /**
     * Stays 0 until the posted layout runnable runs, and clip does nothing while it is 0 or less.
     */
    private int sideLength;
    /**
     * FrameView keeps this same instance, so the overlay draws whatever values the layout runnable
     * set.
     */
    private final RectF frame = new RectF();
    /**
     * Maps bitmap pixels to view coordinates; the touch handlers add to it, and clip reads it.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Set only after the cropped file is saved, so the upload observer can return it.
     */
    private String clipPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSrcPic(getIntent().getStringExtra(PATH));
        if (srcBitmap == null) {
            // initSrcPic has already shown a message and called finish, so no layout work is
            // scheduled.
            return;
        }
        // Posting defers the sizing until after layout, when the container size is known; a size
        // still 0 falls back to the display size.
        clipLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = clipLayout.getWidth() > 0 ? clipLayout.getWidth() : getResources().getDisplayMetrics().widthPixels;
                int height = clipLayout.getHeight() > 0 ? clipLayout.getHeight() : getResources().getDisplayMetrics().heightPixels;
                // For example, a 1080×1500 container at density 3 (40dp = 120px) gives a side of
                // 960 and a frame of (60, 270)–(1020, 1230).
                setSideLength(Math.min(width, height) - (int) ScreenUtils.dp2px(ClipImageActivity.this, 40));
                frame.set((width - sideLength) / 2f, (height - sideLength) / 2f,
                        (width + sideLength) / 2f, (height + sideLength) / 2f);
                initClipView();
                initPic();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only if it was decoded and not already recycled.
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
    }

    @Event({R.id.iv_back, R.id.tv_retry})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_retry:
                clip();
                break;
        }
    }

    @Override
    public void initSrcPic(String picPath) {
        // A null path or a missing file leaves srcBitmap null, which takes the failure branch
        // below.
        if (picPath != null && new File(picPath).exists()) {
            srcBitmap = BitmapUtil.decodeSampledBitmap(picPath, 1080, 1920);
        }
        if (srcBitmap == null) {
            showMsg("图片读取失败");
            finish();
        }
    }

    @Override
    public void setSideLength(int sideLength) {
        this.sideLength = sideLength;
    }

    /**
     * Lays the frame over the picture: dimmed outside, outlined in white.
     */
    @Override
    public void initClipView() {
        clipLayout.addView(new FrameView(this, frame), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the picture so that it just covers the frame, centred on it; one finger moves it,
     * two zoom it.
     */
    @Override
    public void initPic() {
        // The larger of the two ratios makes the shorter image side fill the frame: a 2000×1000
        // bitmap with side 960 takes 0.96, becomes 1920×960 and is shifted so its centre meets the
        // frame's.
        float scale = Math.max((float) sideLength / srcBitmap.getWidth(), (float) sideLength / srcBitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - srcBitmap.getWidth() * scale / 2f,
                frame.centerY() - srcBitmap.getHeight() * scale / 2f);
        srcImage.setImageBitmap(srcBitmap);
        srcImage.setImageMatrix(matrix);

        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(this,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Each step multiplies the current matrix around the pinch point, so zoom
                        // accumulates with no lower or upper limit.
                        matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        srcImage.setImageMatrix(matrix);
                        return true;
                    }
                });
        srcImage.setOnTouchListener(new View.OnTouchListener() {
            private float lastX;
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scaleDetector.onTouchEvent(event);
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    // When one of two fingers lifts, the other finger becomes the reference point,
                    // so the next one-finger move does not jump.
                    int index = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                        && !scaleDetector.isInProgress()) {
                    // Panning uses the change since the previous event and runs only with one
                    // finger while no pinch is in progress.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    srcImage.setImageMatrix(matrix);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Consuming every event keeps the rest of the gesture coming to this listener.
                return true;
            }
        });
    }

    /**
     * Cuts out the part of the picture under the frame, saves it and uploads it.
     */
    private void clip() {
        if (srcBitmap == null || sideLength <= 0) {
            return;
        }
        Matrix inverse = new Matrix();
        // The inverse maps the frame back into bitmap pixels. The clamped bounds serve only to
        // reject a frame that covers no part of the picture.
        matrix.invert(inverse);
        RectF area = new RectF(frame);
        inverse.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(srcBitmap.getWidth(), Math.round(area.right));
        int bottom = Math.min(srcBitmap.getHeight(), Math.round(area.bottom));
        if (right <= left || bottom <= top) {
            showMsg("请将图片移入裁剪框");
            return;
        }
        Bitmap clipped = Bitmap.createBitmap(OUT_SIZE, OUT_SIZE, Bitmap.Config.ARGB_8888);
        Matrix out = new Matrix(matrix);
        // The frame's top-left is moved to the origin and its side scaled to OUT_SIZE; with a 960
        // frame the factor is 300/960 = 0.3125.
        out.postTranslate(-frame.left, -frame.top);
        out.postScale(OUT_SIZE / frame.width(), OUT_SIZE / frame.height());
        Canvas canvas = new Canvas(clipped);
        // Any part of the frame the picture does not cover comes out white.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(srcBitmap, out, new Paint(Paint.FILTER_BITMAP_FLAG));
        // The name is built from a yyyyMMddHHmmss timestamp plus the result of
        // DateUtils.getRandom(5).
        String path = AppStorage.getImageCacheDir() + DateUtils.getTime("yyyyMMddHHmmss") + DateUtils.getRandom(5) + ".jpg";
        if (!FileUtils.saveBitmapFile(path, clipped)) {
            showMsg("图片保存失败,请重试");
            return;
        }
        clipPath = path;
        UserBean user = new UserModelImpl().getUser();
        CommunityBean community = new CommunityModelImpl().getCommunity();
        // Without a logged-in user nothing is uploaded, though the file is already saved; a
        // missing community sends an empty id.
        if (user == null) {
            showMsg("请先登录");
            return;
        }
        uploadHeadImg(community == null ? "" : community.getId(), user.getId(), path);
    }

    @Override
    public void uploadHeadImg(String communityID, String userID, String filePath) {
        addRequest(ServiceApi.uploadHead(communityID, userID, new File(filePath)), new BaseObserver() {
            @Override
            protected void onStart() {
                showProgress();
            }

            @Override
            protected void onSuccess(Object o) {
                // The raw observer gets an Object, which is cast to String before parsing.
                BaseResponse response = new Gson().fromJson((String) o, BaseResponse.class);
                if (response.isResult()) {
                    Intent intent = new Intent();
                    intent.putExtra(PATH, clipPath);
                    intent.putExtra(URL, response.getData().toString());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Closes the dialog opened by showProgress in onStart.
                ProgressDialogUtils.getInstance(null).destory();
            }
        });
    }

    @Override
    public void showProgress() {
        ProgressDialogUtils.getInstance(this).show("正在上传头像");
    }

    /** The square frame over the picture. */
    private static class FrameView extends View {
        private final RectF frame;
        private final Paint shade = new Paint();
        private final Paint border = new Paint();

        FrameView(Context context, RectF frame) {
            super(context);
            this.frame = frame;
            // 0x99 alpha gives a partly transparent black shade.
            shade.setColor(0x99000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Four strips cover everything outside the frame, leaving the frame undimmed, and the
            // white border is drawn last along its edge.
            canvas.drawRect(0, 0, getWidth(), frame.top, shade);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
            canvas.drawRect(frame, border);
        }
    }
}
