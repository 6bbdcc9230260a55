package com.ixderex.conferencetrackerattendees.views.surveys;

import android.content.Context;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderex.conferencetrackerattendees.R;
import com.ixderex.conferencetrackerattendees.services.entities.Survey;
import com.ixderex.conferencetrackerattendees.services.entities.SurveyQuestion;
import com.ixderex.conferencetrackerattendees.views.surveys.answers.SingleAnswer;
import com.ixderex.conferencetrackerattendees.views.surveys.choices.StringArrayChoices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows one choice label per star. The answer is the label's index in the choice list, recovered
 * from the displayed text.
 */
public class FiveStarsSurveyQuestionView extends SurveyQuestionView<StringArrayChoices, SingleAnswer> {
    private ArrayList<String> choiceArr;
    private ArrayList<String> choiceArrReverse;
    @BindView(R.id.rating)
    RatingBar ratingBar;
    @BindView(R.id.text)
    TextView textView;

    public FiveStarsSurveyQuestionView(Survey survey, SurveyQuestion surveyQuestion, Context context) throws Exception {
        super(survey, surveyQuestion, context, StringArrayChoices.class, SingleAnswer.class);

        ButterKnife.bind(this);

        setup();
    }

    private void setup() {
        textView.setTextColor(survey.getForeColor());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                if (v == 0) {
                    ratingBar.setRating(1);
                }

                // With five choices, rating 2 shows choiceArr[1], which is the fourth original
                // string.
                updateTextView(((int) ratingBar.getRating()) - 1);
            }
        });

        // The choice lists must exist before a stored rating triggers the listener
        choiceArr = new ArrayList<>(getChoices().getStrings());
        choiceArrReverse = new ArrayList<>(getChoices().getStrings());
        // Only choiceArr is reversed; choiceArrReverse keeps the original order that getResult
        // indexes into.
        Collections.reverse(choiceArr);

        if (getAnswers().getAnswer() != null) {
            ratingBar.setRating(choiceArr.size() - getAnswers().getAnswer());
        }
    }

    private void updateTextView(int position) {
        textView.setText(choiceArr.get(position));
    }

    /**
     * Returns an empty list until a rating is set. With duplicate labels, indexOf yields the first
     * match.
     */
    @Override
    public Object getResult() {
        List<Integer> res = new ArrayList<>();

        if (ratingBar.getRating() > 0) {
            res.add(choiceArrReverse.indexOf(textView.getText().toString()));
        }

        return res;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.five_stars_survey_question_view;
    }
}
