/*
 * Shows one image full screen on a black background and closes when the image is tapped. The
 * source comes from the "Path" extra, or failing that the "Url" extra. Picasso loads it either as
 * a URL or as a local file.
 */
package tw.solvetro.android.ui.PostDetails;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.io.File;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.FileUtils;

import zdyl.cust.android.R;

public class PostDetailsPictureViewActivity extends BaseActivity {
    /**
     * Intent extra key for the image location; the fallback key is "Url".
     */
    public static final String param = "Path";
    private String path;
    private boolean isUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //数据初始化
        path = this.getIntent().getStringExtra(param);
        // Case-insensitive "http" prefix, which also matches "https".
        if (path != null && path.toLowerCase().startsWith("http")) {
            isUrl = true;
        }
        // With no Path, the Url extra is treated as a URL whatever its prefix; with neither extra,
        // the activity finishes and returns before any view is built.
        if (BaseUtils.isEmpty(path)) {
            path = this.getIntent().getStringExtra("Url");
            isUrl = true;
            if (BaseUtils.isEmpty(path)) {
                finish();
                return;
            }
        }

        //ui
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.rgb(0, 0, 0));
        ImageView iv = new ImageView(this);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // A bitmap decoded from path is set first. Picasso then replaces it with the loading
        // placeholder and finally with the loaded image, or with the default ad image on error.
        iv.setImageBitmap(FileUtils.decodeBitmapFromSd(this, path));
        iv.setOnClickListener(finishListener);
        linearLayout.addView(iv);
        setContentView(linearLayout);
        if (isUrl) {
            // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
            Picasso.with(this).load(path).config(Bitmap.Config.RGB_565).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).into(iv);
        } else {
            Picasso.with(this).load(new File(path)).config(Bitmap.Config.RGB_565).placeholder(R.mipmap.loading).error(R.mipmap.ic_default_adimage).into(iv);
        }
    }

    View.OnClickListener finishListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PostDetailsPictureViewActivity.this.finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
