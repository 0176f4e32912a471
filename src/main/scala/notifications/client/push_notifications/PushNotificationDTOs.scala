/*
 * Models the JSON body of a push-notification send request: a list of per-user notifications, each
 * with FCM data, an optional sound file name, a type and an optional trigger time. Each
 * companion's macro-derived Play JSON format finds the nested formats implicitly.
 */
package notifications.client.push_notifications

import n_authentication.dtos.Models.Username
import notifications.dtos.PushNotificationRepresentations.FCMNotificationDataDTO
import notifications.dtos.notification_types.NotificationType
import notifications.dtos.util.JsonFormats.dateTimeFormats
import org.joda.time.DateTime
import play.api.libs.json.{Json, OFormat}

object PushNotificationDTOs {

  case class SendPushNotificationRequestDTO(userNotifications: List[UserPushNotificationDTO])

  object SendPushNotificationRequestDTO {
    implicit val formats: OFormat[SendPushNotificationRequestDTO] = Json.format[SendPushNotificationRequestDTO]
  }

  /**
   * A None triggerAt is left out of the written JSON, and a missing key reads back as None;
   * DateTime is encoded by the imported dateTimeFormats.
   */
  case class UserPushNotificationDTO(username: Username,
                                     notificationDetails: PushNotificationDetails,
                                     notificationType: NotificationType,
                                     triggerAt: Option[DateTime])

  object UserPushNotificationDTO {
    implicit val formats: OFormat[UserPushNotificationDTO] = Json.format[UserPushNotificationDTO]
  }

  case class PushNotificationDetails(notificationData: FCMNotificationDataDTO,
                                     soundFileNameOpt: Option[String])

  object PushNotificationDetails {
    implicit val formats: OFormat[PushNotificationDetails] = Json.format[PushNotificationDetails]
  }
}
