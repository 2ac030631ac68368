/*
 * Lets the logged-in user edit their profile and avatar, and sends the edits to the server.
 * onCreate loads the user from UserModelImpl and fills the form. A new avatar goes through four
 * steps: changeHeadImg starts the camera or the image selector, onActivityResult passes the photo
 * path to clipHeadImg, and the REQUEST_CLIP result sets iconUrl and shows the cropped file. The
 * save click reads the form and that iconUrl into onSave, which sends updateUser, stores the
 * returned user and finishes with RESULT_OK.
 */
package tw.solvetro.android.ui.User;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bumptech.glide.Glide;
import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import api.ServiceApi;
import io.reactivex.functions.Consumer;
import app.account.ui.ProfileEditView;
import app.databinding.PopSelectCameraBinding;
import me.nereo.multi_image_selector.MultiImageSelector;
import tw.solvetro.android.app.AppStorage;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.BaseResponse;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.UserModel;
import tw.solvetro.android.model.impl.UserModelImpl;
import tw.solvetro.android.utils.BaseUtils;
import tw.solvetro.android.utils.ProgressDialogUtils;

import zdyl.cust.android.R;

/**
 * Profile editor: avatar (picked, cropped on ClipImageActivity and uploaded there), name, email,
 * sex and birthday. Saving stores the user the server sends back.
 */
@ContentView(R.layout.activity_user)
public class UserActivity extends BaseActivity implements ProfileEditView {

    /**
     * Request codes that onActivityResult uses to tell the camera, selector and crop results
     * apart, so the three values must stay distinct.
     */
    private static final int REQUEST_CAMERA = 61441;
    private static final int REQUEST_SELECT = 61442;
    private static final int REQUEST_CLIP = 61443;

    @ViewInject(R.id.iv_head)
    private ImageView headImage;
    @ViewInject(R.id.et_name)
    private EditText nameEdit;
    @ViewInject(R.id.et_email)
    private EditText emailEdit;
    @ViewInject(R.id.rb_man)
    private RadioButton manRadio;
    @ViewInject(R.id.rb_woman)
    private RadioButton womanRadio;
    @ViewInject(R.id.et_birthday)
    private EditText birthdayEdit;

    /**
     * Loaded once in onCreate; onSave later needs user.getId(), so user must be non-null past
     * onCreate.
     */
    private UserModel userModel;
    private UserBean user;
    /** Address of the avatar the user has; replaced by the upload of a new one. */
    private String iconUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = new UserModelImpl();
        user = userModel.getUser();
        // Without a stored user the screen closes at once, and the return keeps the form code
        // below from reading a null user.
        if (user == null) {
            showMsg("请先登录");
            finish();
            return;
        }
        iconUrl = user.getUserPic();
        setHeadImg(iconUrl);
        setUserName(user.getNickName());
        setEmail(user.getEmail());
        // Sex code 1 checks the male button and any other value checks the female one; onSave
        // sends "1" or "2" back.
        setSex(user.getSex() == 1);
        setBirthDay(user.getBirthday());
        initEtBirthDay();
    }

    @Event({R.id.iv_back, R.id.rl_head, R.id.tv_retry})
    private void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_head:
                changeHeadImg();
                break;
            case R.id.tv_retry:
                // The view with id tv_retry saves. Text fields are trimmed, so a name of "  Ann "
                // is sent as "Ann", and sex is "1" when the male button is checked, else "2".
                onSave(nameEdit.getText().toString().trim(), emailEdit.getText().toString().trim(),
                        manRadio.isChecked() ? "1" : "2", birthdayEdit.getText().toString().trim(), iconUrl);
                break;
        }
    }

    @Override
    public void setHeadImg(String headImgUrl) {
        // An empty address shows the bundled default head, and Glide falls back to the same image
        // if loading fails.
        if (BaseUtils.isEmpty(headImgUrl)) {
            headImage.setImageResource(R.mipmap.my_head);
        } else {
            Glide.with(this).load(headImgUrl).error(R.mipmap.my_head).into(headImage);
        }
    }

    @Override
    public void setClipImg(String path) {
        // Loads the cropped image from the local file, not from the uploaded address held in
        // iconUrl.
        Glide.with(this).load(new File(path)).into(headImage);
    }

    @Override
    public void setEmail(String email) {
        emailEdit.setText(email);
    }

    @Override
    public void setSex(boolean isMale) {
        // Both buttons are set so that exactly one of them is checked.
        manRadio.setChecked(isMale);
        womanRadio.setChecked(!isMale);
    }

    @Override
    public void setUserName(String realName) {
        nameEdit.setText(realName);
    }

    @Override
    public void setBirthDay(String birthDay) {
        birthdayEdit.setText(birthDay);
    }

    /**
     * Bottom sheet: take a photo or pick one; either goes on to the crop screen.
     */
    @Override
    public void changeHeadImg() {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        PopSelectCameraBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_select_camera, null, false);
        binding.btnToCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The camera opens only after the permission callback reports it was granted; a
                // refusal only shows a message.
                requestPermission(Manifest.permission.CAMERA, new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (!granted) {
                            showMsg("未授予相机权限，请前往设置授权");
                            return;
                        }
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The photo is written to a fixed file, image.jpg in the camera directory,
                        // and the REQUEST_CAMERA branch reads that same path instead of the result
                        // intent, so each shot replaces the last.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppStorage.getCameraDir(), "image.jpg")));
                        startActivityForResult(intent, REQUEST_CAMERA);
                    }
                });
            }
        });
        binding.btnToSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // One image at most; onActivityResult takes the first path from the
                // "select_result" list.
                MultiImageSelector.create()
                        .showCamera(false)
                        .count(1)
                        .multi()
                        .start(UserActivity.this, REQUEST_SELECT);
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    @Override
    public void initEtBirthDay() {
        birthdayEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // The field is expected as year-month-day, so "1990-05-17" becomes set(1990, 4,
                // 17) because Calendar months start at 0; any text that does not split into three
                // parts leaves the picker on today.
                String[] parts = birthdayEdit.getText().toString().split("-");
                if (parts.length == 3) {
                    calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                }
                new DatePickerDialog(UserActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Adds the month back and zero-pads, so year 1990, month 4, day 7 is
                        // written as "1990-05-07", the same form the parser above reads.
                        setBirthDay(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public void onSave(String realName, String email, String sex, String birthDay, String iconUrl) {
        // Only the name is required; email, sex and birthday are sent as they are, even when
        // empty.
        if (BaseUtils.isEmpty(realName)) {
            showMsg("请输入昵称");
            return;
        }
        // A missing avatar address is sent as an empty string rather than null.
        addRequest(ServiceApi.updateUser(user.getId(), realName, email, sex, birthDay, iconUrl == null ? "" : iconUrl), new BaseObserver() {
            @Override
            protected void onStart() {
                showProgress();
            }

            @Override
            protected void onSuccess(Object o) {
                // The raw reply string is parsed as BaseResponse; on success its data is turned
                // back into text and parsed again as the updated UserBean, which replaces the
                // stored user.
                BaseResponse response = new Gson().fromJson((String) o, BaseResponse.class);
                if (response.isResult()) {
                    userModel.saveOrUpdate(new Gson().fromJson(response.getData().toString(), UserBean.class));
                    showMsg("保存成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // On a failed result the data field holds the server's message, which is shown
                    // as is.
                    showMsg(response.getData().toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                hideProgress();
            }
        });
    }

    @Override
    public void clipHeadImg(String photoPath) {
        Intent intent = new Intent(this, ClipImageActivity.class);
        intent.putExtra(ClipImageActivity.PATH, photoPath);
        startActivityForResult(intent, REQUEST_CLIP);
    }

    @Override
    public void showProgress() {
        ProgressDialogUtils.getInstance(this).show(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        ProgressDialogUtils.getInstance(null).destory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any branch reads data.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                clipHeadImg(new File(AppStorage.getCameraDir(), "image.jpg").getPath());
                break;
            case REQUEST_SELECT:
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                // An empty or missing selection starts no crop.
                if (paths != null && paths.size() > 0) {
                    clipHeadImg(paths.get(0));
                }
                break;
            case REQUEST_CLIP:
                // The crop screen returns both the uploaded address, which is kept for the next
                // save, and the local path, which is only displayed.
                iconUrl = data.getStringExtra(ClipImageActivity.URL);
                setClipImg(data.getStringExtra(ClipImageActivity.PATH));
                break;
        }
    }
}
