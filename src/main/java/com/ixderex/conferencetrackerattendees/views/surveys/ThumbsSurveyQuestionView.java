/*
 * Shows a survey question as thumb-down and thumb-up buttons plus a label, storing the chosen
 * choice index and showing its string. A button's tag gives the index. A stored answer is applied
 * when the view is built, and getResult returns the index in a one-element list, or an empty list
 * before any choice.
 */
package com.ixderex.conferencetrackerattendees.views.surveys;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderex.conferencetrackerattendees.R;
import com.ixderex.conferencetrackerattendees.services.entities.Survey;
import com.ixderex.conferencetrackerattendees.services.entities.SurveyQuestion;
import com.ixderex.conferencetrackerattendees.views.surveys.answers.SingleAnswer;
import com.ixderex.conferencetrackerattendees.views.surveys.choices.StringArrayChoices;

import java.util.ArrayList;
import java.util.List;

public class ThumbsSurveyQuestionView extends SurveyQuestionView<StringArrayChoices, SingleAnswer> {
    @BindView(R.id.text)
    TextView textView;
    /**
     * Chosen choice index; -1 means no choice yet.
     */
    private int value = -1;

    public ThumbsSurveyQuestionView(Survey survey, SurveyQuestion surveyQuestion, Context context) throws Exception {
        super(survey, surveyQuestion, context, StringArrayChoices.class, SingleAnswer.class);

        // Binding fills textView and wires both thumbs to onRatingPressed, so it must come before
        // setup.
        ButterKnife.bind(this);

        setup();
    }

    private void setup() {
        textView.setTextColor(survey.getForeColor());

        if (getAnswers().getAnswer() != null) {
            updateValue(getAnswers().getAnswer());
        }
    }

    /**
     * Each thumb's tag must hold an integer index. A missing tag or a non-numeric tag throws.
     */
    @OnClick({R.id.thumb_down, R.id.thumb_up})
    void onRatingPressed(ImageButton btn) {
        updateValue(Integer.parseInt(btn.getTag().toString()));
    }

    private void updateValue(int newValue) {
        value = newValue;
        // The index must lie within the choice list, otherwise get throws.
        textView.setText(getChoices().getStrings().get(newValue));
    }

    @Override
    public Object getResult() {
        List<Integer> res = new ArrayList<>();

        // The -1 sentinel yields an empty list.
        if (value >= 0) {
            res.add(value);
        }

        return res;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.thumbs_poll_question_view;
    }
}
