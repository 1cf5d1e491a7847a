/*
 * Builds one pager page per question and binds it to that question's SaveQuestionInfo, taken by
 * the same position from the activity's list. Each page first restores the saved answer into its
 * widgets and then attaches listeners, so the restore itself writes nothing back. Every change
 * goes through answer, which stores the new value and refreshes the answer grid. The question
 * type's index in TYPES picks the widgets: Text gets a text box, Blanks gets one field per marker,
 * More gets checkboxes, and any other value gets a radio group. Pages are rebuilt in
 * instantiateItem and dropped in destroyItem, so answers survive only in SaveQuestionInfo.
 */
package com.example.module_examdetail.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.module_examdetail.R;
import com.example.module_examdetail.activity.ExamDetailActivity;
import com.example.module_examdetail.bean.AnSwerInfo;
import com.example.module_examdetail.bean.AnswerItem;
import com.example.module_examdetail.bean.SaveQuestionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One answering page per question. Single and Judge take one option, More several (their flags
 * joined), Text a written answer, Blanks one field per [@] with the parts joined by ♩. Each change
 * is written to the question's SaveQuestionInfo at once.
 */
public class ExamDetailAdapter extends PagerAdapter {

    /**
     * The index found here picks both the LABELS entry and the branch below, so TYPES and LABELS
     * must stay in the same order.
     */
    private static final List<String> TYPES = java.util.Arrays.asList("Single", "More", "Judge", "Text", "Blanks");
    private static final String[] LABELS = {"【单选题】", "【多选题】", "【判断题】", "【意见题】", "[填空题]"};

    private ExamDetailActivity mContext;
    private List<AnSwerInfo> dataItems;

    public ExamDetailAdapter(ExamDetailActivity context, List<AnSwerInfo> dataItems) {
        mContext = context;
        this.dataItems = dataItems;
    }

    @Override
    public int getCount() {
        return dataItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AnSwerInfo info = dataItems.get(position);
        // This relies on questionInfos having the same size and order as dataItems.
        final SaveQuestionInfo save = mContext.getQuestionInfos().get(position);
        View convertView = View.inflate(mContext, R.layout.viewpager_answer_item, null);
        convertView.findViewById(R.id.tv_exam_userAnswer).setVisibility(View.GONE);
        final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_exam_radioLayout);
        // An unknown type gives -1, which means no label and the radio-group branch.
        int type = TYPES.indexOf(info.getQuestionType());
        ((TextView) convertView.findViewById(R.id.tv_exam_questiontitle)).setText(
                (type < 0 ? "" : LABELS[type]) + "   " + info.getQuestionName().replace("[@]", "____"));

        if (type == 3) {
            View questionView = View.inflate(mContext, R.layout.item_exam_fillblack, null);
            questionView.findViewById(R.id.rl_exam_editlayout).setVisibility(View.VISIBLE);
            final TextView answer_contentnum = (TextView) questionView.findViewById(R.id.answer_contentnum);
            EditText answer_content = (EditText) questionView.findViewById(R.id.answer_content);
            // The saved text is set before the watcher is added, so restoring it does not fire
            // answer.
            answer_content.setText(save.getQuestionSelect());
            answer_content.addTextChangedListener(new Watcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The "n/300" counter only shows the length; this code does not enforce any
                    // limit.
                    answer_contentnum.setText(s.length() + "/300");
                    answer(save, s.toString());
                }
            });
            layout.addView(questionView);
        } else if (type == 4) {
            final List<EditText> blanks = new ArrayList<>();
            // The limit -1 keeps empty parts: "a♩♩c" gives ["a", "", "c"], and an unanswered ""
            // gives [""].
            String[] parts = save.getQuestionSelect().split("♩", -1);
            // There is one field per [@] marker. "x[@]y[@]" split with -1 gives ["x", "y", ""], so
            // length 3 minus 1 makes 2 fields. Without -1 the trailing empty part would be dropped
            // and the count would be one short.
            for (int i = 0; i < info.getQuestionName().split("\\[@\\]", -1).length - 1; i++) {
                EditText blank = new EditText(mContext);
                blank.setBackgroundResource(R.drawable.edit_shape);
                // Fields with no saved part start empty.
                blank.setText(i < parts.length ? parts[i] : "");
                blank.addTextChangedListener(new Watcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        List<String> texts = new ArrayList<>();
                        // Every field is read again on each edit because the stored value is the
                        // whole joined answer. The blanks list is complete by the time any edit
                        // fires.
                        for (EditText e : blanks) texts.add(e.getText().toString());
                        // Trailing separators are stripped: fields "a", "", "" give "a♩♩", which
                        // becomes "a", while "", "b" stays "♩b". All fields empty gives "", the
                        // same as unanswered.
                        answer(save, TextUtils.join("♩", texts).replaceAll("♩+$", ""));
                    }
                });
                blanks.add(blank);
                layout.addView(blank);
            }
        } else if (type == 1) {
            for (AnswerItem item : info.getAnswerItemList()) {
                CheckBox checkBox = new CheckBox(mContext);
                checkBox.setText(item.getThemeItemFlag() + ":  " + item.getThemeItemTitle());
                checkBox.setTag(item.getThemeItemFlag());
                // This is a substring test on the joined flags, so the saved value "AC" checks A
                // and C.
                checkBox.setChecked(save.getQuestionSelect().contains(item.getThemeItemFlag()));
                // Checking happens before the listener is attached, so restoring writes nothing.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String select = "";
                        // The value is rebuilt from every box in option order, so checking C and
                        // then A saves "AC". The cast relies on the layout holding only these
                        // checkboxes.
                        for (int i = 0; i < layout.getChildCount(); i++) {
                            CheckBox box = (CheckBox) layout.getChildAt(i);
                            if (box.isChecked()) select += box.getTag();
                        }
                        answer(save, select);
                    }
                });
                layout.addView(checkBox);
            }
        } else {
            RadioGroup group = new RadioGroup(mContext);
            for (AnswerItem item : info.getAnswerItemList()) {
                RadioButton radioButton = new RadioButton(mContext);
                radioButton.setText(item.getThemeItemFlag() + ":  " + item.getThemeItemTitle());
                radioButton.setTag(item.getThemeItemFlag());
                group.addView(radioButton);
                // Each button is added to the group before it is checked, and the group's listener
                // is attached only after the loop, so restoring does not call answer.
                radioButton.setChecked(item.getThemeItemFlag().equals(save.getQuestionSelect()));
            }
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // The checked button's tag carries its option flag, and that flag is what gets
                    // saved.
                    answer(save, (String) group.findViewById(checkedId).getTag());
                }
            });
            layout.addView(group);
        }
        container.addView(convertView);
        return convertView;
    }

    /**
     * Every change is stored at once and the grid is refreshed at once, so the answer card shows
     * the question as answered immediately.
     */
    private void answer(SaveQuestionInfo save, String select) {
        save.setQuestionSelect(select);
        mContext.refreshGrid();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Empty stubs let each watcher above override only afterTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
