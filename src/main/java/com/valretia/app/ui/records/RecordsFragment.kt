/*
 * Builds the Records screen: a ViewPager2 with two pages and a TabLayout whose tab labels come
 * from the page position.
 */
package com.valretia.app.ui.records

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.valretia.app.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Records tab: page 0 is the booking form, page 1 the booking history. Both are child fragments,
 * so the form's parentFragment is this fragment.
 */
class RecordsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_records, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        // FragmentStateAdapter creates each page when it is first needed and may destroy and
        // recreate it later, so page state must not live only in the page's fields.
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) BookingFormFragment() else BookingHistoryFragment()
        }
        // attach() links tabs to pages and must run after the adapter is set; position 0 gets the
        // create-booking label and any other position gets the history label.
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.create_booking else R.string.booking_history)
        }.attach()
    }
}
