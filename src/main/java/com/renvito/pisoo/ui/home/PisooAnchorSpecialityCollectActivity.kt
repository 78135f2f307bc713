/*
 * A collection of users opened from a discover-list cell, shown as a grid through
 * home.ui.UserListAdapter. CollectAnchorData carries no users yet, so the grid starts empty.
 */
package com.renvito.pisoo.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvito.pisoo.base.PisooActivity
import com.renvito.pisoo.data.CollectAnchorData
import home.ui.UserListAdapter

class PisooAnchorSpecialityCollectActivity : PisooActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = GridLayoutManager(this, 2)
        list.adapter = UserListAdapter(this)
        setContentView(list)
    }

    companion object {
        fun start(activity: Activity, data: CollectAnchorData) {
            activity.startActivity(Intent(activity, PisooAnchorSpecialityCollectActivity::class.java))
        }
    }
}
