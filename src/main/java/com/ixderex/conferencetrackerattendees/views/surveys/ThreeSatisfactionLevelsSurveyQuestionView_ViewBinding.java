/*
 * Connects a ThreeSatisfactionLevelsSurveyQuestionView to its views. It looks up the label and
 * three buttons in a source view, stores the label in the target's field and sends clicks on any
 * button to onRatingPressed. unbind undoes this by removing the click listeners and dropping every
 * reference, and it may run only once.
 */
package com.ixderex.conferencetrackerattendees.views.surveys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixderex.conferencetrackerattendees.R;

public class ThreeSatisfactionLevelsSurveyQuestionView_ViewBinding implements Unbinder {
    private ThreeSatisfactionLevelsSurveyQuestionView target;

    /**
     * Button views are kept so unbind can remove their listeners.
     */
    private View unhappy;
    private View satisfied;
    private View happy;

    public ThreeSatisfactionLevelsSurveyQuestionView_ViewBinding(ThreeSatisfactionLevelsSurveyQuestionView target) {
        // The target view itself is the source searched for the ids.
        this(target, target);
    }

    public ThreeSatisfactionLevelsSurveyQuestionView_ViewBinding(final ThreeSatisfactionLevelsSurveyQuestionView target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has the wrong type; the string
        // names the member in that error.
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.unhappy, "method 'onRatingPressed'");
        unhappy = view;
        // DebouncingOnClickListener ignores clicks until it re-enables after the current one, so a
        // rapid double tap calls onRatingPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // castParam throws if the clicked view is not an ImageButton, the type the handler
                // takes.
                target.onRatingPressed(Utils.<ImageButton>castParam(p0, "doClick", 0, "onRatingPressed", 0, ImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.satisfied, "method 'onRatingPressed'");
        satisfied = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRatingPressed(Utils.<ImageButton>castParam(p0, "doClick", 0, "onRatingPressed", 0, ImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.happy, "method 'onRatingPressed'");
        happy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRatingPressed(Utils.<ImageButton>castParam(p0, "doClick", 0, "onRatingPressed", 0, ImageButton.class));
            }
        });
    }

    @Override
    public void unbind() {
        ThreeSatisfactionLevelsSurveyQuestionView target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        unhappy.setOnClickListener(null);
        unhappy = null;
        satisfied.setOnClickListener(null);
        satisfied = null;
        happy.setOnClickListener(null);
        happy = null;
    }
}
