/*
 * Handles Firebase Cloud Messaging callbacks: a message with a notification payload is shown as a
 * system notification and then announced in-process by a local broadcast with action push, while
 * data-only messages are ignored. New registration tokens are stored through DataStoreUtils.
 * Tapping a notification starts MainActivity in a fresh task with the notification id as an extra.
 * Ids come from one atomic counter in the companion object, shared by every call.
 */
package mvg.dragonmoney.app.shared

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.presentation.ui.main.MainActivity

class NotificationService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        remoteMessage.notification?.let { message ->
            handleNow(message)
            // Sent after the notification is posted so receivers inside the app can react; it
            // never leaves the process.
            val pushIntent = Intent("push")
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushIntent)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        DataStoreUtils.setPushToken(token)
    }

    private fun handleNow(notification: RemoteMessage.Notification) {
        // A new id for each notification, so one does not replace another that is still shown
        val notificationId = lastNotificationId.incrementAndGet()
        val intent = Intent(applicationContext, MainActivity::class.java)
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TASK drops
        // activities already in that task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The cast picks the Serializable overload of putExtra.
        intent.putExtra(NOTIFICATION_ID, notificationId as Serializable?)
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val title = notification.title
        val body = notification.body

        // Request code 0 and intents differing only in extras give every notification the same
        // pending intent, and FLAG_UPDATE_CURRENT replaces its extras with this call's id.
        // FLAG_IMMUTABLE exists only from API 23, hence the version check.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val notificationBuilder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_short_logo)
            .setContentTitle(title)
            .setContentText(body)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        // Before Android O this priority decides whether the notification pops up; from O on, the
        // channel importance decides.
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL)
            // Creating a channel whose id already exists keeps its settings, so repeating this for
            // each message does not reset what the user chose.
            val channel = NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    companion object {
        const val NOTIFICATION_CHANNEL = "appName_channel_01"
        const val NOTIFICATION_ID = "appName_notification_id"
        const val NOTIFICATION_NAME = "appName"

        // Starts from the clock, so a new process does not reuse the ids of notifications still shown.
        private val lastNotificationId = AtomicInteger(System.currentTimeMillis().toInt())
    }
}
