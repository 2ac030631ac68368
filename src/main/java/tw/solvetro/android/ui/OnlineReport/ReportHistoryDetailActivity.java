/*
 * Shows the details of one past report: its date, type, room, content, a coloured progress line
 * for its state, its photos and any earlier rating and comment. A ReportDetailPresenter is built
 * with this activity as its view, is handed the launching intent, and fills the screen through the
 * setter methods implemented here. Button clicks pass to the presenter, which calls back into
 * submit or urgentProces to send the rating or the urge request. Photos sit in a read-only
 * three-column grid, and a tap on one can open it full screen through toImageView.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.adapter.ImageGalleryAdapter;
import adapter.ImageItemClickListener;

import api.ApiUrls;
import api.ServiceApi;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import drag.ImageDragCallback;
import drag.ImageSource;
import drag.ReportUploadView;

import http.HttpCallback;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import report.contract.ReportDetailContract;
import report.presenter.ReportDetailPresenter;
import report.view.ReportDetailView;

import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;

import touch.ImageTouchHelper;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ReportHistoryBean;
import tw.solvetro.android.ui.PostDetails.PostDetailsPictureViewActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ProgressDialogUtils;

import zdyl.cust.android.R;

/**
 * 报事历史详情
 */
@ContentView(R.layout.layout_report_history_detail)
public class ReportHistoryDetailActivity extends BaseActivity implements ImageGalleryAdapter.ImageActionListener, ReportUploadView,ReportDetailView{

	/**
	 * 报事时间
	 */
	@ViewInject(R.id.tv_report_date) private AppCompatTextView reportDateView;
	/**
	 * 类型
	 */
	@ViewInject(R.id.tv_report_type) private AppCompatTextView reportTypeView;
	/**
	 *  室内控制布局
	 */
	@ViewInject(R.id.ll_indoor_control) private LinearLayoutCompat indoorControlLayout;
	/**
	 * 房间区域
	 */
	@ViewInject(R.id.ll_roomsign) private LinearLayoutCompat roomSignLayout;
	/**
	 * 房间号
	 */
	@ViewInject(R.id.tv_report_roomsign) private AppCompatTextView roomSignView;
	/**
	 * 内容
	 */
	@ViewInject(R.id.tv_report_content) private AppCompatTextView contentView;
	/**
	 *  报事状态显示
	 */
	@ViewInject(R.id.tv_report_state) private AppCompatTextView stateView;
	/**
	 * 催单按钮
	 */
	@ViewInject(R.id.ll_toast) private LinearLayoutCompat toastLayout;
	/**
	 * 提交
	 */
	@ViewInject(R.id.ll_submit) private LinearLayoutCompat submitLayout;
	/**
	 * 评价内容
	 */
	@ViewInject(R.id.et_report_comments) private AppCompatEditText commentsInput;
	/**
	 * 评价非常满意
	 */
	@ViewInject(R.id.rb_great) private AppCompatRadioButton greatRadio;
	/**
	 * 评价很满意
	 */
	@ViewInject(R.id.rb_good) private AppCompatRadioButton goodRadio;
	/**
	 * 评价不满意
	 */
	@ViewInject(R.id.rb_bad) private AppCompatRadioButton badRadio;
	
	/**
	 * 报事图片显示
	 */
	@ViewInject(R.id.rv_image) private RecyclerView imageList;
	
	/**
	 * Created in initRecyclerView as a display-only adapter, with editing and the add button
	 * turned off, and with this activity as its image action listener.
	 */
	private ImageGalleryAdapter imageAdapter;
	
	/**
	 * 报事图片布局
	 */
	@ViewInject(R.id.ll_report_image)private LinearLayoutCompat imageLayout;
	
	/**
	 * Attached to imageList in initRecyclerView; it works on the adapter's images through an
	 * ImageSource.
	 */
	private ImageTouchHelper dragHelper;

	private TitleBar titleBar;
	
	/**
	 * 报事明细逻辑处理
	 */
	private ReportDetailContract mReportPresenter;

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getMainKeysProperty();

	}

	/**
	 * 设置页面元素属性
	 */
	private void getMainKeysProperty(){
		titleBar = new TitleBarImpl(this);
		titleBar.setLeftType(1);
		titleBar.setLeftVisible(true);
		titleBar.setTitle(true, getString(R.string.online_report_history));
		// The presenter keeps this activity as its view, so every setter below is a callback it
		// can use once loadReport has read the intent.
		mReportPresenter = new ReportDetailPresenter(this);
		mReportPresenter.loadReport(getIntent());
	}
	
	/**
	 * 点击事件发生的处理
	 */
	@Event(value={R.id.btn_submit,R.id.iv_back,R.id.btn_report_toast})
	private void click(View view){
		// The three view ids handled here are the ones listed in the @Event annotation above; any
		// other id falls to the empty default.
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.btn_report_toast:
			mReportPresenter.urgentProcess();
			break;
		case R.id.btn_submit:
			String state;
			// The first checked button wins, in the order great, good, bad; with none checked the
			// third label is sent. For example, if only goodRadio is checked,
			// greatRadio.isChecked() is false and the inner test gives the second label.
			state = greatRadio.isChecked() ? "非常满意" :(goodRadio.isChecked() ? "很满意" : "不满意");
			mReportPresenter.submitComment(state, commentsInput.getText().toString());
			break;
		default:
			break;
		}
	}

	@Override
	public void dataErr(String err) {
		// The message is shown before finish() so the user sees why the page closes.
		showMsg(err);
		finish();
	}

	@Override
	public void setReportDate(String date) {
		reportDateView.setText(date);
	}

	@Override
	public void setReportType(String type) {
		reportTypeView.setText(type);
	}

	@Override
	public void setLLRoomSignVisible(int vis) {
		roomSignLayout.setVisibility(vis);
	}

	@Override
	public void setReportRoomSign(String sign) {
		roomSignView.setText(sign);
	}

	@Override
	public void setReportContent(String content) {
		contentView.setText(content);
	}

	@Override
	public void setReportState(ReportHistoryBean bean) {
		// A null bean or an empty dispatch state clears the progress line and stops here, so the
		// checks below never see a null bean.
		if(bean == null || BaseUtils.isEmpty(bean.getDispTypeState())){
			stateView.setText("");
			return;
		}
		// The text is 17 characters: three, then the four-character arrow " -> ", three more,
		// another arrow and three more. Colouring 0 to 17 marks all three stages as done.
		if(bean.getState().equals("已完结")){
			SpannableStringBuilder style=new SpannableStringBuilder("已受理 -> 已派单 -> 已处理");
			style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,com.cjj.R.color.material_blue)),0,17,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			stateView.setText(style);
		}else if("".equals(bean.getDispTypeState()) ||
				("null".equals(bean.getDispTypeState()) && bean.getState().equals("未完结"))){
			SpannableStringBuilder style=new SpannableStringBuilder("已受理 -> 未派单 -> 未处理");
			// The range 0 to 6 covers the first three-character stage and the " ->" after it, so
			// only the first stage is coloured.
			style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,com.cjj.R.color.material_blue)),0,6,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			stateView.setText(style);
		}
		// These two checks are separate from the chain above and run after it, so when one
		// matches, its text replaces whatever the chain set. The range 0 to 13 colours the first
		// two stages and the " ->" that follows them.
		if(bean.getDispTypeState().equals("已分派") && !bean.getState().equals("已完结")){
			SpannableStringBuilder style=new SpannableStringBuilder("已受理 -> 已派单 -> 未处理");
			style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,com.cjj.R.color.material_blue)),0,13,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			stateView.setText(style);
		}
		// This gives the same text and colouring as the 0 to 6 branch above, so it also covers a
		// dispatch state that only this check matches.
		if(bean.getDispTypeState().equals("未分派")){
			SpannableStringBuilder style=new SpannableStringBuilder("已受理 -> 未派单 -> 未处理");
			style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,com.cjj.R.color.material_blue)),0,6,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			stateView.setText(style);
		}
	}

	@Override
	public void setReportAmount(float amount) {
	}

	@Override
	public void setLLIndoorControlVisible(int vis) {
		indoorControlLayout.setVisibility(vis);
	}
	
	@Override
	public void setReportcomments(String comments) {
		commentsInput.setText(comments);
	}

	@Override
	public void setGreatRadioButtonSelect(boolean checked) {
		greatRadio.setChecked(checked);
	}

	@Override
	public void setGoodRadioButtonSelect(boolean checked) {
		goodRadio.setChecked(checked);
	}

	@Override
	public void setBadRadioButtonSelect(boolean checked) {
		badRadio.setChecked(checked);
	}

	@Override
	public void setEnableReportcomments(boolean enabled) {
		commentsInput.setEnabled(enabled);
	}

	@Override
	public void setSubmitVisible(int vis) {
		submitLayout.setVisibility(vis);
	}

	@Override
	public void setLLToastVisible(int vis) {
		toastLayout.setVisibility(vis);
	}
	
	@Override
	public void submit(String comments, String grade, String dataZu, String user) {
		// addRequest runs the evaluation call, and the observer below handles the reply. The
		// progress view is on from onStart until onFinish.
		addRequest(ServiceApi.submitIncidentEvaluation(comments, grade, dataZu,user) , new BaseObserver() {
			@Override
			protected void onSuccess(Object bodyString) {
				// The body is cast to String and parsed into a BaseResponse with Gson. Its data
				// field is shown as text whether the result is true or false.
				handleResponse((String)bodyString);
			}

			protected void handleResponse(String bodyString) {
				BaseResponse response = new Gson().fromJson(bodyString, BaseResponse.class);
				// A true result shows the server's message and closes the page; a refusal shows
				// the reason and keeps the page open.
				if(response.isResult()){
					mReportPresenter.showError(response.getData().toString());
				}else{
					showMsg(response.getData().toString());
				}
			}

			@Override
			protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
				// A failed request only shows the library's message, and the page stays open for
				// another try.
				showMsg(message);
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

	@Override
	public void initRecyclerView(List<String> paths) {
		// Three columns; each image fills one cell and rows wrap after every third image.
		imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageGalleryAdapter(this, this, this);
        imageAdapter.setEditable(false);
        imageAdapter.setShowAddButton(false);
        // setHasFixedSize and turning off nested scrolling let the grid size itself inside the
        // page's own scroll instead of scrolling on its own.
        imageList.setHasFixedSize(true);
        imageList.setAdapter(imageAdapter);
        imageList.setItemAnimator(new DefaultItemAnimator());
        imageList.setNestedScrollingEnabled(false);
        // Both touch listeners are added to the same RecyclerView; the drag callback's select and
        // clear hooks are empty, so they take no action of their own.
        imageList.addOnItemTouchListener(new ImageItemClickListener(ReportHistoryDetailActivity.this));
        imageList.addOnItemTouchListener(new ImageDragCallback(imageList) {
            @Override
            public void onItemSelected(RecyclerView.ViewHolder itemViewHolder) {
            }

            @Override
            public void onItemCleared(RecyclerView.ViewHolder itemViewHolder) {
            }
        });
        // The ImageSource wraps the adapter so the touch helper works on the same image list the
        // grid shows.
        ImageSource imageSource = new ImageSource(imageAdapter);
        dragHelper = new ImageTouchHelper(imageSource);
        dragHelper.attachToRecyclerView(imageList);
        
        // Paths are set only after the adapter, listeners and helper are in place, so the first
        // layout already has all of them.
        imageAdapter.setImages(paths);
	}

	@Override
	public void setLlReportImageVisible(int vis) {
		imageLayout.setVisibility(vis);
	}

	@Override
	public void toImageView(String path) {
		Intent intent = new Intent();
		intent.setClass(this, PostDetailsPictureViewActivity.class);
		// FLAG_ACTIVITY_SINGLE_TOP stops a second viewer being stacked if one is already on top.
		// The image path goes in the "Path" extra.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("Path", path);
		startActivity(intent);
	}

	@Override
	public void urgentProces(String bta, String dta) {
		// The dialog is shown through the singleton with this activity as context and is later
		// removed through getInstance(null), which relies on the same instance still being there
		// when doFinish runs.
		ProgressDialogUtils.getInstance(this).show("请求中...");
		x.http().get(ApiUrls.getInstance().urgentProcess(bta, dta), new HttpCallback<String>(){
			@Override
			protected void doSuccess(String str) {
				super.doSuccess(str);
				showMsg(str);
			}
			
			@Override
			protected void doFailure(String str) {
				super.doFailure(str);
				showMsg(str);
			}

			@Override
			protected void doFinish() {
				super.doFinish();
				ProgressDialogUtils.getInstance(null).destory();
			}
		});
	}

	@Override
	public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
	}

	@Override
	public void onDel(ImageGalleryAdapter.ImageViewHolder viewHolder, int position) {
	}

	@Override
	public void onImageClick(ImageGalleryAdapter.ImageViewHolder viewHolder, int position) {
        // The tapped position goes to the presenter, which decides what to open for that image.
        mReportPresenter.onImageClick(viewHolder, position);
	}
}
