/*
 * Fills a survey row holder's name text, divider, footer and description button from the row view,
 * and nulls them on unbind; MySurveysFragment's adapter relies on all four being set before it
 * binds a row.
 */
package com.ixderex.conferencetrackerattendees.fragments.survey;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixderex.conferencetrackerattendees.R;

public class MySurveysFragment$SurveyAdapter$SurveyViewHolder_ViewBinding implements Unbinder {

    private MySurveysFragment.SurveyAdapter.SurveyViewHolder target;

    public MySurveysFragment$SurveyAdapter$SurveyViewHolder_ViewBinding(MySurveysFragment.SurveyAdapter.SurveyViewHolder target, View source) {
        this.target = target;

        target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
        // Divider and footer are looked up as plain View because the adapter only switches their
        // visibility.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
        target.descriptionIcon = Utils.findRequiredViewAsType(source, R.id.descriptionIcon, "field 'descriptionIcon'", ImageButton.class);
    }

    @Override
    public void unbind() {
        MySurveysFragment.SurveyAdapter.SurveyViewHolder target = this.target;
        // Clearing target before the fields makes a repeated unbind throw rather than act twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.divider = null;
        target.footer = null;
        target.descriptionIcon = null;
    }
}
