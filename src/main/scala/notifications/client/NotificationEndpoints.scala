/*
 * Builds the push-notification endpoint by appending the v1 API path to a configured base URL.
 */
package notifications.client

import util.Configurations

object NotificationEndpoints {
  private val serviceBaseURL = Configurations.getString("n-notifications-service-url")

  private val apiV1 = "/api/v1"

  val sendPushNotificationsUrl = s"$serviceBaseURL$apiV1/sendPushNotifications"
}
