/*
 * Implements push-notification sending by passing the request and the push endpoint URL to the
 * shared wsPost helper.
 */
package notifications.client.push_notifications

import com.google.inject.{Inject, Singleton}
import notifications.client.JsonParserUtilityMethods.wsPost
import notifications.client.NotificationEndpoints.sendPushNotificationsUrl
import notifications.client.push_notifications.PushNotificationDTOs.SendPushNotificationRequestDTO
import play.api.libs.ws.WSClient

import scala.concurrent.Future

/**
 * Singleton, so Guice shares one instance and its WSClient across all injections.
 */
@Singleton
class PushNotificationServiceImpl @Inject() (implicit val wsClient: WSClient) extends PushNotificationService {

  override def sendPushNotifications(request: SendPushNotificationRequestDTO): Future[Unit] =
    wsPost[SendPushNotificationRequestDTO](sendPushNotificationsUrl, request)
}
