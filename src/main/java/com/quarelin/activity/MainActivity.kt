/*
 * Builds the main screen, where a navigation drawer swaps fragments into a frame container or
 * opens separate activities, and the toolbar menu opens notifications or logs out. On creation, a
 * stored user id triggers a POST of that id and the push token to the server. A reply with success
 * 1 fills the drawer header and saves an edit flag. Any other success value logs the user out.
 * Without a stored id, the login choice screen is opened on top of this one.
 */
package com.quarelin.activity

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.firebase.iid.FirebaseInstanceId
import com.quarelin.AppController
import com.quarelin.R
import com.quarelin.SharedPrefManager
import com.quarelin.fragment.AboutUsFragment
import com.quarelin.fragment.ContactUsFragment
import com.quarelin.fragment.CampaignsFragment
import com.quarelin.fragment.FaqFragment
import com.quarelin.fragment.TripsFragment
import org.json.JSONException
import org.json.JSONObject

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private var selectedItemId = -1
    /**
     * Assigned in onCreate before any request is queued, so the listeners and menu handlers rely
     * on onCreate having run first.
     */
    private lateinit var sharedPref: SharedPrefManager
    /**
     * These getters call findViewById on every access, so they only work after setContentView.
     */
    private val drawer_layout get() = findViewById<DrawerLayout>(R.id.drawer_layout)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val nav_view get() = findViewById<NavigationView>(R.id.nav_view)

    /**
     * Every drawer item goes through showFragment and then closes the drawer; returning true marks
     * the item as selected.
     */
    override fun onNavigationItemSelected(pItem: MenuItem): Boolean {
        showFragment(pItem.itemId)
        drawer_layout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onBackPressed() {
        // Back closes an open drawer first, and leaves the activity only when the drawer is
        // already closed.
        if (drawer_layout.isDrawerOpen(GravityCompat.START))
            drawer_layout.closeDrawer(GravityCompat.START)
        else
            super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        sharedPref = SharedPrefManager(this)

        // A user id of -1 means nobody is logged in.
        if (sharedPref.getUserId() != -1) {
            //request data from server
            Log.d("DBG", "String: ")
            // The request runs asynchronously, so onCreate goes on to build the drawer and show
            // the home fragment before any reply arrives.
            val stringRequest = DetailsRequest("https://api.example/app/api/getDetails.php", DetailsListener(), ErrorListener())
            AppController.getInstance().addToRequestQueue(stringRequest)

        } else run {
            //ask login
            startActivity(Intent(this, ChoiceActivity::class.java))
        }
        val toggle = ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)
        // The home fragment is shown on every creation, even after the login screen was started,
        // because this activity is not finished in that branch.
        showFragment(R.id.nav_home)
        Log.d("FCMToken", "token " + FirebaseInstanceId.getInstance().getToken())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main2, menu)
        return true
    }

    override fun onOptionsItemSelected(pItem: MenuItem): Boolean {
        // Handle action bar item clicks here.
        when (pItem.getItemId()) {
            R.id.action_notification -> {
                val i = Intent(this, NotificationActivity::class.java)
                startActivity(i)
                return true
            }
            // Logout clears the stored session, then finishes this activity so Back cannot return
            // to it.
            R.id.action_logout -> {
                sharedPref.logout()
                startActivity(Intent(this, ChoiceActivity::class.java))
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(pItem)
        }
    }

    private fun showFragment(pItemId: Int) {
        selectedItemId = pItemId
        // Profile, add-trip and unknown ids yield null, so the current fragment stays in place and
        // the error line below is logged.
        val fragment = when (pItemId) {
            R.id.nav_home -> CampaignsFragment()
            R.id.nav_trips -> TripsFragment()
            R.id.nav_help -> FaqFragment()
            R.id.nav_about -> AboutUsFragment()
            R.id.nav_contact -> ContactUsFragment()
            R.id.nav_profile -> {
                startActivity(Intent(this@MainActivity, EditProfileActivity::class.java))
                null
            }
            R.id.nav_add_trip -> {
                startActivity(Intent(this@MainActivity, AddTripActivity::class.java))
                null
            }
            else -> null
        }
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .commit()
        } else
            Log.e("MainActivity", "Error in creating fragment")
    }

    /**
     * An inner class, so getParams can read the activity's sharedPref. The parameters are sent as
     * the POST form body.
     */
    inner private class DetailsRequest(url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener) : StringRequest(Request.Method.POST, url, listener, errorListener) {
        override fun getParams(): MutableMap<String, String> {
            val map = HashMap<String, String>()
            // The id is sent as a decimal string, so user 42 is sent as "42".
            map["id"] = sharedPref.getUserId().toString()
            // Before the push token is made getToken() returns null, and an empty token is sent.
            map["token"] = FirebaseInstanceId.getInstance().getToken() ?: ""
            return map
        }
    }

    inner private class DetailsListener : Response.Listener<String> {
        override fun onResponse(response: String) {
            // The reply carries the user's contact details, so only its length is logged.
            Log.d("DBG", "String: " + response.length + " chars")
            try {
                val obj = JSONObject(response)
                // A missing "success" or "data" key throws JSONException, which the catch below
                // handles without logging the user out.
                if (obj.getInt("success") == 1) {
                    val data = obj.getJSONObject("data")
                    AppController.setUserData(data)
                    // Index 0 is the first header view of the drawer.
                    val view = nav_view.getHeaderView(0)
                    (view.findViewById(R.id.name) as TextView).text = data.getString("name")
                    (view.findViewById(R.id.email) as TextView).text = data.getString("email_id")
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                    val editor = prefs.edit()
                    // An "edited" value of 1 gives true, and any other number gives false. The
                    // flag is stored under "edit" in the default preferences, not through
                    // SharedPrefManager.
                    val ed = data.getInt("edited") == 1
                    editor.putBoolean("edit", ed)
                    editor.apply()
                    editor.commit()
                } else {
                    sharedPref.logout()
                }
            } catch (e: JSONException) {
                // Parse failures are only printed, so the user sees no message and the header
                // keeps its layout text.
                e.printStackTrace()
            }

        }
    }

    inner private class ErrorListener : Response.ErrorListener {
        override fun onErrorResponse(pT: VolleyError) {
            Log.d("DBG", "VolleyError: " + pT.message)
            // On a network or server error the user stays logged in and sees only a generic toast.
            Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_LONG).show()
        }
    }
}
