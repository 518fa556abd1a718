/*
 * Receives Firebase Cloud Messaging callbacks and turns incoming notification payloads into system
 * notifications. A new registration token is saved through the injected preferences helper, and
 * the installation ID is then fetched asynchronously only so it can be logged. Each message is
 * first checked for a FollowAnalytics payload, which is logged and never displayed. Otherwise the
 * notification fields and the data map, copied into a Bundle, are parsed by NotificationHandler
 * into a CloudMessage. sendNotification then makes sure the channel exists, builds a tap intent
 * that carries the message to FirebaseNotificationActivity, and posts it, after a Glide image load
 * when an image URL is present.
 */
package com.orange.radio.horizon.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.orange.radio.horizon.FirebaseNotificationActivity
import com.orange.radio.horizon.R
import com.org.logger.RLog
import horizon.radio.orange.com.data.pref.PreferencesHelper
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject

class OrangeRadioFireBaseMessageService: FirebaseMessagingService() {

    companion object {
        private val TAG = OrangeRadioFireBaseMessageService::class.java.simpleName
        /**
         * Serves as the intent extra key under which the parsed CloudMessage reaches
         * FirebaseNotificationActivity; the getter is public so the reading side can use the same
         * key.
         */
        var TYPE_FCM_PLATFORM = "Firebase Notification"
            private set
        private const val TYPE_FCM_TITLE = "gcm.notification.title"
        private const val TYPE_FCM_BODY = "gcm.notification.body"
        private const val TYPE_FCM_RADIO = "radio"
        private const val TYPE_FCM_PODCAST= "podcast"
        /**
         * The builder and the channel registration must use this same ID, or on API 26+ the
         * notification is posted to a channel that does not exist.
         */
        private var FCM_CHANNEL_ID = "firebaseChannel"
    }

    /**
     * Resolved lazily by Koin the first time it is accessed, which happens in onNewToken.
     */
    private val helper: PreferencesHelper by inject()

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token is saved immediately; the installation ID lookup below finishes later and only
        // produces log output.
        helper.setUidDeviceToken(token)
        // The token itself is a credential and is kept out of the log
        RLog.e("Token is 2: ", "received")
        val installations = FirebaseInstallations.getInstance()

        installations.id.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                RLog.d("Installations", "Installation ID: ${task.result}")
            } else {
                RLog.e("Installations", "Unable to get Installation ID")
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        RLog.e("firebase", "OnMessageRecived ße")

        RLog.e("firebase", "From: ${remoteMessage.from}")
        var cloudMessage: CloudMessage? = null
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            RLog.e("firebase data", "Message data payload: ${remoteMessage.data}")
        }

        // FollowAnalytics messages stop here, so no notification is built for them even if they
        // carry a notification payload.
        if (isFollowAnalyticsMessage(remoteMessage)) {
            RLog.e("Firebase FA", "onMessageReceived() returned: FollowAnalytics")
        } else {
            // Check if message contains a notification payload.
            remoteMessage.notification?.let {
                RLog.e("firebase payload", "Message Notification Body: ${it.body}")

                RLog.e("firebase", "remoteMessage.data: ${remoteMessage.data}")
                // Only messages with a notification payload get this far, so data-only messages
                // leave cloudMessage null and nothing is shown.
                cloudMessage = NotificationHandler.parseCloudMsg(
                        it.title, it.body, it.imageUrl?.toString(),
                        convertToBundle(remoteMessage.data)
                )
                RLog.e("firebase", "cloudMessage: $cloudMessage")
            }
            cloudMessage?.let {
                sendNotification(it)
            }
        }
    }


    fun isFollowAnalyticsMessage(remoteMessage: RemoteMessage): Boolean {
        var otherContent = ""
        try {
            // Expects the "message" data value to be a JSON string containing an "aps" object.
            val dataObject = JSONObject(remoteMessage.data["message"])
            val apsobject = dataObject.getJSONObject("aps")
            otherContent = apsobject.getString("other")
        } catch (e: JSONException) {
            RLog.e("Firebase FA", "Unable to parse Follow Analytics notification: $e")
        } catch (e: NullPointerException) {
            RLog.e("Firebase FA", "Unable to parse Follow Analytics notification: $e")
        }
        // Returns true only when aps.other was read as a non-empty string; any parse failure above
        // leaves it empty, so the result is false.
        return !TextUtils.isEmpty(otherContent)
    }


    /**
     * Copies every data entry as a string extra, so NotificationHandler receives the raw FCM data
     * in a Bundle.
     */
    fun convertToBundle(map: Map<String, String>): Bundle {
        val bundle: Bundle = Bundle()
        for ((key, value) in map) {
            RLog.e("key", key)
            RLog.e("Value", value)
            bundle.putString(key, value)
        }
        return bundle
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param cloudMessage FCM message received.
     */
    private fun sendNotification(cloudMessage: CloudMessage) {
        // The channel must exist before anything is posted to it
        createNotificationChannel()

        RLog.e("Send Notify", "called")
        RLog.e("Send NotCloudmessify", cloudMessage.toString())
        val intent = Intent(this, FirebaseNotificationActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        // CloudMessage must be Parcelable or Serializable for this overload of putExtra to accept
        // it.
        intent.putExtra(TYPE_FCM_PLATFORM, cloudMessage)
        // Request code 0 is reused for every message, and FLAG_UPDATE_CURRENT swaps in the newest
        // extras, so any earlier pending tap now opens the latest message; FLAG_ONE_SHOT lets it
        // fire only once.
        val pendingIntent = PendingIntent.getActivity(
                this,
                0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(this, FCM_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_library_music_black_24dp)
                .setContentTitle(cloudMessage.title)
                .setContentText(cloudMessage.body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        val compat = NotificationManagerCompat.from(this)

       // When an image URL is present, posting waits for the Glide load, so the notification
       // appears only once the image loads or fails.
       if (null!=cloudMessage.imageUrl) {
            RLog.i("Download Image")
            Glide.with(applicationContext)
                    .asBitmap()
                    .centerInside()
                    .load(cloudMessage.imageUrl)
                    .into(object: CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        // A failed download still posts the text-only notification that was
                        // already built.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            RLog.e("Failed To Download Image")
                            compat.notify(1, builder.build())
                        }
                        override fun onResourceReady(resource: Bitmap,transition: Transition<in Bitmap>?) {
                            //Add bitmap in builder object
                            builder.setLargeIcon(resource)
                                    .setStyle(NotificationCompat.BigPictureStyle()
                                            .bigPicture(resource)
                                            .bigLargeIcon(null))
                            // bigLargeIcon(null) hides the large icon while the picture is
                            // expanded, so the image is not shown twice.
                            compat.notify(1, builder.build())
                        }
                    })
        }else{
            // Every path posts with ID 1, so a new message replaces whichever notification from
            // this service is still shown.
            compat.notify(1,builder.build())
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Registering an existing channel ID again does not create a duplicate, which is why
            // this can run before every post.
            val channel = NotificationChannel(FCM_CHANNEL_ID, channelName, importance).apply {
                description = "description"
            }
            // Register the channel with the system
            val notificationManager =
                    getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

}
