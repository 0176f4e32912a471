// Stand-in for the maker's n_authentication library, which no registry serves: the username that push notifications name.
package n_authentication.dtos

import play.api.libs.json.{Json, OFormat}

object Models {
  case class Username(username: String)

  object Username {
    implicit val formats: OFormat[Username] = Json.format[Username]
  }
}
