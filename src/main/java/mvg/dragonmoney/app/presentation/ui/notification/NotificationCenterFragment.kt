/*
 * Notification list backed by NotificationCenterViewModel. Its notificationsLiveData fills a
 * file-private ListAdapter and sets both the empty state and the read-all button. Each
 * readStateLiveData emission sends an empty fragment result. A row tap or read-all only asks the
 * view model; the list on screen changes only when the view model posts a new one.
 */
package mvg.dragonmoney.app.presentation.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.FragmentNotificationCenterBinding
import mvg.dragonmoney.app.databinding.NotificationCenterRecyclerItemBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.ui.notification.model.NotificationModel
import mvg.dragonmoney.app.presentation.viewModels.NotificationCenterViewModel
import mvg.dragonmoney.app.shared.core.setPhraseOnText
import mvg.dragonmoney.app.shared.forWhileDisable
import mvg.dragonmoney.app.shared.setupToolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's notifications; tapping an unread one marks it read, "read all" marks every one. After
 * each change MainFragment's bell count reloads ("update_bell_counter").
 */
class NotificationCenterFragment :
    BaseFragment<FragmentNotificationCenterBinding>(R.layout.fragment_notification_center) {

    companion object {
        fun getInstance() = NotificationCenterFragment()
    }

    private val viewModel by viewModel<NotificationCenterViewModel>()
    /**
     * Created together with the fragment. Taps on rows that are already read are ignored, so
     * readNotification is called only for unread ones.
     */
    private val adapter = NotificationsAdapter { if (!it.markAsRead) viewModel.readNotification(it.id) }

    override val phrasesObserver = Observer<HashMap<String, String>> {
        with(binding) {
            it.setPhraseOnText("homepage", toolbarLayout.titleAndButtonTextView)
            it.setPhraseOnText("read_all", readAllButton)
            it.setPhraseOnText("no_notifications", emptyStateTitle)
        }
    }

    private val notificationsObserver = Observer<List<NotificationModel>> {
        adapter.submitList(it)
        binding.emptyStateTitle.isVisible = it.isEmpty()
        // Read-all is enabled only while some row is unread. An empty list disables it and shows
        // the empty title instead.
        binding.readAllButton.isEnabled = it.any { n -> !n.markAsRead }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            setupToolbar(toolbarLayout)
            notificationsRecyclerView.adapter = adapter
            readAllButton.setOnClickListener {
                it.forWhileDisable()
                // The highest id in the shown list is sent as a string: ids 3, 9 and 5 send "9".
                // An empty list sends nothing.
                adapter.currentList.maxOfOrNull { n -> n.id }?.let { id -> viewModel.readAll(id.toString()) }
            }
        }
        with(viewModel) {
            setupObservers(this)
            notificationsLiveData.observe(viewLifecycleOwner, notificationsObserver)
            // The bundle is empty; the result key alone tells the listener to reload.
            readStateLiveData.observe(viewLifecycleOwner) { setFragmentResult("update_bell_counter", Bundle()) }
            getPhrases(listOf("homepage", "read_all", "no_notifications"))
            getNotifications()
        }
    }
}

private class NotificationsAdapter(private val onClick: (NotificationModel) -> Unit) :
    ListAdapter<NotificationModel, NotificationsAdapter.Holder>(object : DiffUtil.ItemCallback<NotificationModel>() {
        /**
         * Rows match by id and redraw when any field differs. A notification turning read
         * therefore redraws only its own row, which hides its unread indicator.
         */
        override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel) = oldItem == newItem
    }) {

    class Holder(val binding: NotificationCenterRecyclerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(NotificationCenterRecyclerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val item = getItem(position)
        titleTextView.text = item.title
        descriptionTextView.text = item.description
        dateTextView.text = item.created
        unreadIndicator.isVisible = !item.markAsRead
        /**
         * The click captures the item bound here. Once that item is read, the next list rebinds
         * the row with the updated item.
         */
        root.setOnClickListener { onClick(item) }
    }
}
