/*
 * Wraps Play's WSClient so callers can POST or GET JSON and get back a Future of the decoded body
 * or of Unit. Any status other than OK, and any body that fails its Reads, fails the Future with
 * an exception naming the URL.
 */
package notifications.client

import controllers.Assets
import play.api.libs.json.{JsError, JsSuccess, Json, Reads, Writes}
import play.api.libs.ws.{WSClient, WSResponse}

import scala.concurrent.Future

object JsonParserUtilityMethods {

  import scala.concurrent.ExecutionContext.Implicits.global

  def wsPostAndParseResponse[P, R](url: String, postData: P)(implicit wsClient: WSClient, writes: Writes[P], reads: Reads[R]): Future[R] = {
    wsClient.url(url).post(Json.toJson(postData)) map parseResponse[R](url)
  }

  def wsGetAndParseResponse[R](url: String)(implicit wsClient: WSClient, formats: Reads[R]): Future[R] = {
    wsClient.url(url).get() map parseResponse[R](url)
  }

  /**
   * Checks only the status and ignores the response body, so no Reads is needed.
   */
  def wsPost[P](url: String, postData: P)(implicit wsClient: WSClient, writes: Writes[P]): Future[Unit] = {
    wsClient.url(url).post(Json.toJson(postData)) map { response =>
      response.status match {
        case Assets.OK => ()
        case _ => throw new Exception(s"${response.status} response for API: $url")
      }
    }
  }

  /**
   * Curried on url, so the partly applied parseResponse[R](url) serves as the map function over a
   * response, and anything thrown here becomes a failed Future.
   */
  private def parseResponse[R](url: String)(res: WSResponse)(implicit reads: Reads[R]): R = {
    res.status match {
      case Assets.OK =>
        res.json.validate[R] match {
          case JsSuccess(value, _) => value
          case JsError(err) => throw new Exception(s"Error in parsing Json for API: $url : $err")
        }
      case _ => throw new Exception(s"${res.status} response for API : $url")
    }
  }
}
