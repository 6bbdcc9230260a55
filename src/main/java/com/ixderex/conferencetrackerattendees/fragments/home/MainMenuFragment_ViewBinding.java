/*
 * Binds MainMenuFragment's views for ButterKnife: the constructor finds views in source by id,
 * stores them in the fragment's fields, and attaches debounced click listeners to the conference
 * header and the footer. unbind clears those fields and listeners.
 */
package com.ixderex.conferencetrackerattendees.fragments.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixderex.conferencetrackerattendees.R;

public class MainMenuFragment_ViewBinding implements Unbinder {

    private MainMenuFragment target;

    /**
     * Kept so unbind can detach the click listeners from the same views.
     */
    private View conferenceContainer;
    private View footer;

    public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field, when the id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.conference_container, "field 'conferenceView' and method 'onHeaderClick'");
        target.conferenceView = view;
        conferenceContainer = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
        // onHeaderClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHeaderClick();
            }
        });
        target.conferenceImage = Utils.findRequiredViewAsType(source, R.id.conference_image, "field 'conferenceImage'", ImageView.class);
        target.conferenceTitle = Utils.findRequiredViewAsType(source, R.id.conference_title, "field 'conferenceTitle'", TextView.class);
        target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.footer, "field 'footer' and method 'onFooterClick'");
        // castView checks that the same view is a CardView and fails with the field name if it is
        // not.
        target.footer = Utils.castView(view, R.id.footer, "field 'footer'", CardView.class);
        footer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFooterClick();
            }
        });
        target.footerView = Utils.findRequiredView(source, R.id.footer_view, "field 'footerView'");
    }

    @Override
    public void unbind() {
        MainMenuFragment target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.conferenceView = null;
        target.conferenceImage = null;
        target.conferenceTitle = null;
        target.menuView = null;
        target.footer = null;
        target.footerView = null;

        // Removing the listeners stops the views from holding the fragment through their anonymous
        // listeners.
        conferenceContainer.setOnClickListener(null);
        conferenceContainer = null;
        footer.setOnClickListener(null);
        footer = null;
    }
}
