/*
 * Declares the asynchronous push-notification sending contract; Guice injects
 * PushNotificationServiceImpl wherever no other binding is given.
 */
package notifications.client.push_notifications

import com.google.inject.ImplementedBy
import notifications.client.push_notifications.PushNotificationDTOs.SendPushNotificationRequestDTO

import scala.concurrent.Future

@ImplementedBy(classOf[PushNotificationServiceImpl])
trait PushNotificationService {

  def sendPushNotifications(request: SendPushNotificationRequestDTO): Future[Unit]
}
