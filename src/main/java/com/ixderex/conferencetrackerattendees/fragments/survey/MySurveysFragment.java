/*
 * Shows the user's surveys or polls in a pending section and an answered section, and sends a tap
 * to answering, a summary or a description screen. On view creation the fragment reads its type,
 * binds its views, gives the list a vertical layout and starts a paginated list request, whose
 * callback replaces the shimmer placeholder with a SurveyAdapter. Tapping a pending row fetches
 * the full survey and pushes a question screen, while tapping an answered row fetches its summary
 * and pushes a summary screen. The info button pushes a description screen with no request. Each
 * single fetch shows a progress indicator that its callback hides on both success and failure.
 */
package com.ixderex.conferencetrackerattendees.fragments.survey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderex.commons.services.base.Requester;
import com.ixderex.commons.utils.ProgressUtils;
import com.ixderex.conferencetrackerattendees.R;
import com.ixderex.conferencetrackerattendees.activities.MainActivity;
import com.ixderex.conferencetrackerattendees.services.actions.base.PaginatedRequester;
import com.ixderex.conferencetrackerattendees.services.actions.survey.SurveyGet;
import com.ixderex.conferencetrackerattendees.services.actions.survey.SurveyGetSummary;
import com.ixderex.conferencetrackerattendees.services.actions.survey.SurveyListMine;
import com.ixderex.conferencetrackerattendees.services.entities.Survey;
import com.ixderex.conferencetrackerattendees.utils.DefaultSnackbar;
import com.ixderex.conferencetrackerattendees.views.shimmer.ShimmerRecyclerView;
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MySurveysFragment extends MainActivity.FragmentBase {

    /**
     * Shows a shimmer placeholder while the list request runs, then the sectioned survey list.
     */
    @BindView(R.id.surveys_view)
    ShimmerRecyclerView surveysView;

    /**
     * Read from the arguments that newInstance sets, so a recreated fragment keeps it.
     */
    private int type;

    /**
     * @param type Survey.SURVEY for the Surveys menu, any other value for the Polls menu
     */
    public static MySurveysFragment newInstance(int type) {
        MySurveysFragment myFragment = new MySurveysFragment();
        Bundle args = new Bundle();
        // The "type" key must match the one onCreateView reads back.
        args.putInt("type", type);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public String title() {
        // If this runs before onCreateView, type still holds its default 0 rather than the
        // argument.
        return getString(type == Survey.SURVEY ? R.string.surveys_action : R.string.polls_action);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_surveys_fragment, container, false);
        // Read before onViewCreated starts the request, because SurveyListMine is built from type.
        type = requireArguments().getInt("type");
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onViewCreated(View view) {
        // The layout manager is set before loading, so the adapter set in the callback already has
        // one.
        setupRecycler();
        loadSurveys();
    }

    private void setupRecycler() {
        surveysView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void loadSurveys() {
        new PaginatedRequester<>(new SurveyListMine(type), new SurveyListMineCallback()).execute();
    }

    private void loadDescription(Survey survey) {
        // The description screen gets the survey from the list as is, so no request is made.
        getNavigation().push(SurveyDescriptionFragment.Companion.newInstance(survey));
    }

    private void answerSurvey(Survey survey) {
        // Only the id is sent; the question screen gets the survey returned by the server, not the
        // list entry.
        new Requester<>(new SurveyGet(survey.getId()), new SurveyGetCallback()).execute();
    }

    private void loadSummary(String surveyId) {
        new Requester<>(new SurveyGetSummary(surveyId), new SurveyGetSummaryCallback()).execute();
    }

    private class SurveyListMineCallback implements PaginatedRequester.RequestListener<Survey> {

        @Override
        public void onRequestStart() {
            surveysView.showShimmerAdapter();
        }

        @Override
        public void onRequestFinish(List<Survey> result) {
            surveysView.hideShimmerAdapter();
            // On an empty result no adapter is set, so the list stays blank and only the alert is
            // shown.
            if (result.isEmpty()) {
                DefaultSnackbar.alert(getView(), type == Survey.SURVEY ? R.string.no_surveys_available : R.string.no_polls_available);
            } else {
                // Splits by isAnsweredByUser and keeps the result order within each group; for
                // example [A pending, B answered, C pending] gives pending [A, C] and answered
                // [B].
                List<Survey> pendingSurveys = new ArrayList<>();
                List<Survey> answeredSurveys = new ArrayList<>();
                for (Survey s : result) {
                    if (!s.isAnsweredByUser()) pendingSurveys.add(s);
                    else answeredSurveys.add(s);
                }

                // Empty groups get no section, so there are one or two sections, with pending
                // first whenever it exists.
                List<Section> sections = new ArrayList<>();
                if (!pendingSurveys.isEmpty()) {
                    sections.add(new Section(pendingSurveys, R.string.pending_surveys));
                }
                if (!answeredSurveys.isEmpty()) {
                    sections.add(new Section(answeredSurveys, R.string.answered_surveys));
                }

                surveysView.setAdapter(new SurveyAdapter(sections));
            }
        }

        @Override
        public void onRequestFailed(String message) {
            surveysView.hideShimmerAdapter();
            DefaultSnackbar.error(getView(), message);
        }
    }

    private class SurveyGetCallback implements Requester.RequestListener<SurveyGet.SurveyGetResponse> {

        @Override
        public void onRequestStart() {
            // Each outcome method below hides this indicator, on success before navigating and on
            // failure before the error.
            ProgressUtils.loading(requireContext());
        }

        @Override
        public void onRequestFinish(SurveyGet.SurveyGetResponse result) {
            ProgressUtils.hide();
            getNavigation().push(SurveyQuestionFragment.newInstance(result.survey));
        }

        @Override
        public void onRequestFailed(String message) {
            ProgressUtils.hide();
            DefaultSnackbar.error(getView(), message);
        }
    }

    private class SurveyGetSummaryCallback implements Requester.RequestListener<SurveyGetSummary.SurveyGetSummaryResponse> {

        @Override
        public void onRequestStart() {
            ProgressUtils.loading(requireContext());
        }

        @Override
        public void onRequestFinish(SurveyGetSummary.SurveyGetSummaryResponse result) {
            ProgressUtils.hide();
            getNavigation().push(SurveySummaryFragment.newInstance(result.summary));
        }

        @Override
        public void onRequestFailed(String message) {
            ProgressUtils.hide();
            DefaultSnackbar.error(getView(), message);
        }
    }

    /**
     * title holds a string resource id, not text; surveys holds the rows in display order.
     */
    class Section implements com.intrusoft.sectionedrecyclerview.Section<Survey> {

        private int title;
        private List<Survey> surveys;

        private Section(List<Survey> surveys, int title) {
            this.surveys = surveys;
            this.title = title;
        }

        @Override
        public List<Survey> getChildItems() {
            return surveys;
        }
    }

    /**
     * Keeps its own reference to the sections so a child bind can read its section's size when
     * choosing between divider and footer.
     */
    class SurveyAdapter extends SectionRecyclerViewAdapter<Section, Survey, SurveyAdapter.SectionViewHolder, SurveyAdapter.SurveyViewHolder> {

        List<Section> sections;

        public SurveyAdapter(List<Section> sectionItemList) {
            super(requireContext(), sectionItemList);
            this.sections = sectionItemList;
        }

        @Override
        public SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
            View view = LayoutInflater.from(sectionViewGroup.getContext()).inflate(R.layout.vh_section_item, sectionViewGroup, false);
            return new SectionViewHolder(view);
        }

        @Override
        public SurveyViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
            View view = LayoutInflater.from(childViewGroup.getContext()).inflate(R.layout.vh_my_survey_item, childViewGroup, false);
            return new SurveyViewHolder(view);
        }

        @Override
        public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, Section section) {
            sectionViewHolder.title.setText(section.title);
            // The header separator is hidden on the first section and shown on every later one;
            // with sections [pending, answered] only the answered title gets it.
            if (sectionPosition > 0)
                sectionViewHolder.header.setVisibility(View.VISIBLE);
            else
                sectionViewHolder.header.setVisibility(View.GONE);
        }

        @Override
        public void onBindChildViewHolder(SurveyViewHolder childViewHolder, int sectionPosition, int childPosition, final Survey survey) {
            // The listener is set again on every bind because holders are recycled, so it must
            // capture the survey for this position.
            childViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route is chosen from the answered state loaded with the list, not
                    // refreshed at tap time.
                    if (!survey.isAnsweredByUser()) answerSurvey(survey);
                    else loadSummary(survey.getId());
                }
            });

            childViewHolder.nameView.setText(survey.getName());

            // Every row but the last in its section shows the divider, and the last shows the
            // footer; in a section of three, positions 0 and 1 get the divider and position 2 the
            // footer.
            if (childPosition < sections.get(sectionPosition).surveys.size() - 1) {
                childViewHolder.divider.setVisibility(View.VISIBLE);
                childViewHolder.footer.setVisibility(View.GONE);
            } else {
                childViewHolder.divider.setVisibility(View.GONE);
                childViewHolder.footer.setVisibility(View.VISIBLE);
            }

            // Set on every bind for the same recycling reason as the row click listener.
            childViewHolder.descriptionIcon.setOnClickListener(v -> loadDescription(survey));
        }

        /**
         * Its header and title fields are filled by ButterKnife from the section layout.
         */
        class SectionViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.header)
            View header;
            @BindView(R.id.title)
            TextView title;

            SectionViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Its fields are filled by the row binding class from the row layout.
         */
        class SurveyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.name)
            TextView nameView;
            @BindView(R.id.divider)
            View divider;
            @BindView(R.id.footer)
            View footer;
            @BindView(R.id.descriptionIcon)
            ImageButton descriptionIcon;

            SurveyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
