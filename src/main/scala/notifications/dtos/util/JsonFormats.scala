package notifications.dtos.util

import org.joda.time.DateTime
import play.api.libs.json.{Format, JsError, JsString, JsSuccess, Reads, Writes}

import scala.util.Try

object JsonFormats {

  /**
   * ISO-8601 text, as DateTime's toString writes it and DateTime.parse reads it.
   */
  implicit val dateTimeFormats: Format[DateTime] = Format(
    Reads(_.validate[String].flatMap(text => Try(DateTime.parse(text)).fold(_ => JsError("error.expected.date"), JsSuccess(_)))),
    Writes(dateTime => JsString(dateTime.toString))
  )
}
