/*
 * Hosts the signed-in app. A member without a session is sent to LoginActivity. Otherwise it shows
 * the bottom navigation and swaps the dashboard or records fragment into one container when a tab
 * is selected. switchToRecordsTab lets other code change tabs through the same listener.
 */
package com.valretia.app.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.valretia.app.R
import com.valretia.app.data.local.SessionManager
import com.valretia.app.ui.auth.LoginActivity
import com.valretia.app.ui.home.DashboardFragment
import com.valretia.app.ui.records.RecordsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

class MainActivity : AppCompatActivity() {

    private lateinit var bottomNavigation: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a session the sign-in screen takes over.
        if (!SessionManager.getInstance(this).isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        setContentView(R.layout.activity_main)
        bottomNavigation = findViewById(R.id.bottomNavigation)
        // Returning false for an unknown item leaves the selection unchanged; returning true marks
        // the tapped tab as selected.
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> showFragment(DashboardFragment())
                R.id.navigation_records -> showFragment(RecordsFragment())
                else -> return@setOnItemSelectedListener false
            }
            true
        }
        // A recreated activity keeps its fragment; only a fresh start shows the home tab.
        if (savedInstanceState == null) {
            bottomNavigation.selectedItemId = R.id.navigation_home
        }
    }

    private fun showFragment(fragment: Fragment) {
        // replace removes the current fragment, so each tab switch builds a new fragment and does
        // not keep the old one's state.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    fun switchToRecordsTab() {
        bottomNavigation.selectedItemId = R.id.navigation_records
    }
}
