/*
 * Decides whether a launch Bundle carries a Firebase push and routes it to a radio or podcast
 * details screen. checkIfFirebaseNotification looks for any key in types.
 * handleFirebaseDataIntents first takes a serialized CloudMessage from the Bundle; if there is
 * none, it builds one from loose extras through parseCloudMsg. It then picks the screen by message
 * type and finishes the calling Activity.
 */
package com.orange.radio.horizon.notifications

import android.app.Activity
import android.os.Bundle
import com.orange.radio.horizon.FirebaseNotificationActivity
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import com.org.logger.RLog

class NotificationHandler {

    companion object {

        private const val TYPE_FCM_PLATFORM = "Firebase Notification"

        private const val TYPE_FCM_TITLE = "gcm.notification.title"
        private const val TYPE_FCM_BODY = "gcm.notification.body"
        private var TYPE_FCM_RADIO = "radio"
        private var TYPE_FCM_PODCAST = "podcast"

        val types : List<String> = mutableListOf(TYPE_FCM_PLATFORM, TYPE_FCM_RADIO, TYPE_FCM_PODCAST)

        /**
         * Returns true when any key in types maps to a non-null value. A null Bundle, or keys
         * holding null, yields false, and the loop checks every key without stopping early.
         */
        fun checkIfFirebaseNotification(bundle: Bundle?): Boolean {

            var isFirebase = false
            for (s in types) {
                if (bundle?.get(s) != null)
                    isFirebase = true
            }

            return isFirebase
        }

        fun handleFirebaseDataIntents(bundle: Bundle?, context: Activity) {

            RLog.e("Firebase Google Notify", "FirebaseNotificationActivity extra recived " + bundle)
            // app opened from firebase cloud message, get the message data for the same
           val cloudMsg: CloudMessage = (if (bundle?.getSerializable(OrangeRadioFireBaseMessageService.TYPE_FCM_PLATFORM) != null) {
               // Prefers a whole CloudMessage stored under the service's platform key. A value of
               // another type under that key makes this cast throw ClassCastException.
               bundle.getSerializable(OrangeRadioFireBaseMessageService.TYPE_FCM_PLATFORM) as CloudMessage
           }
           else {
               parseCloudMsg(bundle?.getString("title"), bundle?.getString("body"), bundle?.getString("imageUrl")?:null, bundle)
           })

            RLog.e("Firebase Google Notify", "cloudmessage" + cloudMsg.toString())

            // the details screen to open depends on the message type
            when (cloudMsg.type) {
                FirebaseNotificationActivity.CustomMessageHandlerType.RADIO.value -> {
                    // open radio details for the slug provided
                    cloudMsg.slug?.let {
                        // When the slug is null, this block is skipped, so neither the screen call
                        // nor finish() runs and the Activity stays open.
                        RadioDetailsActivity.getStartIntentForRadioSlug(context, it)
                        context.finish()
                    };
                }
                FirebaseNotificationActivity.CustomMessageHandlerType.PODCAST.value -> {
                    // open podcast details for the slug provided
                    cloudMsg.slug?.let {
                        PodcastDetailsActivity.getStartIntentForPodcastSlug(context, it)
                        context.finish()
                    };
                }
                else -> {
                    context.finish()
                }
            }
        }

        /**
         * Podcast is checked before radio, so when both keys are present the radio value wins:
         * {podcast="a", radio="b"} gives slug "b" and type "radio". When neither key is present,
         * slug and type stay empty strings rather than null.
         */
        fun parseCloudMsg(title: String?, body: String?, imgUrl: String?, map: Bundle?): CloudMessage {

            var slug = ""
            var type = ""

            if (map != null && map.containsKey(TYPE_FCM_PODCAST)) {
                val children = map.get(TYPE_FCM_PODCAST)
                // Calling toString() on a key stored with a null value gives the text "null".
                slug = children.toString()
                type = TYPE_FCM_PODCAST
            }

            if (map != null && map.containsKey(TYPE_FCM_RADIO)) {
                val children = map.get(TYPE_FCM_RADIO)
                slug = children.toString()
                type = TYPE_FCM_RADIO
            }

            return CloudMessage(title, body, slug, type, imgUrl)
        }
    }
}
