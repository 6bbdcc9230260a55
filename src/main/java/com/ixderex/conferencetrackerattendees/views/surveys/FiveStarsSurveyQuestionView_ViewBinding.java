/*
 * Binds the rating bar and text view of a FiveStarsSurveyQuestionView to its fields by id. The
 * views are found under the source view, which the one-argument constructor takes to be the target
 * itself. unbind clears both fields and releases the target.
 */
package com.ixderex.conferencetrackerattendees.views.surveys;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixderex.conferencetrackerattendees.R;

public class FiveStarsSurveyQuestionView_ViewBinding implements Unbinder {
    private FiveStarsSurveyQuestionView target;

    public FiveStarsSurveyQuestionView_ViewBinding(FiveStarsSurveyQuestionView target) {
        this(target, target);
    }

    public FiveStarsSurveyQuestionView_ViewBinding(FiveStarsSurveyQuestionView target, View source) {
        this.target = target;

        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        FiveStarsSurveyQuestionView target = this.target;
        // The first unbind nulls the target, so a second call fails here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratingBar = null;
        target.textView = null;
    }
}
