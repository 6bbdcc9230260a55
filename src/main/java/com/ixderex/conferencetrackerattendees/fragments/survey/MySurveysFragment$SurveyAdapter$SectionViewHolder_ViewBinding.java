/*
 * Binds the survey adapter's section holder for ButterKnife: the constructor looks up header and
 * title in the item view and stores them in the holder, and unbind nulls both fields and may be
 * called only once.
 */
package com.ixderex.conferencetrackerattendees.fragments.survey;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixderex.conferencetrackerattendees.R;

public class MySurveysFragment$SurveyAdapter$SectionViewHolder_ViewBinding implements Unbinder {

    private MySurveysFragment.SurveyAdapter.SectionViewHolder target;

    public MySurveysFragment$SurveyAdapter$SectionViewHolder_ViewBinding(MySurveysFragment.SurveyAdapter.SectionViewHolder target, View source) {
        this.target = target;

        target.header = Utils.findRequiredView(source, R.id.header, "field 'header'");
        // findRequiredViewAsType also checks that the view is a TextView, throwing with the field
        // name if the id is missing or the view has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        MySurveysFragment.SurveyAdapter.SectionViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.header = null;
        target.title = null;
    }
}
