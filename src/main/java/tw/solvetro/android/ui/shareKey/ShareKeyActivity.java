/*
 * Shows the signed-in user's door keys as a pull-to-refresh list. onCreate wires up the back
 * button, the list and the refresh listener, then loads once, and each pull calls loadKeys again.
 * loadKeys asks the server for the user's key doors, replaces the doors list with each returned
 * DoorName and notifies the adapter, which reads that same list for its row count and row text.
 * The refresh spinner is stopped in the request's onFinish, or straight away when no user is
 * stored.
 */
package tw.solvetro.android.ui.shareKey;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.chainstrong.httpmodel.base.BaseObserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import api.ServiceApi;
import app.adapter.BindingHolder;
import app.databinding.ActivityShareKeyBinding;
import app.databinding.ItemShareKeyBinding;
import tw.solvetro.android.base.BaseActivity;
import tw.solvetro.android.bean.UserBean;
import tw.solvetro.android.model.impl.UserModelImpl;
import zdyl.cust.android.R;

/**
 * 分享钥匙（Hongkun）：可下拉刷新的门禁钥匙列表
 */
public class ShareKeyActivity extends BaseActivity {

    private ActivityShareKeyBinding binding;
    /**
     * Door names shown by the adapter, one row each; it is only rebuilt after a successful
     * response parses, so a failed refresh leaves the previous rows on screen.
     */
    private final List<String> doors = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_key);
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter field is initialised when the activity object is built, before onCreate
        // runs, so it already exists here.
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadKeys();
            }
        });
        loadKeys();
    }

    private void loadKeys() {
        UserBean user = new UserModelImpl().getUser();
        if (user == null) {
            showMsg("请先登录账号");
            // No request is made on this path, so no onFinish will run; the spinner has to be
            // stopped here or it keeps spinning.
            binding.refreshLayout.finishRefresh();
            return;
        }
        // The second argument is a fresh random 32-character hex string on every call: a UUID with
        // its four hyphens removed.
        addRequest(ServiceApi.getKeyDoors(user.getMobile(), UUID.randomUUID().toString().replace("-", "")), new BaseObserver() {
            @Override
            protected void onSuccess(Object body) {
                try {
                    JSONObject json = new JSONObject((String) body);
                    // The server reports failure with Result false and puts the message to show in
                    // data; the current list is then left unchanged.
                    if (!json.getBoolean("Result")) {
                        showMsg(json.getString("data"));
                        return;
                    }
                    // On success, data holds a JSON array encoded as a string, so it is parsed a
                    // second time; a malformed string throws here, before the old rows are
                    // cleared.
                    JSONArray keys = new JSONArray(json.getString("data"));
                    doors.clear();
                    for (int i = 0; i < keys.length(); i++) {
                        // optString returns an empty string when DoorName is missing, so such a
                        // key still gets a row, just a blank one.
                        doors.add(keys.getJSONObject(i).optString("DoorName"));
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    showMsg("获取钥匙失败");
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String message) {
                showMsg(message);
            }

            @Override
            protected void onStart() {
            }

            @Override
            protected void onFinish() {
                // Runs after both success and failure, so every completed request ends the
                // pull-to-refresh animation.
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    private final RecyclerView.Adapter<BindingHolder> adapter = new RecyclerView.Adapter<BindingHolder>() {
        @Override
        public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item layout's root must be a LinearLayout; a 16sp TextView with 32px padding on
            // each side is appended to it, and onBindViewHolder later reads it back as child 0.
            ItemShareKeyBinding item = DataBindingUtil.inflate(LayoutInflater.from(ShareKeyActivity.this), R.layout.item_share_key, parent, false);
            TextView name = new TextView(ShareKeyActivity.this);
            name.setTextSize(16);
            name.setPadding(32, 32, 32, 32);
            ((LinearLayout) item.getRoot()).addView(name);
            BindingHolder holder = new BindingHolder(item.getRoot());
            holder.setBinding(item);
            return holder;
        }

        @Override
        public void onBindViewHolder(BindingHolder holder, int position) {
            ((TextView) ((LinearLayout) holder.getBinding().getRoot()).getChildAt(0)).setText(doors.get(position));
        }

        @Override
        public int getItemCount() {
            return doors.size();
        }
    };
}
