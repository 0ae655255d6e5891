package com.quarelin.activity

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.NavigationView
import android.support.v7.app.e
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import android.widget.Toast
import com.a.a.a.l
import com.a.a.o
import com.a.a.t
import com.google.firebase.iid.FirebaseInstanceId
import com.quarelin.AppController
import com.quarelin.R
import com.quarelin.SharedPrefManager
import com.quarelin.fragment.AboutUsFragment
import com.quarelin.fragment.ContactUsFragment
import com.quarelin.fragment.CampaignsFragment
import com.quarelin.fragment.FaqFragment
import com.quarelin.fragment.TripsFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.json.JSONException
import org.json.JSONObject

class MainActivity : e(), NavigationView.a_2 {
    private var selectedItemId = -1
    private lateinit var sharedPref: SharedPrefManager

    override fun a(pItem: MenuItem): Boolean {
        showFragment(pItem.itemId)
        drawer_layout.a()
        return true
    }

    override fun onBackPressed() {
        if (drawer_layout.b())
            drawer_layout.a()
        else
            super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        a(toolbar)
        sharedPref = SharedPrefManager(this)

        // A user id of -1 means no stored user; the login screen starts but this activity still
        // finishes its setup.
        if (sharedPref.getUserId() != -1) {
            //request data from server
            Log.d("DBG", "String: ")
            val stringRequest = DetailsRequest("https://api.example/app/api/getDetails.php", DetailsListener(), ErrorListener())
            AppController.getInstance().addToRequestQueue(stringRequest)

        } else run {
            //ask login
            startActivity(Intent(this, ChoiceActivity::class.java))
        }
        val toggle = android.support.v7.app.b_2(this, drawer_layout, toolbar)
        drawer_layout.a(toggle)
        toggle.c()
        nav_view.setNavigationItemSelectedListener(this)
        showFragment(R.id.nav_home)
        Log.d("FCMToken", "token " + FirebaseInstanceId.getInstance().e())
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
            R.id.action_logout -> {
                // Stored user data is cleared before switching screens, and finish() keeps this
                // activity off the back stack.
                sharedPref.clear()
                startActivity(Intent(this, ChoiceActivity::class.java))
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(pItem)
        }
    }

    private fun showFragment(pItemId: Int) {
        selectedItemId = pItemId
        val fragment = when (pItemId) {
            R.id.nav_home -> CampaignsFragment()
            R.id.nav_trips -> TripsFragment()
            R.id.nav_help -> FaqFragment()
            R.id.nav_about -> AboutUsFragment()
            R.id.nav_contact -> ContactUsFragment()
            // These items open their own activity and yield null, so the shown fragment stays and
            // the error log below is still written.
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
            d().a()
                    .a(fragment)
                    .b()
        } else
            Log.e("MainActivity", "Error in creating fragment")
    }

    inner private class DetailsRequest(pUrl: String, pListener: o.b_2, pErrorListener: o.a_2) : l(1, pUrl, pListener, pErrorListener) {
        override fun d(): MutableMap<String, String> {
            val map = HashMap<String, String>()
            map["id"] = sharedPref.getUserId().toString()
            // The !! throws if this returns null, so the request parameters cannot be built
            // without a value here.
            map["token"] = FirebaseInstanceId.getInstance().e()!!
            return map
        }
    }

    inner private class DetailsListener : o.b_2 {
        override fun a(pO: Any) {
            // A non-String response throws ClassCastException, which the JSONException handler
            // does not catch.
            val str = pO as String
            Log.d("DBG", "String: " + str)
            try {
                val obj = JSONObject(str)
                // Any "success" value other than 1 clears the stored user, so the next launch
                // takes the login path.
                if (obj.getInt("success") == 1) {
                    val data = obj.getJSONObject("data")
                    AppController.setUserDetails(data)
                    val view = nav_view.`getHeaderView$7529eef0`()
                    (view.findViewById(R.id.name) as TextView).text = data.getString("name")
                    (view.findViewById(R.id.email) as TextView).text = data.getString("email_id")
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                    val editor = prefs.edit()
                    // Only an "edited" value of exactly 1 stores true; any other integer stores
                    // false under the key "edit" in default preferences, separate from
                    // SharedPrefManager.
                    val ed = data.getInt("edited") == 1
                    editor.putBoolean("edit", ed)
                    editor.apply()
                    editor.commit()
                } else {
                    sharedPref.clear()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    inner private class ErrorListener : o.a_2 {
        override fun a(pT: t) {
            Log.d("DBG", "VolleyError: " + pT.message)
            // Every request error gets the same generic message, with no retry.
            Toast.makeText(this@MainActivity, "Error", Toast.LENGTH_LONG).show()
        }
    }
}
