/*
 * Carries a push notification's title and body, with a Play JSON format for both fields.
 */
package notifications.dtos

import play.api.libs.json.{Json, OFormat}

object PushNotificationRepresentations {

  case class FCMNotificationDataDTO(title: String, body: String)

  object FCMNotificationDataDTO {
    implicit val formats: OFormat[FCMNotificationDataDTO] = Json.format[FCMNotificationDataDTO]
  }
}
