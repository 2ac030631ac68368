/*
 * A screen for rating the items of a shop order. The presenter is initialised with the launching
 * intent and supplies the items through initItemView. Each item becomes an inflated row with an
 * image, a rating bar and a text field, appended to itemContainer. The send button hands the whole
 * container to presenter.submitEval, and the string it builds is sent by sendEval. On success
 * presenter.onEvalSent is called, and exit closes the screen.
 */
package tw.solvetro.android.ui.Shop;

import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.squareup.picasso.Picasso;

import java.util.List;

import api.ServiceApi;

import titlebar.TitleBar;

import titlebarimpl.TitleBarImpl;

import views.EvalView;

import presentercontract.EvalPresenter;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import presenter.EvalPresenterImpl;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.ShopOrderItemBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

@ContentView(R.layout.layout_shop_eval)
public class EvalActivity extends BaseActivity implements EvalView{

    private TitleBar titleBar;

    private EvalPresenter presenter;

    @ViewInject(R.id.ll_eval)
    private LinearLayoutCompat itemContainer;

    @ViewInject(R.id.btn_send_eval)
    private AppCompatButton sendButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMainKeysProperty();
    }

    private void getMainKeysProperty(){
        titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true,getString(R.string.shop_eval));
        presenter = new EvalPresenterImpl(this);
        presenter.init(getIntent());

    }

    @Event(value = {R.id.iv_back, R.id.btn_send_eval}, type = View.OnClickListener.class)
    private void  click(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send_eval:
                presenter.submitEval(itemContainer);
                break;
        }
    }

    @Override
    public void exit() {
        finish();
    }


    @Override
    public void initItemView(List<ShopOrderItemBean> lists) {
        // Rows are appended in list order without clearing the container, so a second call adds
        // duplicate rows.
        for (int i=0;i<lists.size();i++){
            itemContainer.addView(createItemView(lists.get(i)));
        }
    }

    @Override
    public void sendEval(String orderCommodityEvaluations) {
        // The reply body is not inspected; any successful delivery counts as a sent evaluation.
        addRequest(ServiceApi.insertCommodityEvaluation(orderCommodityEvaluations), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                handleSuccess(data);
            }

            protected void handleSuccess(String data){
                presenter.onEvalSent();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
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

    private View createItemView(ShopOrderItemBean bean){
        // Inflating with a null root drops the item layout's own root layout params; the row takes
        // the container's defaults when added.
        View view = LayoutInflater.from(this).inflate(R.layout.item_shop_eval, null);
        AppCompatImageView iv_img = (AppCompatImageView) view.findViewById(R.id.iv_img);
        AppCompatRatingBar ratingBar = (AppCompatRatingBar) view.findViewById(R.id.ratingbar);
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // In a RatingBar's layered progress drawable, layer 2 is the filled-star layer; SRC_ATOP
        // tints only those stars shopYellow.
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this,R.color.shopYellow), PorterDuff.Mode.SRC_ATOP);

        AppCompatEditText etEvalContent = (AppCompatEditText) view.findViewById(R.id.et_content);
        // Tagging the text field with its item lets code that walks the container tell which order
        // item each comment belongs to.
        etEvalContent.setTag(bean);


        ImageOptions imageOptions = new ImageOptions.Builder().setLoadingDrawableId(R.mipmap.loading)
                .setFailureDrawable(null).build();
        String url = bean.getImg();
        String[] urls;
        // img may hold several comma-separated addresses; only the first is shown, so
        // "a.jpg,b.jpg" loads a.jpg.
        if (BaseUtils.isEmpty(url)){
            urls = new String[]{""};
        }else{
            urls = url.split(",");
        }
        // An empty first entry becomes a null path, which Picasso treats as no image and shows the
        // placeholder.
        Picasso.with(this).load(BaseUtils.isEmpty(urls[0]) ? null : urls[0])
                .resize(400,300)
                .placeholder(R.mipmap.ic_default_adimage)
                .error(R.mipmap.ic_default_adimage)
                .into(iv_img);
        return view;
    }
}
