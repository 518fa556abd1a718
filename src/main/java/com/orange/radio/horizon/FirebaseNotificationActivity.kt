/*
 * Activity whose only work on creation is to hand its launch intent's extras, which may be null,
 * to NotificationHandler with itself as the context. The nested enum pairs two message types with
 * their lowercase string values.
 */
package com.orange.radio.horizon

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.orange.radio.horizon.notifications.NotificationHandler
import com.org.logger.RLog

class FirebaseNotificationActivity : AppCompatActivity()  {
    override fun onCreate(savedInstanceState: Bundle?) {
             super.onCreate(savedInstanceState)
        RLog.e("Firebase Google Notify","FirebaseNotificationActivity")
             val extras = intent.extras
            NotificationHandler.handleFirebaseDataIntents(extras,this)
     }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Each constant carries the lowercase string that stands for it.
     */
    enum class CustomMessageHandlerType(val value:String) {
        PODCAST("podcast"),
        RADIO("radio")
    }


}
