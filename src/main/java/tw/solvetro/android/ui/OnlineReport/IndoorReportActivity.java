/*
 * Collects an indoor repair report and does the UI and network work for ReportSubjectPresenter.
 * The user picks one of their houses from a dialog, taps one subject in a two-column grid, adds up
 * to six pictures in a draggable three-column grid, and enters content, mobile and open time. The
 * three text fields go to the presenter only after the confirmation dialog. Subjects, image
 * uploads and the submission each go through addRequest with a ServiceApi call. Replies are
 * Gson-parsed BaseResponse envelopes whose data part goes back to the presenter: subjects through
 * showSubjects or appendSubjects, uploads to onImagesUploaded, the submission to showMessage.
 */
package tw.solvetro.android.ui.OnlineReport;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import adapter.SpaceDecoration;
import api.ServiceApi;
import app.adapter.ImageGalleryAdapter;
import helper.ItemDragHelper;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import report.presenter.ReportSubjectPresenter;
import report.view.ReportSubjectView;
import titlebar.TitleBar;
import titlebarimpl.TitleBarImpl;
import touch.ItemTouchAdapter;
import touch.ItemTouchListener;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.ReportSubjectBean;
import tw.solvetro.android.bean.house.HousesBean;
import tw.solvetro.android.ui.PostDetails.PostDetailsPictureViewActivity;
import tw.solvetro.android.view.BaseItemDialog;
import zdyl.cust.android.R;

/**
 * 户内报事: a repair report for the user's own house, filed under a subject, with the time the
 * repairer may come. The view side of ReportSubjectPresenter, built like PublicReportActivity.
 */
@ContentView(R.layout.layout_report_indoor)
public class IndoorReportActivity extends BaseActivity implements ReportSubjectView, ImageGalleryAdapter.ImageActionListener {

    @ViewInject(R.id.tv_city)
    private AppCompatTextView tvCity;
    @ViewInject(R.id.et_content)
    private AppCompatEditText contentEdit;
    @ViewInject(R.id.et_open_time)
    private AppCompatEditText openTimeEdit;
    @ViewInject(R.id.et_mobile)
    private AppCompatEditText mobileEdit;
    @ViewInject(R.id.rv_image)
    private RecyclerView imageList;
    @ViewInject(R.id.rv_report_subject)
    private RecyclerView subjectList;
    @ViewInject(R.id.tv_more_subject)
    private TextView moreSubject;

    /**
     * Created with the activity and never replaced; setSubjectList and addSubjectList change its
     * list and checked index directly.
     */
    private final SubjectAdapter subjectAdapter = new SubjectAdapter();
    private ImageGalleryAdapter imageAdapter;
    private ItemDragHelper dragHelper;
    private ReportSubjectPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBarImpl(this);
        titleBar.setStyle(1);
        titleBar.setBackVisible(true);
        titleBar.setTitle(true, "户内报事");
        // Two columns. With nested scrolling off, the grid does not scroll on its own and moves
        // with the rest of the page.
        subjectList.setLayoutManager(new GridLayoutManager(this, 2));
        subjectList.setNestedScrollingEnabled(false);
        subjectList.setAdapter(subjectAdapter);
        subjectList.addItemDecoration(new SpaceDecoration(this));
        // The grid and its adapter are ready before the presenter is created and reads the intent,
        // so any view call it makes from readIntent can already use them.
        presenter = new ReportSubjectPresenter(this);
        presenter.readIntent(getIntent());
    }

    @Event({R.id.iv_back, R.id.rl_city, R.id.tv_more_subject, R.id.btn_submit})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_city:
                // The houses come back through showHouseList, which opens the choice dialog.
                presenter.loadHouses();
                break;
            case R.id.tv_more_subject:
                presenter.loadData();
                break;
            case R.id.btn_submit:
                confirm();
                break;
            default:
                break;
        }
    }

    /** The confirmation; the form is read and checked when the user confirms. */
    private void confirm() {
        // The dialog cannot be cancelled by the back key or an outside tap, so only 确定 or 取消
        // closes it; the null listener on 取消 just dismisses it.
        new AlertDialog.Builder(this)
                .setTitle("确认提交?")
                .setMessage("报事内容填写无误，确认提交吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fields are read when 确定 is pressed, so the presenter gets the text
                        // as it stands at that moment.
                        presenter.submitReport(contentEdit.getText().toString(), mobileEdit.getText().toString(),
                                openTimeEdit.getText().toString());
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void initRecyclerView(List<String> images) {
        // Three columns. imageAdapter and dragHelper are first set here, so this must run before
        // setImageList, startDrag or onStartDrag, which use them.
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageGalleryAdapter(this, this, this);
        imageList.setAdapter(imageAdapter);
        imageList.addItemDecoration(new SpaceDecoration(this));
        // A tap does nothing here; a long press hands the touched holder to the presenter.
        imageList.addOnItemTouchListener(new ItemTouchListener(imageList) {
            @Override
            public void onTap(RecyclerView.ViewHolder holder) {
            }

            @Override
            public void onLongPress(RecyclerView.ViewHolder holder) {
                presenter.attachHolder(holder);
            }
        });
        // The drag helper is attached to the same list and works through the adapter, so dragging
        // a picture moves it within imageAdapter.
        dragHelper = new ItemDragHelper(new ItemTouchAdapter(imageAdapter));
        dragHelper.attachToRecyclerView(imageList);
        imageAdapter.setData(images);
    }

    @Override
    public void initMobile(String mobile) {
        mobileEdit.setText(mobile);
    }

    @Override
    public void setCurrHouseName(String name) {
        tvCity.setText(name);
    }

    @Override
    public void showHouseList(List<HousesBean> houses) {
        // The houses are listed with "RoomSign" passed as the label key; the chosen item is cast
        // back to HousesBean for the presenter.
        new BaseItemDialog(this, new BaseItemDialog.OnChoiceLintener() {
            @Override
            public void onChoice(Object item) {
                presenter.selectHouse((HousesBean) item);
            }
        }).setSingleChoiceItems(houses, "RoomSign").show();
    }

    /** Page 1 replaces the subjects, later pages add to them. */
    @Override
    public void getSubjects(String communityId, final int pageIndex, int pageSize) {
        // Each reply is parsed twice: first as the BaseResponse envelope, then its data part, as a
        // string, as a list of subjects.
        addRequest(ServiceApi.getIncidentSubjects(communityId, pageIndex, pageSize), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                BaseResponse response = new Gson().fromJson(data, BaseResponse.class);
                // When Result is false the data part is shown as the message, and the subject grid
                // is left as it was.
                if (!response.isResult()) {
                    showMsg(response.getData().toString());
                    return;
                }
                List<ReportSubjectBean> subjects = new Gson().fromJson(response.getData().toString(),
                        new TypeToken<List<ReportSubjectBean>>() {
                        }.getType());
                // pageIndex is final so this callback can read it; page 1 replaces the grid, page
                // 2 or later goes to appendSubjects.
                if (pageIndex == 1) {
                    presenter.showSubjects(subjects);
                } else {
                    presenter.appendSubjects(subjects);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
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
    public void setSubjectList(List<ReportSubjectBean> subjects) {
        // Clearing resets checked to -1 as well, because an old index would highlight whatever
        // subject now sits at that position.
        subjectAdapter.subjects.clear();
        subjectAdapter.checked = -1;
        addSubjectList(subjects);
    }

    @Override
    public void addSubjectList(List<ReportSubjectBean> subjects) {
        // Appending leaves earlier positions unchanged, so the checked index still points at the
        // same subject.
        subjectAdapter.subjects.addAll(subjects);
        subjectAdapter.notifyDataSetChanged();
    }

    @Override
    public void setMoreVisible(boolean visible) {
        moreSubject.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setImageList(List<String> images) {
        imageAdapter.setData(images);
    }

    @Override
    public void toSelectImage(ArrayList<String> currImages) {
        // The picker opens with the camera tile, a limit of 6 pictures, mode 1 and the current
        // pictures already selected; its result comes back under request code 5.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 6);
        intent.putExtra("select_count_mode", 1);
        intent.putStringArrayListExtra("default_list", currImages);
        startActivityForResult(intent, 5);
    }

    @Override
    public void toImageView(String path) {
        Intent intent = new Intent(this, PostDetailsPictureViewActivity.class);
        // SINGLE_TOP means that if the viewer is already on top it is reused rather than stacked
        // again.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Path", path);
        startActivity(intent);
    }

    @Override
    public void uploadImage(String id, List<String> images) {
        // The uploaded pictures are filed under the given id; the reply's data part goes to the
        // presenter.
        addRequest(ServiceApi.uploadIncidentFiles(id, images), new ReplyObserver() {
            @Override
            void onResult(String data) {
                presenter.onImagesUploaded(data);
            }
        });
    }

    @Override
    public void submitIncident(String communityId, String roomId, String custId, String phone, String subjectId,
                               String content, String openTime, String scenePics) {
        // All eight values are passed as they are; scenePics is a single string. A successful
        // reply's data part goes to the presenter as the message to show.
        addRequest(ServiceApi.submitIncident(communityId, roomId, custId, phone, subjectId, content, openTime, scenePics),
                new ReplyObserver() {
                    @Override
                    void onResult(String data) {
                        presenter.showMessage(data);
                    }
                });
    }

    @Override
    public void toReportHistory() {
        // The report screen finishes after opening the history, so pressing back from the history
        // does not return to the filled-in form.
        Intent intent = new Intent(this, ReportHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Called from the presenter side; onStartDrag below is the adapter's route to the same helper.
     */
    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        dragHelper.startDrag(viewHolder);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        dragHelper.startDrag(viewHolder);
    }

    @Override
    public void onDel(ImageGalleryAdapter.ImageViewHolder holder, int position) {
        // Deleting a picture is left to the presenter, which gets the holder and its position.
        presenter.bindHolder(holder, position);
    }

    @Override
    public void onImageClick(ImageGalleryAdapter.ImageViewHolder holder, int position) {
        presenter.onImageClick(holder, position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter takes resultCode before requestCode, the reverse of this method's own
        // parameter order.
        presenter.onActivityResult(resultCode, requestCode, data);
    }

    /** A reply in the envelope: data goes on when Result is true, else it is shown. */
    private abstract class ReplyObserver extends BaseObserver<String> {
        /**
         * Receives the reply's data part, already turned into a string, only when Result is true.
         */
        abstract void onResult(String data);

        @Override
        protected void onSuccess(String body) {
            // A false Result is passed to presenter.showError, while transport failures below only
            // show the message.
            BaseResponse response = new Gson().fromJson(body, BaseResponse.class);
            if (response.isResult()) {
                onResult(response.getData().toString());
            } else {
                presenter.showError(response.getData().toString());
            }
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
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
    }

    /** The subject grid: one subject checked at a time, handed to the presenter. */
    private class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<ReportSubjectBean> subjects = new ArrayList<>();
        /**
         * -1 means no subject is checked.
         */
        int checked = -1;

        @Override
        public int getItemCount() {
            return subjects.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_report_subject, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView name = (TextView) holder.itemView.findViewById(R.id.tv_subject);
            name.setText(subjects.get(position).getSubjectName());
            // Held views are reused, so both the checked and the unchecked look are set on every
            // bind.
            boolean isChecked = position == checked;
            name.setSelected(isChecked);
            name.setBackgroundColor(isChecked ? Color.parseColor("#3F8CFF") : Color.parseColor("#EEEEEE"));
            name.setTextColor(isChecked ? Color.WHITE : Color.parseColor("#333333"));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row was bound,
                    // then every row is redrawn so the old highlight goes away, and the newly
                    // checked subject is passed to the presenter.
                    checked = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    presenter.selectSubject(subjects.get(checked));
                }
            });
        }
    }
}
