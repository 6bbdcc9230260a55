/*
 * Shows a survey question as a star rating bar and a label, with the stars mapped onto the
 * question's choice strings in reverse order, so more stars picks an earlier choice. When the view
 * is built, a stored answer index is turned into a star count. The rating listener keeps the label
 * in step with the stars. getResult reads the label back and returns that string's index in the
 * original order, as a list of zero or one element.
 */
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

public class FiveStarsSurveyQuestionView extends SurveyQuestionView<StringArrayChoices, SingleAnswer> {
    /**
     * Choices in reverse order; the star count minus one indexes this list.
     */
    private ArrayList<String> reversedChoices;
    private ArrayList<String> choiceStrings;
    @BindView(R.id.rating)
    RatingBar ratingBar;
    @BindView(R.id.text)
    TextView textView;

    public FiveStarsSurveyQuestionView(Survey survey, SurveyQuestion surveyQuestion, Context context) throws Exception {
        super(survey, surveyQuestion, context, StringArrayChoices.class, SingleAnswer.class);

        // Binding fills ratingBar and textView, so it must run before setup, which uses both.
        ButterKnife.bind(this);

        setup();
    }

    private void setup() {
        textView.setTextColor(survey.getForeColor());
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A zero rating is raised to one so the index below is never negative; one star
                // shows reversedChoices[0], the last original string.
                if (rating == 0) {
                    ratingBar.setRating(1);
                }

                // With five choices, rating 2 shows reversedChoices[1], which is the fourth
                // original string.
                updateTextView(((int) ratingBar.getRating()) - 1);
            }
        });

        // The choice lists must exist before a stored rating triggers the listener
        reversedChoices = new ArrayList<>(getChoices().getStrings());
        choiceStrings = new ArrayList<>(getChoices().getStrings());
        // choiceStrings keeps the original order that getResult indexes into.
        Collections.reverse(reversedChoices);

        if (getAnswers().getAnswer() != null) {
            // With five choices and a stored answer of 1, the bar gets 4 stars, which shows
            // reversedChoices[3], the original string at index 1.
            ratingBar.setRating(reversedChoices.size() - getAnswers().getAnswer());
        }
    }

    private void updateTextView(int position) {
        textView.setText(reversedChoices.get(position));
    }

    @Override
    public Object getResult() {
        List<Integer> res = new ArrayList<>();

        // A bar left at zero stars gives an empty list, meaning no answer.
        if (ratingBar.getRating() > 0) {
            // The index is recovered from the shown text, so if two choices share a string,
            // indexOf returns the first one.
            res.add(choiceStrings.indexOf(textView.getText().toString()));
        }

        return res;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.five_stars_survey_question_view;
    }
}
