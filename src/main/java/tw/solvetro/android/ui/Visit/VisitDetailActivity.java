/*
 * Shows one survey task as a form with respondent name, relation, phone, a list of scored
 * questions and a signature, and saves it to the server. It is the view of SignFormPresenterImpl:
 * taps and lifecycle events are forwarded to the presenter, the request methods getQuestions,
 * getNexus and toSave run here and pass parsed results back, and the setter methods update the
 * screen. The presenter is built from the launching intent in onCreate, and questions are loaded
 * in onResume. The signature comes from ReportSignUserActivity under request code 12 and is handed
 * to presenter.onSignatureChanged.
 */
package tw.solvetro.android.ui.Visit;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.databinding.FragmentRegisterBinding;

import visit.VisitDetailAdapter;

import app.visit.SignFormContract;
import app.visit.SignFormPresenterImpl;

import api.ServiceApi;

import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.visit.NexusBean;
import tw.solvetro.android.bean.visit.RegisterBean;
import tw.solvetro.android.ui.PostDetails.PostDetailsPictureViewActivity;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.view.BaseSelectDialog;

import zdyl.cust.android.R;

public class VisitDetailActivity extends BaseActivity implements
    VisitDetailAdapter.OnScoreChangedListener, SignFormContract.SignFormView {

  /**
   * Extra key under which the list screen passes the task id to this activity.
   */
  public static final String mTaskId = "TaskId";

  private FragmentRegisterBinding binding;
  private SignFormContract.SignFormPresenter presenter;
  /**
   * Holds the questions, supplies the answers for saving and reports score changes through
   * onScores.
   */
  private VisitDetailAdapter adapter;

  ///////////////////////////////////////////////////////////////////////////
  // Life Cycle
  ///////////////////////////////////////////////////////////////////////////

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.fragment_register);
    presenter = new SignFormPresenterImpl(this);
    // The presenter reads the intent here, before onResume asks it to load questions.
    presenter.initFromIntent(getIntent());
  }

  @Override
  public void initTitleBar() {
    binding.includeTitlebarNew.ivBack.setImageResource(R.mipmap.back_white);
    binding.includeTitlebarNew.tvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.includeTitlebarNew.tvRight.setTextColor(ContextCompat.getColor(this, R.color.white));
    binding.includeTitlebarNew.tvTitle.setText("调查计划详情");
    binding.includeTitlebarNew.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void initRecycleView() {
    adapter = new VisitDetailAdapter(this, this);
    // Vertical scrolling is turned off on the list so the outer rootScrollView does the scrolling
    // for the whole form.
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setAdapter(adapter);
  }

  @Override
  public void initListener() {
    binding.includeTitlebarNew.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    binding.tvSignUser.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps only forward to the presenter; the resulting screen changes come back through the
        // view methods below.
        presenter.selectSignUser();
      }
    });
    binding.ivSignUser.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.viewSignature();
      }
    });
    binding.tvNexus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.loadNexus();
      }
    });
    binding.btnSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Text fields are trimmed before saving; the answers are the adapter's current state at
        // the moment of the tap.
        presenter.save(binding.etUserObject.getText().toString().trim(),
            binding.tvNexus.getText().toString().trim(),
            binding.etPhone.getText().toString().trim(), adapter.getAnswers());
      }
    });

    // ADJUST_RESIZE shrinks the visible frame when the keyboard opens, which the height check
    // below relies on.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    binding.rootScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
        new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            Rect r = new Rect();
            binding.rootScrollView.getWindowVisibleDisplayFrame(r);
            int screenHeight = binding.rootScrollView.getRootView().getHeight();
            //计算获取的位置与实际位置差值
            int heightDiffer = screenHeight - r.bottom;
            // Example: root height 1920 and visible bottom 1100 give 820, read as keyboard open; a
            // difference of 200 or less is read as hidden and both edit texts lose focus.
            if (heightDiffer > 200) {
              //大于200，视为键盘弹起
            } else {
              //否则视为键盘隐藏
              binding.etUserObject.clearFocus();
              binding.etPhone.clearFocus();
            }
          }
        });
  }

  ///////////////////////////////////////////////////////////////////////////
  // IView 实现
  ///////////////////////////////////////////////////////////////////////////

  @Override
  public void getQuestions(String taskId, String businessTypeName, String orgId) {
    // Fetches the task's questionnaire; on a true result the data field is parsed a second time
    // into a RegisterBean and handed to presenter.showRecord.
    addRequest(ServiceApi.getQuestionnaireDetail(taskId, businessTypeName, orgId),
        new BaseObserver() {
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
              final RegisterBean registerBean = new Gson()
                  .fromJson(result.getData().toString(),
                      new TypeToken<RegisterBean>() {
                      }.getType());
              presenter.showRecord(registerBean);
            } else {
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

  @Override
  public void exit() {
    finish();
  }

  @Override
  public void getNexus(String id) {
    // Loads the relation options for the id; a true result's data is parsed as a NexusBean list
    // for presenter.onNexusLoaded, a false one is shown as a message.
    addRequest(ServiceApi.getRelations(id), new BaseObserver() {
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
          final List<NexusBean> nexusBeans = new Gson()
              .fromJson(result.getData().toString(),
                  new TypeToken<List<NexusBean>>() {
                  }.getType());
          presenter.onNexusLoaded(nexusBeans);
        } else {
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
  @Override
  public void showNexusDialog(List<NexusBean> nexusBeans, List<NexusBean> selectedNexusBeans) {
    // Single-choice dialog over the relation list with the current selection preselected;
    // DictionaryName is the field name given to the dialog, and the choice goes to
    // presenter.showNexusNames.
    BaseSelectDialog
        .Builder(this)
        .setEntity(nexusBeans)
        .setSelectEntity(selectedNexusBeans)
        .setField("DictionaryName")
        .setMultiple(false)
        .setOnSelectListener(new BaseSelectDialog.onSelectListener<NexusBean>() {
          @Override
          public void onSelected(List<NexusBean> selected) {
            presenter.showNexusNames(selected);
          }
        }).build().show();
  }

  @Override
  public void setTvNexusText(String text) {
    binding.tvNexus.setText(text);
  }

  @Override
  public void setTvUserObjectText(String text) {
    binding.etUserObject.setText(text);
  }

  @Override
  public void setTvPhoneText(String text) {
    binding.etPhone.setText(text);
  }


  @Override
  public void setList(List<RegisterBean.QuestionsBean> questionsBeans) {
    adapter.setQuestions(questionsBeans);
  }

  @Override
  public void setTvScoreText(String text) {

  }

  @Override
  public void setTvTitleText(String text) {
    binding.tvTitle.setText(text);
  }


  @Override
  public void toSave(String communityId,
      String applicationId,
      String userObject,
      String nexus,
      String phone,
      String answers,
      String signUserPath) {
    // Posts the whole form; the server's data message is shown either way, and on a true result
    // the screen closes one second later.
    addRequest(ServiceApi
            .saveQuestion(communityId, applicationId, userObject, nexus, phone, answers,
                signUserPath),
        new BaseObserver() {
          @Override
          protected void onSuccess(Object response) {
            onResponse((String) response);
          }

          protected void onResponse(String response) {
            final BaseResponse result = (BaseResponse) new Gson()
                .fromJson(response,
                    new TypeToken<BaseResponse>() {
                    }.getType());
            showMsg(result.getData().toString());
            if (result.isResult()) {
              VisitDetailActivity.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                  exit();
                }
              }, 1000);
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

  @Override
  public void toSignUser(String title, String communityId) {
    //启动电子签名页面
    Intent intent = new Intent();
    // No IsOffLine extra is set, so the signature screen uploads the image and returns the
    // server's data string; request code 12 must match onActivityResult.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, ReportSignUserActivity.class);
    intent.putExtra(ReportSignUserActivity.Title, title);
    intent.putExtra(ReportSignUserActivity.DicName, "Visit");
    intent.putExtra(ReportSignUserActivity.Community_Id, communityId);
    startActivityForResult(intent, 12);
  }

  @Override
  public void setDefaultData(String userObject, String phone) {
    // Empty defaults are skipped so they never overwrite what is already in the fields.
    if (!BaseUtils.isEmpty(userObject)) {
      binding.etUserObject.setText(userObject);
    }
    if (!BaseUtils.isEmpty(phone)) {
      binding.etPhone.setText(phone);
    }
  }

  @Override
  public void toPictureView(String path) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, PostDetailsPictureViewActivity.class);
    intent.putExtra("Path", path);
    startActivity(intent);
  }

  @Override
  public void setIvSignUserPath(String path) {
    Log.e("查看加载的图片", path);
    // Loads the signature from its path and resizes it to 480 by 270 pixels before display.
    Picasso
        .with(this)
        .load(path)
        .resize(480, 270)
        .into(binding.ivSignUser);
  }

  @Override
  public void setTvSignUserText(String text) {
    binding.tvSignUser.setText(text);
  }

  @Override
  public void setLlSignUserPreviewVisible(int visible) {
    // The hint and the preview always share the same visibility.
    binding.llSignUserHint.setVisibility(visible);
    binding.llSignUserPreview.setVisibility(visible);
  }

  ///////////////////////////////////////////////////////////////////////////
  // VisitDetailAdapter.OnScoreChangedListener 实现
  ///////////////////////////////////////////////////////////////////////////

  @Override
  public void onScores(double score) {
    // Score changes from the adapter go straight to the presenter.
    presenter.onScoreChanged(score);
  }

  ///////////////////////////////////////////////////////////////////////////
  // Life Cycle
  ///////////////////////////////////////////////////////////////////////////

  @Override
  public void onResume() {
    super.onResume();
    // Reloads questions on every resume, including the return from the signature pad, since
    // onActivityResult runs before onResume.
    presenter.loadQuestions();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 12: {
        // Cancelled results or missing data leave the current signature unchanged.
        if (resultCode == RESULT_OK && data != null) {
          String signUserImg = data.getStringExtra(ReportSignUserActivity.result_path);
          presenter.onSignatureChanged(signUserImg);
        }
      }
      default:
        break;
    }
  }
}
