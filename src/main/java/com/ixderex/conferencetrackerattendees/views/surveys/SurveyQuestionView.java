package com.ixderex.conferencetrackerattendees.views.surveys;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixderex.conferencetrackerattendees.services.entities.Survey;
import com.ixderex.conferencetrackerattendees.services.entities.SurveyQuestion;

import org.json.JSONArray;

/**
 * A view that asks one survey question: its choices and the user's earlier answers are built from
 * the question by the given classes, each with a constructor taking a JSONArray.
 */
public abstract class SurveyQuestionView<C, A> extends LinearLayout {

    protected final Survey survey;
    private final SurveyQuestion question;
    private final C choices;
    private final A answers;

    public SurveyQuestionView(Survey survey, SurveyQuestion question, Context context, Class<C> choicesClass, Class<A> answersClass) throws Exception {
        super(context);
        this.survey = survey;
        this.question = question;
        this.choices = choicesClass.getConstructor(JSONArray.class).newInstance(question.getChoices());
        this.answers = answersClass.getConstructor(JSONArray.class).newInstance(question.getAnswers());
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    public SurveyQuestion getQuestion() {
        return question;
    }

    public C getChoices() {
        return choices;
    }

    public A getAnswers() {
        return answers;
    }

    public abstract Object getResult();

    protected abstract int getLayoutId();
}
