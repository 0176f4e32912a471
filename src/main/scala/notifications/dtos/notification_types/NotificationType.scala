/*
 * Names a notification's kind; its Play JSON format uses the single field name.
 */
package notifications.dtos.notification_types

import play.api.libs.json.{Json, OFormat}

case class NotificationType(name: String)

object NotificationType {
  implicit val formats: OFormat[NotificationType] = Json.format[NotificationType]
}
