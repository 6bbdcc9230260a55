/*
 * Builds the home menu screen from three parts: a conference header, a grid of navigation actions
 * read from conference settings, and an optional footer. onViewCreated sets up the header and
 * grid, then registers settings and account callbacks, which onDestroyView removes again. Those
 * callbacks rebuild the grid, and also the header on an account switch, on the UI thread.
 * reloadData turns each configured item name into a NavigationAction by reflection, keeps the
 * visible ones, caps the list at columns × 3 and notes where any badge action sits before
 * refreshing the adapter.
 */
package com.ixderex.conferencetrackerattendees.fragments.home

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixderex.commons.utils.ColorUtils
import com.ixderex.commons.utils.StorageUtils
import com.ixderex.conferencetrackerattendees.BuildConfig
import com.ixderex.conferencetrackerattendees.R
import com.ixderex.conferencetrackerattendees.activities.MainActivity
import com.ixderex.conferencetrackerattendees.callbacks.AccountCallbackCaller
import com.ixderex.conferencetrackerattendees.callbacks.SettingsCallbackCaller
import com.ixderex.conferencetrackerattendees.fragments.account.ConferenceFragment
import com.ixderex.conferencetrackerattendees.navigation.action.AboutAction
import com.ixderex.conferencetrackerattendees.navigation.action.AdvertisementAction
import com.ixderex.conferencetrackerattendees.navigation.action.AnnouncementsAction
import com.ixderex.conferencetrackerattendees.navigation.action.BadgeAction
import com.ixderex.conferencetrackerattendees.navigation.action.ExhibitorsAction
import com.ixderex.conferencetrackerattendees.navigation.action.MapsAction
import com.ixderex.conferencetrackerattendees.navigation.action.MyLogsAction
import com.ixderex.conferencetrackerattendees.navigation.action.PeopleAction
import com.ixderex.conferencetrackerattendees.navigation.action.ProfileAction
import com.ixderex.conferencetrackerattendees.navigation.action.SessionsAction
import com.ixderex.conferencetrackerattendees.navigation.action.SpeakersAction
import com.ixderex.conferencetrackerattendees.navigation.action.SponsorsAction
import com.ixderex.conferencetrackerattendees.navigation.base.NavigationAction
import com.ixderex.conferencetrackerattendees.session.UserSession
import com.ixderex.conferencetrackerattendees.utils.ConferenceSettings
import com.ixderex.conferencetrackerattendees.utils.GlideApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

import org.json.JSONArray

class MainMenuFragment : MainActivity.FragmentBase() {

    companion object {
        fun newInstance() = MainMenuFragment()
    }

    @BindView(R.id.conference_container)
    lateinit var conferenceView: View

    @BindView(R.id.conference_image)
    lateinit var conferenceImage: ImageView

    @BindView(R.id.conference_title)
    lateinit var conferenceTitle: TextView

    @BindView(R.id.menu_view)
    lateinit var menuView: RecyclerView

    @BindView(R.id.footer)
    lateinit var footer: CardView

    @BindView(R.id.footer_view)
    lateinit var footerView: View

    /**
     * The list MenuItemAdapter reads. reloadData replaces it as a whole rather than mutating it.
     */
    private var actions: List<NavigationAction> = emptyList()

    /**
     * Storage key for the footer counter, which is kept as a string.
     */
    private val SHOULD_SHOW_FOOTER = "should_show_footer"

    /**
     * Set by reloadData. If several BadgeActions are present, badgeIndex ends up holding the last
     * one's position in the capped list, and it stays -1 when there is none.
     */
    var hasBadge: Boolean = false
    var badgeIndex: Int = -1

    /**
     * Kept as fields so the same instances registered in onViewCreated can be passed to
     * removeCallback in onDestroyView.
     */
    private val settingsCallback = SettingsCallback()
    private val accountCallback = AccountCallback()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.main_menu_fragment, container, false).also {
            // Fills the @BindView fields, which setupHeader and setupRecycler need before they
            // run.
            ButterKnife.bind(this, it)
        }

    override fun onViewCreated(view: View) {
        setupHeader()
        setupRecycler()

        // Registered only after the adapter exists, because reloadData dereferences
        // menuView.adapter with !!.
        SettingsCallbackCaller.getCaller().addCallback(settingsCallback)
        AccountCallbackCaller.getCaller().addCallback(accountCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters so the callbacks no longer rebuild views of this fragment once its view is
        // gone.
        SettingsCallbackCaller.getCaller().removeCallback(settingsCallback)
        AccountCallbackCaller.getCaller().removeCallback(accountCallback)
    }

    override fun onResume() {
        super.onResume()

        // The footer counter advances on resume only in this flavor.
        if (BuildConfig.FLAVOR == "conferenceattendeeapp") {
            setupFooter()
        }
    }

    private fun setupHeader() {
        val session = UserSession.getDefault()
        val user = session.loggedUser
        val conference = user.getConference()

        // This flavor shows a bundled banner and skips the photo load entirely.
        if (BuildConfig.FLAVOR == "csgaugust2023") {
            conferenceImage.setImageDrawable(requireContext().getDrawable(R.drawable.banner))
            conferenceImage.scaleType = ImageView.ScaleType.CENTER_CROP
            showConferenceHeader(conferenceView, conferenceImage)
        }
        else {
            // Show the conference photo; fall back to the title on the conference color
            val callback = object : SimpleTarget<Bitmap>() {
                // On success the title is hidden and the container takes the bitmap's dominant
                // color as its background.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    conferenceImage.setImageBitmap(resource)
                    conferenceTitle.visibility = View.GONE
                    conferenceView.setBackgroundColor(ColorUtils.getDominantColor(resource))
                    showConferenceHeader(conferenceView, conferenceImage)
                }

                // On failure the image is hidden and the title is shown on the conference's own
                // color.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    conferenceTitle.text = conference.title
                    conferenceImage.visibility = View.GONE
                    conferenceView.setBackgroundColor(conference.color)
                    showConferenceHeader(conferenceView, conferenceTitle)
                }
            }

            // With DiskCacheStrategy.NONE, Glide does not write the photo to its disk cache.
            GlideApp.with(requireContext())
                    .asBitmap()
                    .load(conference.photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(callback)
        }
    }

    /**
     * logoView is whichever of image or title was chosen; the container fades from alpha 0 to 1
     * over 250 ms.
     */
    private fun showConferenceHeader(containerView: View, logoView: View) {
        containerView.visibility = View.VISIBLE
        logoView.visibility = View.VISIBLE

        containerView.alpha = 0f
        containerView.animate().setDuration(250).alpha(1f).start()
    }

    @OnClick(R.id.conference_container)
    fun onHeaderClick() {
        navigation.push(ConferenceFragment.newInstance())
    }

    fun setupRecycler() {
        // The setting is parsed with String.toInt, so "4" gives four columns and a missing setting
        // gives 3. A non-numeric value throws here.
        val columns = ConferenceSettings.getString("AttendeeAppMenuColumns")?.toInt() ?: MainMenuDefaults.numberOfColumns
        menuView.layoutManager = GridLayoutManager(context, columns)
        // A new adapter is created on every call, and it must be set before reloadData runs.
        menuView.adapter = MenuItemAdapter()

        reloadData()
    }

    // The footer appears once the stored counter has reached 3; until then each call increments it
    private fun setupFooter() {
        // Reads the stored counter, which defaults to "1". The first call writes 2, the second
        // writes 3, and the third shows the footer. A non-numeric stored value makes toInt throw.
        val numberOfClicks = shouldShowFooter().toInt()

        // Once the counter equals 3 it is no longer written, so every later call shows the footer.
        if (numberOfClicks == 3) {
            footer.visibility = View.VISIBLE
        }
        else {
            StorageUtils.setString(SHOULD_SHOW_FOOTER, (numberOfClicks + 1).toString())
        }
    }

    private fun shouldShowFooter(): String {
        return StorageUtils.getString(SHOULD_SHOW_FOOTER, "1")
    }

    fun reloadData() {
        val actions = mutableListOf<NavigationAction>()
        // The setting is a JSON array of item names. When it is absent, the list from
        // MainMenuDefaults is used.
        val itemsJson = ConferenceSettings.getString("AttendeeAppMenuItems") ?: MainMenuDefaults.items
        val itemsArray = JSONArray(itemsJson)
        val items = Array(itemsArray.length()) { itemsArray.getString(it) }

        // Menu items are action class names without the "Action" suffix, resolved in the actions package
        val packageName = AboutAction::class.java.`package`?.name ?: ""

        for (item in items) {
            try {
                // For example, "Sessions" becomes "<package>.SessionsAction". asSubclass throws if
                // the class is not a NavigationAction.
                val clazz = Class.forName("$packageName.${item}Action").asSubclass(NavigationAction::class.java)
                // The action class needs a public no-argument constructor.
                val action = clazz.getConstructor().newInstance()

                if (action.isVisible) {
                    actions.add(action)
                }
            }
            catch (e: Exception) {
                // Any failure, whether an unknown name, a wrong type or a constructor error, is
                // reported and only that item is skipped.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Capping happens after invisible actions are dropped and keeps the configured order. With
        // 3 columns, at most 9 actions remain, which is three full rows.
        this.actions = actions.take(numberOfColumns() * 3)

        hasBadge = false
        badgeIndex = -1
        // The scan runs over the capped list, so a BadgeAction beyond the cap leaves hasBadge
        // false.
        for ((index, action) in this.actions.withIndex()) {
            if (action is BadgeAction) {
                hasBadge  = true
                badgeIndex = index
            }
        }

        // Tells the adapter to redraw from the new actions list. The !! relies on setupRecycler
        // having set the adapter.
        menuView.adapter!!.notifyDataSetChanged()
    }

    @OnClick(R.id.footer)
    fun onFooterClick() {
        // A footer tap runs AdvertisementAction directly rather than through the grid.
        AdvertisementAction().apply { execute(navigation) }
    }

    /**
     * Uses the same parse as setupRecycler, so the cap and the grid width agree.
     */
    private fun numberOfColumns(): Int {
        return ConferenceSettings.getString("AttendeeAppMenuColumns")?.toInt() ?: MainMenuDefaults.numberOfColumns
    }

    private class MainMenuDefaults {
        companion object {
            const val numberOfColumns = 3
            /**
             * Strips "Action" from each simple name and joins the results as "[Sessions, Maps,
             * ...]". The Android org.json tokener reads these unquoted literals as strings, and
             * this order becomes the default menu order.
             */
            val items = listOf(
                SessionsAction::class.java,
                MapsAction::class.java,
                SponsorsAction::class.java,
                PeopleAction::class.java,
                SpeakersAction::class.java,
                ExhibitorsAction::class.java,
                AnnouncementsAction::class.java,
                MyLogsAction::class.java,
                ProfileAction::class.java
            ).map { it.simpleName.removeSuffix("Action") }.toTypedArray().contentToString()
        }
    }

    /**
     * Reads the fragment's actions field directly, so a replaced list shows up after
     * notifyDataSetChanged.
     */
    inner class MenuItemAdapter : RecyclerView.Adapter<MenuItemAdapter.ViewHolder>() {
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var contentView: View
            var imageView: ImageView
            var titleView: TextView

            init {
                contentView = view.findViewById(R.id.content)
                imageView = view.findViewById(R.id.image)
                titleView = view.findViewById(R.id.title)

                ButterKnife.bind(this, view)

                // Tint and uniform auto-size text are applied once per holder, not on every bind.
                val color = ContextCompat.getColor(view.context, R.color.menuNavItemColor)
                ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
                TextViewCompat.setAutoSizeTextTypeWithDefaults(titleView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.vh_main_menu_item, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The position indexes the current actions list, whose size getItemCount reports.
            val action = actions[position]
            holder.titleView.text = action.title
            holder.imageView.setImageResource(action.icon)
            // The listener is replaced on every bind, so a recycled holder runs the action it now
            // shows.
            holder.contentView.setOnClickListener {
                action.execute(navigation)
            }
        }

        override fun getItemCount(): Int = actions.size
    }

    inner class SettingsCallback : SettingsCallbackCaller.Callback {
        override fun onSettingsChanged(token: String?) {
            val session = UserSession.getDefault()
            // Ignores setting changes whose token differs from the logged user's token.
            if (session.loggedUser.token != token) {
                return
            }

            // Posts the rebuild to the main thread, where RecyclerView and view changes must run.
            navigation.activity.runOnUiThread {
                setupRecycler()

                if (BuildConfig.FLAVOR == "conferenceattendeeapp") {
                    setupFooter()
                }
            }
        }
    }

    inner class AccountCallback : AccountCallbackCaller.Callback {
        override fun onAccountSwitch() {
            // On an account switch the old actions are dropped, then the header and grid are
            // rebuilt for the newly logged user's conference.
            navigation.activity.runOnUiThread {
                actions = emptyList()
                setupHeader()
                setupRecycler()
            }
        }
    }

}
