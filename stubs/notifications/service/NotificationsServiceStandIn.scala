// Stand-in for the notifications service, the maker's server, which can't be had here: it serves
// POST /api/v1/sendPushNotifications alone and keeps each request it reads. Delivery to devices is not rebuilt.
package notifications.service

import com.sun.net.httpserver.HttpServer
import notifications.client.push_notifications.PushNotificationDTOs.SendPushNotificationRequestDTO
import play.api.libs.json.Json

import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentLinkedQueue
import scala.util.Try

class NotificationsServiceStandIn {
  val received = new ConcurrentLinkedQueue[SendPushNotificationRequestDTO]()
  private val server = HttpServer.create(new InetSocketAddress("localhost", 0), 0)
  server.createContext("/api/v1/sendPushNotifications", exchange => {
    val body = exchange.getRequestBody.readAllBytes()
    val status = Try(Json.parse(body).asOpt[SendPushNotificationRequestDTO]).toOption.flatten match {
      case _ if exchange.getRequestMethod != "POST" => 405
      case Some(request) => received.add(request); 200
      case None => 400
    }
    exchange.sendResponseHeaders(status, -1)
    exchange.close()
  })
  server.start()

  val url = s"http://localhost:${server.getAddress.getPort}"

  def stop(): Unit = server.stop(0)
}
