package com.ixrarel.user.business.home

import android.os.Bundle
import com.ixrarel.user.R
import com.ixrarel.user.base.BaseNoTopActivity
import com.ixrarel.user.business.message.MessageFragment

class MessageActivity :BaseNoTopActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        // Adds the fragment only on first creation; after recreation the restored one is
        // kept.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.flRoot,MessageFragment()).commit()
        }
    }
}
