/*
 * Shows the podcast listening history as a vertical list, where each row can open the podcast's
 * details, subscribe to the podcast, or be removed from history. onViewCreated builds the adapter,
 * binds it to the RecyclerView and registers observers on the view model. onResume asks the view
 * model to reload the history each time the screen comes back to the foreground. A successful load
 * replaces the adapter's items, and a successful removal deletes the returned podcast from them.
 * The adapter must exist before any observer fires, because each observer uses it directly.
 */
package com.orange.radio.horizon.listeninghistory

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.analytics.AnalyticsProvider
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.viewmodel.PodcastsListeningHistoryViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import com.orange.radio.horizon.util.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class PodcastListeningHistoryFragment : BaseListeningHistory() {

    /**
     * Assigned in initPodcastAdapter and read by the observers, so reading it before that call
     * throws.
     */
    private lateinit var podcastListeningHistoryAdapter: PodcastListeningHistoryAdapter
    /**
     * Resolved lazily through Koin's viewModel delegate.
     */
    private val viewModel: PodcastsListeningHistoryViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the observers are registered, because they touch the lateinit adapter.
        initPodcastAdapter()
        ObserveOnPodcastHistory()
        ObserveOnSubscribeToPodcast()
        ObservOnRemoveFromHistory()

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the list is refreshed after returning from the details screen.
        viewModel.getPodcastFromHistory()

    }

    private fun initPodcastAdapter() {

        // The subscribe and remove callbacks call the view model and then log an event. The event
        // name joins the icon string and the action string with "_", and the label puts the screen
        // string in front. For example, strings "A", "B" and "C" give event "B_C" and label
        // "A_B_C". The subscribe toast shows as soon as the request is made.
        podcastListeningHistoryAdapter =
            PodcastListeningHistoryAdapter(
                onPodcastItemClick = { podcast ->
                    val startIntentForPodcast =
                        PodcastDetailsActivity.getStartIntentForPodcast(context, podcast)
                    context?.startActivity(startIntentForPodcast)
                },
                subscribePodcast = { podcast ->
                    viewModel.subscribeToPodcast(podcast)
                    sendToAnalytics(
                        resources.getString(R.string.Listen_history_analytice),
                        resources.getString(R.string.podcast_icon_analytics) + "_" + resources.getString(
                            R.string.add_to_fav
                        ),
                        resources.getString(R.string.Listen_history_analytice) + "_" +
                                resources.getString(R.string.podcast_icon_analytics) + "_" +
                                resources.getString(R.string.add_to_fav)
                    )
                    toast(R.string.subscribed)
                },
                removeFromHistory = { podcast ->
                    viewModel.removePodcastFromHistory(podcast)
                    sendToAnalytics(
                        resources.getString(R.string.Listen_history_analytice),
                        resources.getString(R.string.podcast_icon_analytics) + "_" + resources.getString(
                            R.string.remove
                        ),
                        resources.getString(R.string.Listen_history_analytice) + "_" +
                                resources.getString(R.string.podcast_icon_analytics) + "_" +
                                resources.getString(R.string.remove)
                    )

                })

        // requireView is valid here because this is only called from onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.listeningHistoryRecyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = podcastListeningHistoryAdapter
        }
    }


    private fun ObserveOnPodcastHistory() {
        viewModel.observeOnPodcastHistory(owner = this,
            Observer { resource ->
                when (resource.state) {
                    Resource.State.SUCCESS -> {
                        // Null values leave the items unchanged but still trigger a redraw. An
                        // empty list clears the rows, and this observer does not call
                        // updateViewOnHistoryExist(false) in that case.
                        resource.values?.let { podcasts ->
                            podcastListeningHistoryAdapter.items = podcasts.toMutableList()
                            if (podcasts.isNotEmpty())
                                updateViewOnHistoryExist(true)
                        }
                        podcastListeningHistoryAdapter.notifyDataSetChanged()
                    }
                    else -> {
                    }
                }
            })
    }

    private fun ObserveOnSubscribeToPodcast() {
        viewModel.observeOnSubscribeToPodcast(this,
            Observer { resource ->
                when (resource.state) {
                    Resource.State.SUCCESS -> {

                    }
                    else -> {
                    }
                }
            })
    }

    private fun ObservOnRemoveFromHistory() {
        viewModel.ObserveOnRemoveFromHistory(this,
            Observer { resource ->
                when (resource.state) {
                    Resource.State.SUCCESS -> {
                        // Removes by equality with the podcast carried in the removal result.
                        podcastListeningHistoryAdapter.items.remove(resource.values)
                        podcastListeningHistoryAdapter.notifyDataSetChanged()
                        // Switches to the empty-history state once the last row is gone.
                        if (podcastListeningHistoryAdapter.items.isEmpty())
                            updateViewOnHistoryExist(false)
                    }
                    else -> {
                    }
                }
            })
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance(): PodcastListeningHistoryFragment {
            return PodcastListeningHistoryFragment()
        }
    }

    /**
     * Passes the three strings straight to AnalyticsProvider.logEvent in the same order.
     */
    private fun sendToAnalytics(screenName: String, eventName: String, labelValue: String) {
        AnalyticsProvider.logEvent(screenName, eventName, labelValue)
    }

}
