/*
 * Builds the read-only review pages of a finished exam for a ViewPager, one page per TypeQuestions
 * entry. instantiateItem inflates a page, writes the correct and user answers, labels the question
 * by its type string, and then fills the page's option layout. Opinion questions get a prefilled
 * text box with a length counter, and fill-in-the-blank questions get one text field per answer
 * part. Single, More and Judge types fall through to shared code that lists the options through
 * addCheckBox with the correct ones highlighted. Each returned page view is its own key, which
 * isViewFromObject and destroyItem rely on.
 */
package com.example.module_examdetail.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.module_examdetail.R;
import com.example.module_examdetail.activity.ExamAnswerActivity;
import com.example.module_examdetail.bean.examresult.QuestionsItems;
import com.example.module_examdetail.bean.examresult.TypeQuestions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>Description  : AnswerAdapter.</p>
 */
public class ExamAnswerAdapter extends PagerAdapter {

    ExamAnswerActivity mContext;

    /**
     * Source of every page; getCount and each position index into it, so its size must not change
     * without notifyDataSetChanged.
     */
    List<TypeQuestions> typeQuestionsList;

    /**
     * Options of the page built most recently; it is overwritten by each instantiateItem call that
     * reaches the shared option code.
     */
    List<QuestionsItems> questionsItemsList;

    private LayoutInflater layoutInflater;

    /**
     * Holds only the page inflated last, because every instantiateItem call replaces it; live
     * pages are tracked by the container, not by this field.
     */
    View convertView;

    public ExamAnswerAdapter(ExamAnswerActivity context, List<TypeQuestions> dataItems) {
        mContext = context;
        typeQuestionsList = dataItems;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return typeQuestionsList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewHolder holder = new ViewHolder();
        // A fresh page is inflated on every call and nothing is reused; the ViewHolder only groups
        // this page's views while it is built.
        convertView = layoutInflater.inflate(R.layout.viewpager_answer_item, null);
        holder.question = (TextView) convertView.findViewById(R.id.tv_exam_questiontitle);
        holder.userAnswer = (TextView) convertView.findViewById(R.id.tv_exam_userAnswer);
        holder.ll_exam_radioLayout = (LinearLayout) convertView.findViewById(R.id.ll_exam_radioLayout);

        // Written for every question type, before the type branches.
        holder.userAnswer.setText("正确答案：" + typeQuestionsList.get(position).getQuestion().getAnswer() + "\n" + "您的答案：" + typeQuestionsList.get(position).getUserAnswer());

        // Single, More and Judge only set the title here and fall through to the shared span and
        // option code below; Text and Blanks build their own content and return early.
        if (typeQuestionsList.get(position).getQuestion().getType().equals("Single")) {
            holder.question.setText("【单选题】   " + typeQuestionsList.get(position).getQuestion().getName());
        } else if (typeQuestionsList.get(position).getQuestion().getType().equals("More")) {
            holder.question.setText("【多选题】   " + typeQuestionsList.get(position).getQuestion().getName());
        } else if (typeQuestionsList.get(position).getQuestion().getType().equals("Judge")) {
            holder.question.setText("【判断题】   " + typeQuestionsList.get(position).getQuestion().getName());
        } else if (typeQuestionsList.get(position).getQuestion().getType().equals("Text")) { //意见题
            holder.question.setText("【意见题】   " + typeQuestionsList.get(position).getQuestion().getName());

            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.question.getText().toString());
            // The span from 0 to 5 covers the five-character bracketed type label, such as 【意见题】,
            // and colors it with the primary color.
            builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.question.setText(builder);

            View questionView = View.inflate(mContext, R.layout.item_exam_fillblack, null);
            RelativeLayout relativeLayout = (RelativeLayout) questionView.findViewById(R.id.rl_exam_editlayout);
            relativeLayout.setVisibility(View.VISIBLE);
            TextView answer_contentnum = (TextView) questionView.findViewById(R.id.answer_contentnum);
            // The counter shows the stored answer length against 300, so a 42-character answer
            // reads 42/300.
            answer_contentnum.setText(typeQuestionsList.get(position).getUserAnswer().length() + "/300");

            EditText answer_content = (EditText) questionView.findViewById(R.id.answer_content);
            answer_content.setText(typeQuestionsList.get(position).getUserAnswer());
            holder.ll_exam_radioLayout.addView(questionView);

            container.addView(convertView);
            return convertView;
        } else if (typeQuestionsList.get(position).getQuestion().getType().equals("Blanks")) {  //填空题

            List<String> userAnswers = new ArrayList<>();

            // Each [@] marker in the question name becomes four underscores, so "A [@] B" is shown
            // as "A ____ B".
            String title = typeQuestionsList.get(position).getQuestion().getName().replace("[@]", "____");  //用线的样式
            holder.question.setText("[填空题]   " + title);

            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.question.getText().toString());
            builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.question.setText(builder);

            View questionView = View.inflate(mContext, R.layout.item_exam_fillblack, null);
            TextView tv_content = (TextView) questionView.findViewById(R.id.tv_content);
            tv_content.setVisibility(View.GONE);
            // The inflated blank layout hides its text view; the answer fields built below are
            // added after it in the same option layout.
            holder.ll_exam_radioLayout.addView(questionView);

            // One params object is shared by every answer field on this page.
            LinearLayout.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 30, 10, 0);

            // Parts are separated by ♩. String.split drops trailing empty parts, so "a♩b♩" yields
            // two parts, while an empty answer yields one empty part, which is why the empty check
            // comes first.
            userAnswers = Arrays.asList(typeQuestionsList.get(position).getUserAnswer().split("♩"));

            // An empty or single answer gets one field here. The loop below adds nothing in these
            // cases.
            if (TextUtils.isEmpty(typeQuestionsList.get(position).getUserAnswer())) {
                EditText answer_content = new EditText(mContext);
                answer_content.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.edit_shape));
                answer_content.setTextSize(16);
                answer_content.setLayoutParams(layoutParams);
                answer_content.setGravity(4);
                answer_content.setPadding(10, 20, 10, 20);
                answer_content.setText("");
                holder.ll_exam_radioLayout.addView(answer_content);
            } else if (userAnswers.size() == 1) {
                EditText answer_content = new EditText(mContext);
                answer_content.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.edit_shape));
                answer_content.setTextSize(16);
                answer_content.setLayoutParams(layoutParams);
                answer_content.setGravity(4);
                answer_content.setPadding(10, 20, 10, 20);
                answer_content.setText(userAnswers.get(0));
                holder.ll_exam_radioLayout.addView(answer_content);
            }

            // Two or more parts get one field each: "a♩b♩c" gives fields for a, b and c.
            for (int i = 0; userAnswers.size() > 1 && i < userAnswers.size(); i++) {
                EditText answer_content = new EditText(mContext);
                answer_content.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.edit_shape));
                answer_content.setTextSize(16);
                answer_content.setLayoutParams(layoutParams);
                answer_content.setGravity(4);
                answer_content.setPadding(10, 20, 10, 20);
                answer_content.setText(userAnswers.get(i));
                holder.ll_exam_radioLayout.addView(answer_content);
            }

            container.addView(convertView);
            return convertView;
        }

        // Shared tail for the types that did not return early: it colors the five-character label
        // set above and then lists the options.
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
        SpannableStringBuilder builder = new SpannableStringBuilder(holder.question.getText().toString());
        builder.setSpan(blueSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.question.setText(builder);

        questionsItemsList = typeQuestionsList.get(position).getQuestion().getQuestionsItems();

        // Each option becomes three spaces, its flag, a colon and its name, so flag A with name
        // Red gives "   A:  Red"; addCheckBox relies on the flag sitting at index 3.
        String[] answerItemArrs = new String[questionsItemsList.size()];
        for (int i = 0; i < questionsItemsList.size(); i++) {
            answerItemArrs[i] = "   " + questionsItemsList.get(i).getItemFlag() + ":  " + questionsItemsList.get(i).getName();
        }

        addCheckBox(holder.ll_exam_radioLayout, answerItemArrs, position);
        container.addView(convertView);

        return convertView;
    }

    /**
     * Adds one styled CheckBox per option string to linearLayout, with the default button removed
     * so only background and text color show state. The boxes only display results: correct
     * options get white text on the correct background, and all others stay black on the
     * unselected background. position picks the question whose type and answer decide the
     * highlighting.
     */
    public void addCheckBox(LinearLayout linearLayout, String[] strings, int position) {

        LinearLayout.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(15, 15, 15, 15);

        CheckBox[] newCB = new CheckBox[strings.length];
        for (int i = 0; i < strings.length; i++) {
            newCB[i] = new CheckBox(mContext);
            newCB[i].setText(strings[i]);
            newCB[i].setTextSize(16);
            newCB[i].setLayoutParams(layoutParams);

            newCB[i].setButtonDrawable(null);    //去掉默认的选择框样式
            newCB[i].setTextColor(mContext.getResources().getColor(R.color.black));
            newCB[i].setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_unselect));//颜色背景

            // For Single and Judge, the option flag is compared with the whole answer string, so
            // only an option whose flag equals it is highlighted.
            if (typeQuestionsList.get(position).getQuestion().getType().equals("Single") || typeQuestionsList.get(position).getQuestion().getType().equals("Judge")) {

                // substring(3, 4) is the first character after the three leading spaces, which is
                // the flag; only that one character is compared.
                if (strings[i].substring(3, 4).equals(typeQuestionsList.get(position).getQuestion().getAnswer())) {
                    newCB[i].setTextColor(mContext.getResources().getColor(R.color.white));
                    newCB[i].setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_correct));//颜色背景
                }

            } else {
                char[] userAnswers = typeQuestionsList.get(position).getUserAnswer().toCharArray();
                char[] corretAnswers = typeQuestionsList.get(position).getQuestion().getAnswer().toCharArray();

                // Any other type treats the answer as a set of flag characters, so answer "AC"
                // highlights options A and C whatever order the letters come in.
                for (int m = 0; m < corretAnswers.length; m++) {
                    if (strings[i].substring(3, 4).equals(String.valueOf(corretAnswers[m]))) {
                        newCB[i].setTextColor(mContext.getResources().getColor(R.color.white));
                        newCB[i].setBackground(mContext.getResources().getDrawable(R.drawable.checkbox_correct));//颜色背景
                    }
                }
            }
            linearLayout.addView(newCB[i]);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view, so it is removed from the container directly.
        container.removeView((View) object);
    }

    /**
     * Groups the title, answer text and option layout of one page while that page is being built.
     */
    public class ViewHolder {

        TextView question, userAnswer;
        LinearLayout ll_exam_radioLayout;
    }
}
