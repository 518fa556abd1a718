package com.orange.radio.horizon.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.messaging.RemoteMessage
import com.orange.radio.horizon.AppTest
import com.orange.radio.horizon.FirebaseNotificationActivity
import com.orange.radio.horizon.onboarding.OnBoardingActivity
import com.orange.radio.horizon.podcastdetails.PodcastDetailsActivity
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import horizon.radio.orange.com.data.pref.PreferencesHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The messaging service keeps the device token, and a message about a radio or a podcast
 * leads, through its notification or the launcher, to that radio's or podcast's details.
 */
class PushNotificationTest : AppTest() {

    private val service get() = Robolectric.buildService(OrangeRadioFireBaseMessageService::class.java).create().get()

    @Test
    fun newTokenIsSaved() {
        service.onNewToken("device-token-1")
        assertEquals("device-token-1", GlobalContext.get().get<PreferencesHelper>().getUidDeviceToken())
    }

    @Test
    fun radioMessageNotificationOpensTheRadio() {
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("gcm.n.e", "1")
            .addData("gcm.n.title", "On air")
            .addData("gcm.n.body", "Jazz all night")
            .addData("radio", "jazz-riviera")
            .build()
        service.onMessageReceived(message)

        val app = RuntimeEnvironment.getApplication()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("On air", shadowOf(notification).contentTitle)
        // A phone refuses the tap's PendingIntent, made with no mutability flag, from an app that targets S or later.
        assertTrue(app.applicationInfo.targetSdkVersion < Build.VERSION_CODES.S)
        val tap = shadowOf(notification.contentIntent).savedIntent
        val handler = Robolectric.buildActivity(FirebaseNotificationActivity::class.java, tap).setup().get()
        val details = shadowOf(handler).nextStartedActivity
        assertEquals(RadioDetailsActivity::class.java.name, details.component?.className)
        assertEquals("jazz-riviera", details.getStringExtra("radioSlug"))
        assertTrue(handler.isFinishing)

        // The next message's notification opens that message's podcast, not the radio before it.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("gcm.n.e", "1")
            .addData("gcm.n.title", "New episode")
            .addData("podcast", "cosmos-en-poche")
            .build())
        val next = shadowOf(notifications).allNotifications.single()
        val nextHandler = Robolectric.buildActivity(FirebaseNotificationActivity::class.java, shadowOf(next.contentIntent).savedIntent).setup().get()
        assertEquals("cosmos-en-poche", shadowOf(nextHandler).nextStartedActivity.getStringExtra("podcastSlugArg"))
    }

    @Test
    fun podcastMessageFromTheTrayOpensThePodcast() {
        // In the background the system shows the message and its tap opens the launcher with the data.
        val tap = Intent(RuntimeEnvironment.getApplication(), OnBoardingActivity::class.java)
            .putExtra("podcast", "cosmos-en-poche")
        val launcher = Robolectric.buildActivity(OnBoardingActivity::class.java, tap).setup().get()
        val details = shadowOf(launcher).nextStartedActivity
        assertEquals(PodcastDetailsActivity::class.java.name, details.component?.className)
        assertEquals("cosmos-en-poche", details.getStringExtra("podcastSlugArg"))
        assertTrue(launcher.isFinishing)
    }
}
