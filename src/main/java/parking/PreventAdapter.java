/*
 * Shows either cars or the barrier gates of one park in a single RecyclerView, and carMode decides
 * which list each method reads. setCars and setPark each store a full list plus a current list,
 * which filter narrows by keyword. Tapping a car reports its park ID. Tapping a gate opens a
 * bottom-sheet dialog with two actions, and the chosen action goes to PreventListener as code 0 or
 * 1 along with the park ID and the gate's device.
 */
package parking;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.adapter.BindingHolder;

import app.databinding.DialogSelectBinding;
import app.databinding.ItemCarSignBinding;

import common.ActionAdapter;

import java.util.ArrayList;
import java.util.List;

import tw.solvetro.android.bean.PreventBean;
import tw.solvetro.android.utils.BaseUtils;

import zdyl.cust.android.R;

public class PreventAdapter extends RecyclerView.Adapter {
    private PreventListener listener;
    private Context context;
    /**
     * The cars currently shown. filter points this at allCars or at a newly built narrowed list.
     */
    private List<PreventBean> cars;
    private List<PreventBean.BarrierBean> gates;
    /**
     * The full car list from setCars. It stays null until setCars runs, so filtering in car mode
     * needs setCars first.
     */
    private List<PreventBean> allCars;
    private List<PreventBean.BarrierBean> allGates;
    /**
     * The park whose gates are shown; its park ID is sent with every gate action.
     */
    private PreventBean park;
    private Dialog dialog;
    /**
     * True from construction, so cars are shown until setCarMode(false) is called.
     */
    private boolean carMode;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((BindingHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public PreventAdapter(Context context, PreventListener listener) {
        this.context = context;
        this.listener = listener;
        this.cars = new ArrayList<>();
        this.gates = new ArrayList<>();
        carMode = true;
    }

    /**
     * The same list becomes both the current and the full list, so a filter that matches
     * everything leaves cars pointing at this caller-owned list.
     */
    public void setCars(List<PreventBean> cars) {
        if (cars == null) {
            cars = new ArrayList<>();
        }
        this.cars = cars;
        this.allCars = cars;
        notifyDataSetChanged();
    }

    /**
     * park must be non-null, since getBarrierGates is called on it directly.
     */
    public void setPark(PreventBean park) {
        this.park = park;
        List<PreventBean.BarrierBean> gates = park.getBarrierGates();
        if (gates == null) {
            gates = new ArrayList<>();
        }
        this.gates = gates;
        this.allGates = gates;
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. getItemCount and bindItem read it on the next layout, so callers must
     * trigger a refresh after switching.
     */
    public void setCarMode(boolean carMode) {
        this.carMode = carMode;
    }

    public BindingHolder inflateItem(ViewGroup parent, int viewType) {
        ItemCarSignBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_car_sign, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(BindingHolder holder, final int position) {
        ItemCarSignBinding binding = (ItemCarSignBinding) holder.getBinding();

        if (carMode) {
            // A null car keeps the text and click target from the view's previous use.
            final PreventBean car = cars.get(position);
            if (car != null) {
                binding.tvCarSign.setText(car.getCarSign());
                binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onParkClick(car.getParkID());
                    }
                });
            }
        } else {
            // A null gate also keeps its previous text and click target. The dialog reads park at
            // tap time, so it uses the latest park set.
            final PreventBean.BarrierBean gate = gates.get(position);
            if (gate != null) {
                binding.tvCarSign.setText(gate.getGateName());
                binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showActionDialog(context, park.getParkID(), gate.getDevice());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the same flag that bindItem uses, so positions always index the list
        // being drawn.
        if (carMode) {
            return cars.size();
        }
        return gates.size();
    }

    /**
     * An empty keyword restores the full list. Otherwise the result keeps entries whose car sign
     * or gate name contains the keyword as a case-sensitive substring, and null entries are
     * skipped. For example, keyword A1 keeps A12 but not a12.
     */
    public void filter(String keyWord) {
        if (carMode) {
            List<PreventBean> filter = new ArrayList<>();
            if (BaseUtils.isEmpty(keyWord)) {
                filter = allCars;
            } else {
                for (PreventBean car : allCars) {
                    if (car != null) {
                        if (car.getCarSign().contains(keyWord)) {
                            filter.add(car);
                        }
                    }
                }
            }
            cars = filter;
        } else {
            List<PreventBean.BarrierBean> filter = new ArrayList<>();
            if (BaseUtils.isEmpty(keyWord)) {
                filter = allGates;
            } else {
                for (PreventBean.BarrierBean gate : allGates) {
                    if (gate != null) {
                        if (gate.getGateName().contains(keyWord)) {
                            filter.add(gate);
                        }
                    }
                }
            }
            gates = filter;
        }
        notifyDataSetChanged();
    }

    /**
     * Creates a new dialog on each call and stores it in the field so the action callback can
     * dismiss it. The window is pinned to the bottom at full width with zero padding. If getWindow
     * returns null, nothing is wired and the dialog is never shown.
     */
    public void showActionDialog(Context context, final String parkId, final String device) {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        DialogSelectBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_select, null, false);
        View view = binding.getRoot();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            window.setAttributes(lp);

            List<String> actions = new ArrayList<>();
            actions.add("布防");
            actions.add("撤防");
            ActionAdapter adapter = new ActionAdapter(context, new ActionAdapter.ActionListener() {
                @Override
                public void onActionSelected(String action) {
                    // Actions are matched by their label text, so these cases must equal the
                    // strings added above. The first label maps to code 0 and the second to code
                    // 1.
                    switch (action) {
                        case "布防":
                            dialog.dismiss();
                            listener.onBarrierAction(parkId, device, 0);
                            break;
                        case "撤防":
                            dialog.dismiss();
                            listener.onBarrierAction(parkId, device, 1);
                            break;
                        default:
                            break;
                    }
                }
            });
            adapter.setActions(actions);
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setHasFixedSize(true);
            binding.recyclerView.setAdapter(adapter);
            // Cancel closes the dialog without notifying the listener.
            binding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    public interface PreventListener {
        void onParkClick(String parkId);
        /**
         * gateId receives the gate's getDevice value, and action is 0 or 1 as sent by
         * showActionDialog.
         */
        void onBarrierAction(String parkId, String gateId, int action);
    }

}
