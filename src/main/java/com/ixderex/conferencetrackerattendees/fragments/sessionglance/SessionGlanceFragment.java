/*
 * Loads the glance through three chained requests: status, then colours, then the event list, each
 * started from the previous one's success. A failure, an unpublished status or an empty list hides
 * the RecyclerView and shows the empty view with a message. GlanceAdapter flattens the events into
 * day-header and event rows that share one item layout, and colours the headers by cycling through
 * the palette.
 */
package com.ixderex.conferencetrackerattendees.fragments.sessionglance;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderex.commons.services.base.Requester;
import com.ixderex.conferencetrackerattendees.R;
import com.ixderex.conferencetrackerattendees.activities.MainActivity;
import com.ixderex.conferencetrackerattendees.services.actions.sessions.glance.SessionGlanceColor;
import com.ixderex.conferencetrackerattendees.services.actions.sessions.glance.SessionGlanceList;
import com.ixderex.conferencetrackerattendees.services.actions.sessions.glance.SessionGlanceStatus;
import com.ixderex.conferencetrackerattendees.services.entities.GlanceColor;
import com.ixderex.conferencetrackerattendees.services.entities.SessionGlance;
import com.ixderex.conferencetrackerattendees.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The schedule at a glance: the public events by day, each day's header in the server's glance
 * colours; the empty view with its reason while the schedule is unpublished or has no events.
 */
public class SessionGlanceFragment extends MainActivity.FragmentBase {

    @BindView(R.id.glance_view)
    RecyclerView glanceView;
    @BindView(R.id.glance_empty_view)
    RelativeLayout glanceEmptyView;
    @BindView(R.id.glance_empty_text)
    TextView glanceEmptyText;

    /**
     * Set just before loadEvents runs; it is null only if the response had no list, a case the
     * binder checks.
     */
    private List<GlanceColor> colors;

    @Override
    public String title() {
        return getString(R.string.session_glance_action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.session_glance_fragment, container, false);
        // Fills the @BindView fields, which onViewCreated uses right after.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        glanceView.setLayoutManager(new LinearLayoutManager(getContext()));
        new Requester<>(new SessionGlanceStatus(), new Listener<SessionGlanceStatus.SessionGlanceStatusResponse>() {
            @Override
            public void onRequestFinish(SessionGlanceStatus.SessionGlanceStatusResponse result) {
                // Only the first entry of the status list decides, and a null list counts as
                // unpublished.
                if (result.status == null || !result.status.get(0)) {
                    showEmpty(R.string.glance_not_published);
                } else {
                    // Colours are fetched only when the glance is published, and before the
                    // events, so headers are coloured on their first bind.
                    new Requester<>(new SessionGlanceColor(), new Listener<SessionGlanceColor.SessionGlanceColorResponse>() {
                        @Override
                        public void onRequestFinish(SessionGlanceColor.SessionGlanceColorResponse result) {
                            colors = result.colorList;
                            loadEvents();
                        }
                    }).execute();
                }
            }
        }).execute();
    }

    private void loadEvents() {
        new Requester<>(new SessionGlanceList(), new Listener<SessionGlanceList.SessionGlanceListResponse>() {
            @Override
            public void onRequestFinish(SessionGlanceList.SessionGlanceListResponse result) {
                // An empty list shows the no-events reason instead of an empty RecyclerView.
                if (result.glanceList.isEmpty()) {
                    showEmpty(R.string.glance_no_events);
                } else {
                    // Sets both visibilities rather than relying on the layout's initial state.
                    glanceEmptyView.setVisibility(View.GONE);
                    glanceView.setVisibility(View.VISIBLE);
                    glanceView.setAdapter(new GlanceAdapter(result.glanceList));
                }
            }
        }).execute();
    }

    private void showEmpty(int reason) {
        glanceView.setVisibility(View.GONE);
        glanceEmptyView.setVisibility(View.VISIBLE);
        glanceEmptyText.setText(reason);
    }

    /**
     * Shared listener with a no-op start and a failure handler that shows the server message in
     * the empty view, so each request only supplies onRequestFinish.
     */
    private abstract class Listener<T> implements Requester.RequestListener<T> {
        @Override
        public void onRequestStart() {
        }

        @Override
        public void onRequestFailed(String message) {
            glanceView.setVisibility(View.GONE);
            glanceEmptyView.setVisibility(View.VISIBLE);
            glanceEmptyText.setText(message);
        }
    }

    private class GlanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /** The day headers (their number, from 0) and the events, in order. */
        private final List<Object> rows = new ArrayList<>();
        /**
         * Distinct day strings in first-seen order; each header row stores its index into this
         * list.
         */
        private final List<String> days = new ArrayList<>();

        GlanceAdapter(List<SessionGlance> events) {
            for (SessionGlance event : events) {
                String day = DateUtils.format(event.getStartDate(), DateUtils.DATE_FORMAT_DAY);
                // A header starts only when the day differs from the previous event's day, so
                // events must arrive sorted by day. For example, events A and B on Mon and C on
                // Tue give rows [0, A, B, 1, C] and days [Mon, Tue]; unsorted input would repeat a
                // day header.
                if (days.isEmpty() || !days.get(days.size() - 1).equals(day)) {
                    rows.add(days.size());
                    days.add(day);
                }
                rows.add(event);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_glance_item, parent, false);
            // The holder has no fields; binding casts itemView to TextView, so the root of
            // vh_glance_item must be a TextView.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            Object row = rows.get(position);
            // Integers mark headers and anything else is an event; views are recycled across both
            // kinds, so the event branch resets colours a header may have set.
            if (row instanceof Integer) {
                text.setText(days.get((Integer) row));
                if (colors != null) {
                    // Picks the colour by day index modulo palette size: with three colours, days
                    // 0 to 4 use colours 0, 1, 2, 0, 1.
                    GlanceColor color = colors.get((Integer) row % colors.size());
                    // parseColor throws IllegalArgumentException for a colour string it cannot
                    // parse.
                    text.setBackgroundColor(Color.parseColor(color.getHeaderBackgroundColor()));
                    text.setTextColor(Color.parseColor(color.getFontColor()));
                }
            } else {
                SessionGlance event = (SessionGlance) row;
                // Each event row reads as start hour, name and location, separated by two spaces.
                text.setText(DateUtils.format(event.getStartDate(), DateUtils.DATE_HOUR) + "  " + event.getName() + "  " + event.getLocation());
                text.setBackgroundColor(Color.TRANSPARENT);
                text.setTextColor(Color.BLACK);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
