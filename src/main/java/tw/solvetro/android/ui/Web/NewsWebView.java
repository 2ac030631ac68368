/*
 * Shows a news or activity detail page in a WebView, with a bottom bar for likes, comments,
 * sign-up, grading and sharing, and serves as the view side of a presenter. onCreate starts the
 * sharing SDK, then init builds the presenter and hands it the launch intent; the presenter calls
 * back into the WebView setup, loading, network and setter methods here. Each network method sends
 * its request through addRequest, shows the progress indicator while it runs and passes the parsed
 * result back to the presenter. Page file inputs open a system chooser, and the pending callback
 * stays in a field until onActivityResult delivers the picked or captured image. Sharing opens a
 * bottom dialog whose buttons go through onClick to the sharing SDK for QQ and QZone, or to the
 * WeChat API.
 */
package tw.solvetro.android.ui.Web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import android.webkit.ValueCallback;

import java.io.File;
import java.util.HashMap;

import app.databinding.ActivityNewwebviewBinding;
import app.databinding.DialogShareBinding;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import shop.detail.ApplyView;
import shop.property.InfoDetailPresenter;
import app.detail.presenter.InfoDetailPresenterImpl;
import api.ServiceApi;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.Notify.SignUpBean;
import tw.solvetro.android.bean.newWeb.CommentBean;
import tw.solvetro.android.ui.Comment.CommentActivity;
import tw.solvetro.android.ui.Notify.GradeActivity;
import tw.solvetro.android.ui.Notify.SignUpActivity;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class NewsWebView extends BaseActivity implements ApplyView, View.OnClickListener {


  public static final String NewType = "NewType";
  public static final java.lang.String IsEnd = "IsEnd";


  /**
   * 分享弹窗
   */
  private android.support.v7.app.AlertDialog dialog;

  /**
   * Page title reported in onReceivedTitle and used as the share title, so it stays null until the
   * page reports one.
   */
  private String title;

  /**
   * Set by shareDialog and read by onClick, so a share-target tap depends on shareDialog having
   * run first.
   */
  private String shareUrl;

  /**
   * Absolute path the camera is told to write to; each new chooser intent replaces it, and
   * onActivityResult uses it as the result when the returned intent carries no data.
   */
  private String imagePath;

  /**
   * Pending callback for the older openFileChooser path; while it is non-null, further file
   * requests are ignored until onActivityResult answers and clears it.
   */
  private ValueCallback<android.net.Uri> uploadMessage;
  /**
   * Pending callback for the onShowFileChooser path, with the same one-at-a-time rule as
   * uploadMessage.
   */
  public ValueCallback<android.net.Uri[]> mUploadMessageForAndroid5;
  /**
   * The two request codes tell onActivityResult which pending callback a chooser result belongs
   * to.
   */
  private final static int REQUEST_FILE_CHOOSER = 1;
  private final static int REQUEST_FILE_CHOOSER_ANDROID5 = 2;
  private ActivityNewwebviewBinding binding;
  /**
   * Assigned in init; every button listener and onResume call into it.
   */
  private InfoDetailPresenter presenter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(NewsWebView.this, R.layout.activity_newwebview);

    // The sharing SDK is set up before init, so later share calls from onClick find it ready.
    cn.jiguang.share.android.api.JShareInterface.setDebugMode(true);
    cn.jiguang.share.android.api.JShareInterface.init(NewsWebView.this);
    init();
  }


  /**
   * 初始化
   */
  public void init() {
    // Placeholder header text, replaced once onReceivedTitle fires for the loaded page.
    binding.tvTitle.setText("加载中...");
    presenter = new InfoDetailPresenterImpl(this);
    // The presenter reads the launch intent; the view methods below are the calls it can make back
    // into this screen.
    presenter.handleIntent(getIntent());

  }


  /**
   * Keeps link taps inside this WebView: each URL is loaded through loadurl, and returning true
   * stops WebView from loading it a second time itself.
   */
  WebViewClient webViewClient = new WebViewClient() {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
      loadurl(webView, url);
      return true;
    }

  };

  @Override
  @SuppressLint({"WrongConstant", "JavascriptInterface", "SetJavaScriptEnabled"})
  public void initWebView() {
    // JavaScript must be on for pages to reach the MobileSoft bridge added below.
    binding.webView.getSettings().setJavaScriptEnabled(true);
    //设置缓存模式
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
    binding.webView.getSettings().setAllowFileAccess(true);
    binding.webView.getSettings().setDatabaseEnabled(true);
    binding.webView.getSettings().setDomStorageEnabled(true);

    // 8 * 1024 * 1024 = 8,388,608 bytes, the cap for the app cache stored under the app's cache
    // directory.
    final long MAX_QUOTA = 8 * 1024 * 1024;
    binding.webView.getSettings().setAppCacheMaxSize(MAX_QUOTA);
    binding.webView.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
    binding.webView.getSettings().setAllowFileAccess(true);
    binding.webView.getSettings().setAppCacheEnabled(true);

    binding.webView.getSettings().setGeolocationEnabled(true);

    binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    binding.webView.requestFocus(View.FOCUS_DOWN);
    binding.webView.setWebViewClient(webViewClient);
    // The chrome client drives the progress bar and the title, and handles page file inputs.
    binding.webView.setWebChromeClient(webChromeClient);
    //回退
    binding.webView.addJavascriptInterface(new Object() {
      @JavascriptInterface
      public void exit() {
        x.task().post(new Runnable() {
          @Override
          public void run() {
            NewsWebView.this.finish();
          }
        });
      }

    }, "MobileSoft");
  }

  @Override
  public void loadUrl(String url) {
    loadurl(binding.webView, url);
    // Logs each URL passed in by the presenter, at error level.
    Log.e("加载的url", url);
  }

  @Override
  public void initView() {
    // Lets the comment box wrap onto new lines and grow, instead of scrolling sideways on one
    // line.
    binding.etComment.setHorizontallyScrolling(false);
    binding.etComment.setMaxLines(Integer.MAX_VALUE);
    // The share button shows only when the build's VERSION_TYPE string resource equals "zdyl"; any
    // other value hides it.
    if (!x.app().getString(R.string.VERSION_TYPE).equals("zdyl")) {
      binding.ivShare.setVisibility(View.GONE);
    } else {
      binding.ivShare.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void initListener() {
    binding.ivBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NewsWebView.this.finish();
      }
    });

    binding.ivLaud.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.agree();
      }
    });
    binding.ivComment.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.openComments();
      }
    });
    binding.commentEntry.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.openComments();
      }
    });
    binding.etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the unspecified and search editor actions count, and only when a key event comes
        // with them, as with a hardware Enter key. Returning false still lets the editor run its
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (event != null) {
            presenter.addComment(binding.etComment.getText().toString().trim());
          }
        }
        return false;
      }
    });

    binding.btnSend.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sends the comment box text with leading and trailing spaces trimmed.
        presenter.addComment(binding.etComment.getText().toString().trim());
      }
    });
    binding.ivShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.shareInfo();
      }
    });
    binding.tvSignUp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.openSignUp();
      }
    });
    binding.tvGrade.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.openGrade();
      }
    });
  }

  @Override
  public void getInfoStatistics(String infoId, String userId) {
    // The response is read as a JSON string holding a Result flag and a data string. Failures are
    // dropped without a message, unlike the other requests here.
    addRequest(ServiceApi.getInfoStatistics(infoId, userId),
      new BaseObserver() {
        @Override
        protected void onSuccess(Object o) {
          String response = (String) o;
          handleInfoResponse(response);
        }

        @Override
        protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {

        }

        @Override
        protected void onStart() {
          setProgressVisible(true);
        }

        @Override
        protected void onFinish() {
          setProgressVisible(false);
        }

        // For example {"Result":true,"data":"{...}"} becomes a CommentBean for the presenter. data
        // is read before Result is checked, so a response without data throws JSONException even
        // when Result is false; that exception is only printed.
        protected void handleInfoResponse(String response) {
          try {
            JSONObject jo = new JSONObject(response);
            boolean Result = jo.getBoolean("Result");
            String data = jo.getString("data");
            if (!Result) {
              return;
            }
            Gson gson = new Gson();
            CommentBean commentBean = gson.fromJson(data, new TypeToken<CommentBean>() {
            }.getType());
            presenter.onCommentLoaded(commentBean);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

      });

  }

  @Override
  public void getApplyInfo(String activityDetailsId, String communityId, String userId, String channelId) {

    addRequest(ServiceApi.getActivityApplyInfo(activityDetailsId, communityId, userId, channelId),
      new BaseObserver() {
        @Override
        protected void onSuccess(Object o) {
          String response = (String) o;
          handleApplyResponse(response);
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

        protected void handleApplyResponse(String response) {
          // The whole response is parsed into BaseResponse, then its data is turned back into text
          // and parsed again as a SignUpBean. When Result is false, the data text is shown as the
          // message.
          BaseResponse baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
          }.getType());
          if (baseResponse.isResult()) {
            SignUpBean signUpBean = new Gson().fromJson(baseResponse.getData().toString(), new TypeToken<SignUpBean>() {
            }.getType());
            presenter.onSignUpLoaded(signUpBean);
          } else {
            showMsg(baseResponse.getData().toString());
          }
        }

      });

  }

  @Override
  public void setTvLaudSumText(String s) {
    binding.tvLaudSum.setText(s);
  }

  @Override
  public void setTvDiscussSumText(String s) {
    binding.tvDiscussSum.setText(s);
  }

  @Override
  public void setAgreeInfo(String infoId, String userId, int type) {
    addRequest(ServiceApi.agreeInfoUser(infoId, userId, type),
      new BaseObserver() {
        @Override
        protected void onSuccess(Object o) {
          String response = (String) o;
          handleAgreeResponse(response);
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

        // The server's data text is shown on success and on failure alike; only a true Result
        // makes the presenter flip the like state.
        protected void handleAgreeResponse(String response) {
          try {
            JSONObject jo = new JSONObject(response);
            boolean Result = jo.getBoolean("Result");
            showMsg(jo.getString("data"));
            if (!Result) {
              return;
            }
            presenter.toggleLike();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
  }

  @Override
  public void setImLoad(int imgRes) {
    binding.ivLaud.setImageResource(imgRes);
  }

  @Override
  public void addComment(String userId, String infoId, String content, int isInfo, String commentId) {
    addRequest(ServiceApi.addComment(userId, infoId, content, isInfo, commentId),
      new BaseObserver() {
        @Override
        protected void onSuccess(Object o) {
          String response = (String) o;
          handleCommentResponse(response);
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

        // On success the presenter reloads user info and the comment box is cleared; on failure
        // the typed text stays so it can be sent again.
        protected void handleCommentResponse(String response) {
          try {
            JSONObject jo = new JSONObject(response);
            showMsg(jo.getString("data"));
            boolean Result = jo.getBoolean("Result");
            if (!Result) {
              return;
            }
            presenter.loadUserInfo();
            binding.etComment.setText("");
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
  }

  @Override
  public void toCommendActivity(String infoId, int isInfo) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, CommentActivity.class);
    intent.putExtra("InfoId", infoId);
    intent.putExtra("Type", isInfo);
    startActivity(intent);

  }

  @Override
  public void shareDialog(String shareUrl) {
    // Kept for onClick, which runs later when a share target is tapped.
    this.shareUrl = shareUrl;
    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle);
    DialogShareBinding shareBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_share, null,
      false);
    // All four share targets use this activity's onClick, which picks the platform by view id.
    shareBinding.tvQq.setOnClickListener(this);
    shareBinding.tvQzone.setOnClickListener(this);
    shareBinding.tvWechats.setOnClickListener(this);
    shareBinding.tvWecircle.setOnClickListener(this);
    builder.setView(shareBinding.getRoot());
    dialog = builder.create();
    dialog.setContentView(shareBinding.getRoot());
    //获取对话框的窗体
    Window dialogWindow = dialog.getWindow();
    // With bottom gravity, y = 20 lifts the dialog 20 pixels above the bottom edge, and
    // MATCH_PARENT makes it span the full width.
    dialogWindow.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.y = 20;
    dialogWindow.setAttributes(attributes);
    dialog.show();
  }

  @Override
  public void setLlSignUpVisible(int visibility) {
    binding.llSignUp.setVisibility(visibility);
  }

  @Override
  public void setLlShopBarVisible(int visibility) {
    binding.llShopBar.setVisibility(visibility);
  }

  @Override
  public void setTvSignUpText(String text) {
    binding.tvSignUp.setText(text);
  }

  @Override
  public void toSignUpActivity(String infoId, SignUpBean signUpBean) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, SignUpActivity.class);
    intent.putExtra("mInfoId", infoId);
    // The keys mInfoId and mUpBean are the same ones toGradeActivity uses, and the SignUpBean
    // travels as an extra object.
    intent.putExtra("mUpBean", signUpBean);
    startActivity(intent);

  }

  @Override
  public void toGradeActivity(String infoId, SignUpBean signUpBean) {
    Intent intent = new Intent();
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.setClass(this, GradeActivity.class);
    intent.putExtra("mInfoId", infoId);
    intent.putExtra("mUpBean", signUpBean);
    startActivity(intent);

  }

  @Override
  public void setTvGradeText(String text) {
    binding.tvGrade.setText(text);
  }


  /**
   * Enables cookie acceptance in the Tencent SDK's cookie manager, creating the sync manager
   * first, before the page loads; both webViewClient and loadUrl go through here.
   */
  public void loadurl(android.webkit.WebView view, String url) {
    if (view == null && BaseUtils.isEmpty(url)) {
      new Throwable("url is null");
    } else {
      CookieSyncManager.createInstance(NewsWebView.this);
      CookieManager cookieManager = CookieManager.getInstance();
      cookieManager.setAcceptCookie(true);
      view.loadUrl(url);
    }
  }

  android.webkit.WebChromeClient webChromeClient = new android.webkit.WebChromeClient() {

    // These openFileChooser overloads are not overrides; older WebView versions look them up by
    // name. Each one leads to the two-argument form with an empty accept type, so the accept type
    // and capture hints are ignored and the chooser always offers images.
    public void openFileChooser(
      ValueCallback<android.net.Uri> uploadMsg) {
      openFileChooser(uploadMsg, "");


    }

    public void openFileChooser(ValueCallback<android.net.Uri> uploadMsg,
                                String AcceptType) {

      // Only one request can be pending: while uploadMessage is set, a new request is dropped and
      // its callback is never answered.
      if (uploadMessage == null) {
        uploadMessage = uploadMsg;
        Intent i = createFileChooserIntent();
        startActivityForResult(i, REQUEST_FILE_CHOOSER);
      }

    }

    public void openFileChooser(ValueCallback<android.net.Uri> uploadMsg,
                                String AcceptType, String capture) {

      openFileChooser(uploadMsg, "");


    }

    public boolean onShowFileChooser(
      WebView webView, ValueCallback<android.net.Uri[]> filePathCallback,
      WebChromeClient.FileChooserParams fileChooserParams) {

      // Returning true tells WebView the app will answer filePathCallback; if a request is already
      // pending, true is still returned but the new callback is not kept.
      if (mUploadMessageForAndroid5 == null) {
        mUploadMessageForAndroid5 = filePathCallback;
        Intent i = createFileChooserIntent();
        startActivityForResult(i, REQUEST_FILE_CHOOSER_ANDROID5);
      }


      return true;
    }

    // The image picker is the chooser's main target, and camera capture is an extra option; each
    // call also picks a fresh imagePath.
    private Intent createFileChooserIntent() {
      Intent i = new Intent(Intent.ACTION_GET_CONTENT);
      i.addCategory(Intent.CATEGORY_OPENABLE);
      i.setType("image/*");
      Intent chooserIntent = createChooserIntent(createCameraIntent());
      chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
      return chooserIntent;
    }


    private Intent createChooserIntent(Intent... intents) {
      Intent chooser = new Intent(Intent.ACTION_CHOOSER);
      chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);

      chooser.putExtra(Intent.EXTRA_TITLE, "请选择");

      return chooser;
    }

    private Intent createCameraIntent() {
      Intent cameraIntent = new Intent(
        MediaStore.ACTION_IMAGE_CAPTURE);
      // Naming the file after the current millisecond count gives each capture its own file in the
      // photo directory.
      imagePath = AppStorage.getPhotoDir() + System.currentTimeMillis()
        + ".jpg";
      cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
        android.net.Uri.fromFile(new File(imagePath)));


      return cameraIntent;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      // At 100 the bar and the base-class progress indicator are hidden; any lower value shows the
      // bar and sets it, for example 40 leaves the bar visible at 40.
      if (newProgress == 100) {
        binding.progressBar.setVisibility(View.GONE);
        setProgressVisible(false);
      } else {
        if (binding.progressBar.getVisibility() == View.GONE) {
          binding.progressBar.setVisibility(View.VISIBLE);
        }
        binding.progressBar.setProgress(newProgress);
      }
      super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
      // The header always shows the fixed text "详情"; the page's own title is kept only for
      // sharing.
      binding.tvTitle.setText("详情");
      NewsWebView.this.title = title;
    }


  };


  @Override
  public void onClick(View v) {
    // One set of share params serves the QQ and QZone branches; the WeChat branches pass shareUrl
    // and title straight to shareWChat instead.
    ShareParams shareParams = new ShareParams();
    shareParams.setShareType(3);
    shareParams.setTitle(title);
    shareParams.setUrl(shareUrl.contains("http://203.0.113.10:1890") ? shareUrl : shareUrl);
    switch (v.getId()) {
      case R.id.tv_qq:
        JShareInterface.share(QQ.Name, shareParams, platActionListener);
        break;
      case R.id.tv_qzone:
        JShareInterface.share(QZone.Name, shareParams, platActionListener);
        break;
      case R.id.tv_wechats:
        shareWChat(shareUrl, title, SendMessageToWX.Req.WXSceneSession);
        break;
      case R.id.tv_wecircle:
        shareWChat(shareUrl, title, SendMessageToWX.Req.WXSceneTimeline);
        break;
    }
    // The dialog closes after any tap that reaches here, including ids the switch does not match.
    dialog.dismiss();

  }


  /**
   * Turns each share result from the SDK into a short on-screen message: success, failure or
   * cancel.
   */
  private PlatActionListener platActionListener = new PlatActionListener() {

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
      showMsg("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, int i1, Throwable throwable) {
      showMsg("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
      showMsg("分享取消");
    }
  };


  /**
   * 分享到微信
   */
  public void shareWChat(String url, String title, int friendsCircle) {
    // The WeChat API is created and registered with the app id from AppStorage on every share; if
    // WeChat is not installed, only a prompt is shown. friendsCircle picks the scene:
    // WXSceneSession for a chat, WXSceneTimeline for moments.
    IWXAPI api = WXAPIFactory.createWXAPI(this, AppStorage.getWxAppId(), true);
    api.registerApp(AppStorage.getWxAppId());
    if (!api.isWXAppInstalled()) {
      showMsg("请先安装并登录微信");
    } else {
      WXWebpageObject webpageObject = new WXWebpageObject();
      webpageObject.webpageUrl = url;
      WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
      mediaMessage.title = title;
      // The app launcher icon serves as the link thumbnail.
      mediaMessage.setThumbImage(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      // Using the current millisecond count as the transaction gives each request its own id for
      // matching the reply.
      req.transaction = String.valueOf(System.currentTimeMillis());
      req.message = mediaMessage;
      req.scene = friendsCircle;
      api.sendReq(req);
    }
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A camera capture returns no data; the photo is then the file at imagePath, which a screen
    // rebuilt while the camera was open no longer holds.
    android.net.Uri result = resultCode != RESULT_OK ? null
      : data != null && data.getData() != null ? data.getData()
      : imagePath == null ? null : android.net.Uri.fromFile(new File(imagePath));
    // Each branch answers its callback once and clears it, which lets the next chooser open. A
    // cancel gives null; the older path gets the plain Uri, and the newer path gets a one-element
    // array or null.
    if (requestCode == REQUEST_FILE_CHOOSER && uploadMessage != null) {
      uploadMessage.onReceiveValue(result);
      uploadMessage = null;
    } else if (requestCode == REQUEST_FILE_CHOOSER_ANDROID5 && mUploadMessageForAndroid5 != null) {
      mUploadMessageForAndroid5.onReceiveValue(result == null ? null : new android.net.Uri[]{result});
      mUploadMessageForAndroid5 = null;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Asks the presenter to reload the apply info on every resume, including the first one after
    // onCreate and each return from the sign-up, grade or comment screens.
    presenter.loadApplyInfo();
  }
}
