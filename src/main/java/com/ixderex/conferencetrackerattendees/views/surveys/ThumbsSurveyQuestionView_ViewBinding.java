/*
 * Connects a ThumbsSurveyQuestionView to its views. It finds the label and both thumb buttons in a
 * source view, stores the label in the target and routes clicks on either thumb, cast to
 * ImageButton, to onRatingPressed. unbind removes both listeners and clears every reference, and
 * it may be called only once.
 */
package com.ixderex.conferencetrackerattendees.views.surveys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixderex.conferencetrackerattendees.R;

public class ThumbsSurveyQuestionView_ViewBinding implements Unbinder {
    private ThumbsSurveyQuestionView target;

    /**
     * Thumb views are kept so unbind can remove their listeners.
     */
    private View thumbDown;
    private View thumbUp;

    public ThumbsSurveyQuestionView_ViewBinding(ThumbsSurveyQuestionView target) {
        // The target view itself is searched for the ids.
        this(target, target);
    }

    public ThumbsSurveyQuestionView_ViewBinding(final ThumbsSurveyQuestionView target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or the view is of another type.
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.thumb_down, "method 'onRatingPressed'");
        thumbDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRatingPressed(Utils.<ImageButton>castParam(p0, "doClick", 0, "onRatingPressed", 0, ImageButton.class));
            }
        });
        view = Utils.findRequiredView(source, R.id.thumb_up, "method 'onRatingPressed'");
        thumbUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRatingPressed(Utils.<ImageButton>castParam(p0, "doClick", 0, "onRatingPressed", 0, ImageButton.class));
            }
        });
    }

    @Override
    public void unbind() {
        ThumbsSurveyQuestionView target = this.target;
        // Calling unbind twice throws, since target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;

        thumbDown.setOnClickListener(null);
        thumbDown = null;
        thumbUp.setOnClickListener(null);
        thumbUp = null;
    }
}
