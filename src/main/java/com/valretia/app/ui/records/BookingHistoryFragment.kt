/*
 * Shows the signed-in user's booking history as a list, fed by a RecordsViewModel held by the host
 * activity. Each onResume asks the view model to load history. The historyState observer then
 * shows the spinner for Loading, the empty container for Empty and the list for Success, and hides
 * the other two. It also installs a fresh adapter on Success and toasts the message on Error. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.valretia.app.ui.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valretia.app.R
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.model.Booking
import com.valretia.app.databinding.FragmentBookingHistoryBinding

class BookingHistoryFragment : Fragment() {

    private var _binding: FragmentBookingHistoryBinding? = null
    /**
     * Throws if touched outside the view's lifetime, so only use it between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so any fragment of that activity asking for RecordsViewModel
     * this way shares this instance; the factory runs only when no instance exists yet.
     */
    private val viewModel: RecordsViewModel by activityViewModels {
        RecordsViewModelFactory(SessionManager.getInstance(requireContext()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBookingHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext())

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so the
        // callback never reaches a null binding; on a recreated view LiveData hands over the last
        // state again, so an Error toast can repeat.
        viewModel.historyState.observe(viewLifecycleOwner) { state ->
            binding.progressBar.visibility =
                if (state is RecordsViewModel.HistoryState.Loading) View.VISIBLE else View.GONE
            binding.containerEmpty.visibility =
                if (state is RecordsViewModel.HistoryState.Empty) View.VISIBLE else View.GONE
            binding.rvHistory.visibility =
                if (state is RecordsViewModel.HistoryState.Success) View.VISIBLE else View.GONE
            // Each Success builds a new adapter over that state's list rather than updating the
            // old one; Loading and Empty need nothing beyond the visibility changes above.
            when (state) {
                is RecordsViewModel.HistoryState.Success -> binding.rvHistory.adapter = BookingAdapter(state.bookings)
                is RecordsViewModel.HistoryState.Error ->
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list each time the page comes back into view.
        viewModel.loadHistory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view tree, since the fragment outlives its view while it stays in the
        // pager.
        _binding = null
    }

    /**
     * Holds the list it is given and never changes it, so new data needs a new adapter.
     */
    private class BookingAdapter(private val bookings: List<Booking>) :
        RecyclerView.Adapter<BookingAdapter.BookingViewHolder>() {

        class BookingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvBookingCode: TextView = view.findViewById(R.id.tvBookingCode)
            val tvFaskesName: TextView = view.findViewById(R.id.tvFaskesName)
            val tvDay: TextView = view.findViewById(R.id.tvDay)
            val tvMonth: TextView = view.findViewById(R.id.tvMonth)
            val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BookingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_booking, parent, false)
        )

        override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
            val booking = bookings[position]
            holder.tvBookingCode.text = booking.bookingCode
            holder.tvFaskesName.text = booking.faskesName
            // bookingDate is yyyy-MM-dd: the day goes in the badge, the month and year under it.
            holder.tvDay.text = booking.bookingDate.substringAfterLast('-')
            // If bookingDate has no '-', this and the line above both show the whole string.
            holder.tvMonth.text = booking.bookingDate.substringBeforeLast('-')
            holder.tvStatus.text = booking.status
        }

        override fun getItemCount(): Int = bookings.size
    }
}
