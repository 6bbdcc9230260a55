/*
 * Binds the fragment's surveysView for ButterKnife from the surveys_view id, checked to be a
 * ShimmerRecyclerView, and clears it on unbind.
 */
package com.ixderex.conferencetrackerattendees.fragments.survey;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixderex.conferencetrackerattendees.R;
import com.ixderex.conferencetrackerattendees.views.shimmer.ShimmerRecyclerView;

public class MySurveysFragment_ViewBinding implements Unbinder {

    private MySurveysFragment target;

    public MySurveysFragment_ViewBinding(MySurveysFragment target, View source) {
        this.target = target;

        target.surveysView = Utils.findRequiredViewAsType(source, R.id.surveys_view, "field 'surveysView'", ShimmerRecyclerView.class);
    }

    @Override
    public void unbind() {
        MySurveysFragment target = this.target;
        // A second unbind throws IllegalStateException, because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field drops the fragment's hold on the destroyed view.
        target.surveysView = null;
    }
}
