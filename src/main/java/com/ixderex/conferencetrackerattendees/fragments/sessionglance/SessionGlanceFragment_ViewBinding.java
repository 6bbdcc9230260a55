/*
 * Copies the glance list, its empty-state container and its empty-state text from an inflated
 * layout into a SessionGlanceFragment's fields, and nulls those fields on unbind so the fragment
 * no longer holds the views.
 */
package com.ixderex.conferencetrackerattendees.fragments.sessionglance;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixderex.conferencetrackerattendees.R;

public final class SessionGlanceFragment_ViewBinding implements Unbinder {

    private SessionGlanceFragment target;

    public SessionGlanceFragment_ViewBinding(SessionGlanceFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view is not of
        // the given class, so a layout mismatch fails at bind time.
        target.glanceView = Utils.findRequiredViewAsType(source, R.id.glance_view, "field 'glanceView'", RecyclerView.class);
        target.glanceEmptyView = Utils.findRequiredViewAsType(source, R.id.glance_empty_view, "field 'glanceEmptyView'", RelativeLayout.class);
        target.glanceEmptyText = Utils.findRequiredViewAsType(source, R.id.glance_empty_text, "field 'glanceEmptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        SessionGlanceFragment target = this.target;
        // Because target is cleared first, a second unbind throws instead of silently nulling an
        // already released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.glanceView = null;
        target.glanceEmptyView = null;
        target.glanceEmptyText = null;
    }
}
