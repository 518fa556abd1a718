/*
 * Shows a RecyclerView of recently played radios and keeps it in step with a view model. On view
 * creation it requests the history, builds the adapter with callbacks for play, add-to-favorite
 * and remove, then subscribes to three view model streams. History results replace the adapter's
 * list, removals drop one item, and favorite changes move the matching radio to the top. All three
 * observers mutate the same adapter items list, so the adapter has to be built before they run.
 */
package com.orange.radio.horizon.listeninghistory

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.analytics.AnalyticsProvider
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.RadiosListeningHistoryViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.util.toast
import org.koin.androidx.viewmodel.ext.android.viewModel

class RadioListeningHistoryFragment : BaseListeningHistory() {

    private lateinit var radiosListeningHistoryAdapter: RadiosListeningHistoryAdapter
    private val viewModel: RadiosListeningHistoryViewModel by viewModel()
    /**
     * Filled in onViewCreated and used as the prefix of the play label, giving "<history
     * label>/play/<radio name>".
     */
    lateinit var listenRadioAnalytices: String

    companion object {
        fun newInstance(): RadioListeningHistoryFragment {
            return RadioListeningHistoryFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listenRadioAnalytices = getString(R.string.listen_history_radio)

        viewModel.getRadioFromHistory()
        // Must run before the observe calls below, because each observer dereferences the lateinit
        // adapter and would throw if it were still unset.
        initRadioAdapter()
        observeOnAddToFavorite()
        observeOnRadiosHistory()
        observeOnRadiosRemovedFromHistory()
    }


    private fun initRadioAdapter() {
        radiosListeningHistoryAdapter = RadiosListeningHistoryAdapter(onRadioItemClick = { radioItem ->
            context?.let {
                viewModel.startStream(radioItem, it)
                MainActivity.fabMiniPlayerPlayPauseClick = false
                sendToAnalytics(resources.getString(R.string.listen_history_radio), resources.getString(R.string.radio_click),
                    "$listenRadioAnalytices/play/${radioItem.name}")
            }
        },addRadioToFav={
            sendToAnalytics(   resources.getString(R.string.Listen_history_analytice),   resources.getString(R.string.radio_icon_analytics)+ "_" +resources.getString(R.string.add_to_fav ),  resources.getString(R.string.Listen_history_analytice)+ "_" +resources.getString(R.string.radio_icon_analytics) + "_" +resources.getString(R.string.add_to_fav ))
            viewModel.addRadioToFavorite(it)
            toast(getString(R.string.add_to_fav))
        },removeRadioFromHistory={
            sendToAnalytics(   resources.getString(R.string.Listen_history_analytice),   resources.getString(R.string.radio_icon_analytics)+ "_" +resources.getString(R.string.remove ),  resources.getString(R.string.Listen_history_analytice)+ "_" +resources.getString(R.string.radio_icon_analytics) + "_" +resources.getString(R.string.remove ))
            viewModel.removeRadioFromHistory(it)
        })
        // Called from onViewCreated, so the fragment's view is already set and the non-null
        // assertion holds there.
        val listeningHistoryRecyclerView = view!!.findViewById<RecyclerView>(R.id.listeningHistoryRecyclerView)
        listeningHistoryRecyclerView.layoutManager = LinearLayoutManager(activity)
        listeningHistoryRecyclerView.adapter = radiosListeningHistoryAdapter
    }

    private fun observeOnRadiosHistory() {
        viewModel.observeOnRadioHistory(this, Observer { radios ->
            when (radios.state) {
                Resource.State.SUCCESS -> {
                    // A null values list leaves the current items in place but still triggers the
                    // notify below. An empty list never calls updateViewOnHistoryExist(false)
                    // here; only the removal observer does that.
                    radios.values?.toMutableList()?.let { radiosListitems ->
                        radiosListeningHistoryAdapter.items = radiosListitems
                        if (radiosListitems.isNotEmpty()) {
                            updateViewOnHistoryExist(true)
                        }
                    }
                    radiosListeningHistoryAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        })
    }

    private fun observeOnRadiosRemovedFromHistory() {
        viewModel.observeOnRadioRemoved(this, Observer { radio ->
            radiosListeningHistoryAdapter.let { adapter ->
                adapter.items.remove(radio)
                adapter.notifyDataSetChanged()
                // Example: with one item left, removing it empties the list and flips the view to
                // the no-history state.
                if (adapter.items.isEmpty()) {
                    updateViewOnHistoryExist(false)
                }
            }
        })
    }

    private fun observeOnAddToFavorite() {
        viewModel.observeOnRadioFavStateChanged(this,
            Observer { favoriteRadioRes ->
                when (favoriteRadioRes.state) {
                    Resource.State.SUCCESS -> {
                        val listItems = radiosListeningHistoryAdapter.items
                        // position of the radio in the full list, matched by slug
                        val itemPosition = favoriteRadioRes.values?.let { fav ->
                            listItems.indexOfFirst { it.slug == fav.slug }
                        } ?: -1
                        // The index is -1 when the result has no values or no slug matches, and
                        // then nothing is removed. Example: items [A, B, C] with favorite B become
                        // [B, A, C], while an unseen D gives [D, A, B, C].
                        if (itemPosition >= 0) {
                            listItems.removeAt(itemPosition)
                        }
                        favoriteRadioRes.values?.let {
                            radiosListeningHistoryAdapter.items.add(0, it)
                        }
                        radiosListeningHistoryAdapter.notifyDataSetChanged()
                    }
                    else -> {}
                }


            })
    }


    /**
     * The flag is passed as logEvent's first argument, followed by the action and the label.
     */
    private fun sendToAnalytics(flag: String, action: String, label: String) {
        AnalyticsProvider.logEvent(
            flag, action,
            label
        )
    }
}
