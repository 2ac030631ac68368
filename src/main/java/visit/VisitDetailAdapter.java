/*
 * Each bind clears the row and rebuilds its views from the bean, so answers live only in the beans
 * and survive recycling. Picking an option writes it into the bean through choose, then totals
 * RealScore over every question and reports that total to the listener. When a bean has no stored
 * ChooseOptionID, the option flagged IsChoose is preselected; that preselection is written into
 * the bean during binding but is not reported.
 */
package visit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BindingHolder;
import app.databinding.ItemRegisterBinding;
import tw.solvetro.android.bean.visit.RegisterBean;
import tw.solvetro.android.utils.BaseUtils;
import zdyl.cust.android.R;

/**
 * The questions of a questionnaire, one row each: the question and its remark, then a text box
 * for a "问答题" or one choice among its options for any other kind. Answers are written into the
 * question beans themselves (IssueResult; ChooseOptionID, RealScore and ActualOption = the
 * option's number from 1), which getAnswers returns; each choice reports the new score total.
 */
public class VisitDetailAdapter extends RecyclerView.Adapter<BindingHolder> {
    /**
     * Compared with equals on the constant, so a null IssueProperty falls into the choice branch.
     */
    private static final String TEXT_QUESTION = "问答题";

    private final Context context;
    /**
     * Called only when a user checks a button, never for a preselection made during bind.
     */
    private final OnScoreChangedListener listener;
    /**
     * Never null: both the initial value and setQuestions put an empty list where null would be.
     */
    private List<RegisterBean.QuestionsBean> questions = new ArrayList<>();

    public interface OnScoreChangedListener {
        void onScores(double score);
    }

    public VisitDetailAdapter(Context context, OnScoreChangedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so answers are written into the caller's
     * beans as well.
     */
    public void setQuestions(List<RegisterBean.QuestionsBean> questions) {
        this.questions = questions == null ? new ArrayList<RegisterBean.QuestionsBean>() : questions;
        notifyDataSetChanged();
    }

    /**
     * The same list that setQuestions received, with answers filled in place; a row that was never
     * bound has no preselection written.
     */
    public List<RegisterBean.QuestionsBean> getAnswers() {
        return questions;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The binding is stored in the holder, but onBindViewHolder casts itemView to
        // LinearLayout, so the root of item_register has to be a LinearLayout.
        ItemRegisterBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_register, parent, false);
        BindingHolder holder = new BindingHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row still holds the views of its last position; clearing first keeps a rebind
        // from stacking new views on top of them.
        row.removeAllViews();
        final RegisterBean.QuestionsBean question = questions.get(position);
        // Numbered from 1: position 0 shows "1. " before the question name.
        row.addView(text((position + 1) + ". " + question.getIssueName(), "#333333"));
        if (!BaseUtils.isEmpty(question.getRemark())) {
            row.addView(text(question.getRemark(), "#999999"));
        }
        if (TEXT_QUESTION.equals(question.getIssueProperty())) {
            EditText answer = new EditText(context);
            // Restores an earlier answer so that a rebound row shows it.
            answer.setText(question.getIssueResult());
            // The watcher is added after setText, so restoring the text does not write back; each
            // bind creates a new EditText, so no old watcher stays attached.
            answer.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    question.setIssueResult(s.toString());
                }
            });
            row.addView(answer);
            // A text question gets no radio group and no score from this adapter.
            return;
        }
        RadioGroup group = new RadioGroup(context);
        List<RegisterBean.QuestionsBean.OptionsBean> options = question.getOptions();
        // Missing options give an empty group instead of a crash.
        if (options == null) {
            options = new ArrayList<>();
        }
        for (int i = 0; i < options.size(); i++) {
            final RegisterBean.QuestionsBean.OptionsBean option = options.get(i);
            final int number = i + 1;
            RadioButton button = new RadioButton(context);
            // Ids run from 1 to n in list order; the third option gets id 3, and choose stores
            // that same 3 as ActualOption.
            button.setId(number);
            button.setText(option.getContent());
            group.addView(button);
            // A stored ChooseOptionID takes priority over the server's IsChoose flag. For example,
            // with no stored id and IsChoose set to 1 on the second option, button 2 is checked
            // and the bean records option 2.
            boolean chosen = BaseUtils.isEmpty(question.getChooseOptionID())
                    ? option.getIsChoose() == 1 : question.getChooseOptionID().equals(option.getOptionID());
            if (chosen) {
                // Checked before its listener is attached, so the preselection does not reach the
                // listener; choose records it directly instead.
                button.setChecked(true);
                choose(question, option, number);
            }
            // Fires for both the newly checked button and the one that lost its check; only the
            // checked one records a choice and reports.
            button.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(android.widget.CompoundButton view, boolean isChecked) {
                    if (isChecked) {
                        choose(question, option, number);
                        // The total covers every question in the list, bound or not.
                        listener.onScores(total());
                    }
                }
            });
        }
        row.addView(group);
    }

    /**
     * Overwrites any earlier choice, so each question holds exactly one option id, score and
     * number at a time.
     */
    private static void choose(RegisterBean.QuestionsBean question, RegisterBean.QuestionsBean.OptionsBean option, int number) {
        question.setChooseOptionID(option.getOptionID());
        question.setRealScore(option.getScore());
        question.setActualOption(number);
    }

    /**
     * For example, two answered questions scoring 5 and 3 plus others holding 0 give the listener
     * 8.0.
     */
    private double total() {
        double sum = 0;
        for (RegisterBean.QuestionsBean question : questions) {
            sum += question.getRealScore();
        }
        return sum;
    }

    /**
     * Padding is in pixels: 8 above and 8 below.
     */
    private TextView text(String text, String color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(0, 8, 0, 8);
        return view;
    }
}
