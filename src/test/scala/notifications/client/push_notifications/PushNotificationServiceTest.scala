/*
 * Tests the push service and the HTTP helpers against two local servers.
 * NotificationsServiceStandIn receives push requests. A second JDK HttpServer echoes posted
 * bodies, serves fixed FCM data and answers 503 elsewhere. The servers, the URL property, the
 * actor system and the WSClient are made once, in the constructor, and stop closes them all. The
 * helper tests check that a 200 answer parses as the asked type, while an unreadable body or
 * another status fails the future with a message naming the cause.
 */
package notifications.client.push_notifications

import akka.actor.ActorSystem
import akka.stream.ActorMaterializer
import com.google.inject.{Binder, Guice}
import com.sun.net.httpserver.HttpServer
import com.typesafe.config.ConfigFactory
import n_authentication.dtos.Models.Username
import notifications.client.JsonParserUtilityMethods.{wsGetAndParseResponse, wsPost, wsPostAndParseResponse}
import notifications.client.NotificationEndpoints.sendPushNotificationsUrl
import notifications.client.push_notifications.PushNotificationDTOs._
import notifications.dtos.PushNotificationRepresentations.FCMNotificationDataDTO
import notifications.dtos.notification_types.NotificationType
import notifications.service.NotificationsServiceStandIn
import org.joda.time.{DateTime, DateTimeZone}
import org.junit.jupiter.api.Assertions.{assertEquals, assertThrows, assertTrue}
import org.junit.jupiter.api.{AfterAll, Test, TestInstance}
import play.api.libs.json.{JsValue, Json}
import play.api.libs.ws.WSClient
import play.api.libs.ws.ahc.AhcWSClient

import java.net.InetSocketAddress
import scala.concurrent.duration._
import scala.concurrent.{Await, Future}
import scala.jdk.CollectionConverters._

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PushNotificationServiceTest {
  private val notificationsService = new NotificationsServiceStandIn
  System.setProperty("n-notifications-service-url", notificationsService.url)
  // ConfigFactory caches system properties; dropping the cache lets a later load see the URL just
  // set.
  ConfigFactory.invalidateCaches()

  private implicit val system: ActorSystem = ActorSystem()
  /**
   * The same client is bound into the injector in the push test.
   */
  private implicit val wsClient: WSClient = AhcWSClient()(ActorMaterializer())

  /** Answers /echo with the posted body and /data with one FCMNotificationDataDTO; any other path with 503. */
  private val server = HttpServer.create(new InetSocketAddress("localhost", 0), 0)
  server.createContext("/", exchange => {
    val body = exchange.getRequestURI.getPath match {
      case "/echo" => Some(exchange.getRequestBody.readAllBytes())
      case "/data" => Some(Json.toBytes(Json.obj("title" -> "Shift", "body" -> "Starts at 9")))
      case _ => None
    }
    // A length of -1 tells HttpServer there is no body, which is the 503 case; otherwise the exact
    // byte count is sent, such as 11 for an 11-byte echo.
    exchange.sendResponseHeaders(if (body.isDefined) 200 else 503, body.fold(-1L)(_.length.toLong))
    body.foreach(exchange.getResponseBody.write)
    exchange.close()
  })
  server.start()
  /**
   * Uses the port the server actually bound, since it was created on port 0.
   */
  private val base = s"http://localhost:${server.getAddress.getPort}"

  @AfterAll def stop(): Unit = {
    wsClient.close()
    system.terminate()
    notificationsService.stop()
    server.stop(0)
  }

  /**
   * Awaits up to 10 seconds, rethrowing the future's own failure.
   */
  private def result[T](future: Future[T]) = Await.result(future, 10.seconds)

  /**
   * Asserts that the future fails with some Exception, and returns its message for the prefix
   * checks.
   */
  private def failure(future: Future[_]) = assertThrows(classOf[Exception], () => result(future)).getMessage

  private val data = FCMNotificationDataDTO("Shift", "Starts at 9")

  /**
   * Two users, one with a sound and a time and one with neither, so both the Some and the None
   * cases go over the wire.
   */
  @Test def pushNotificationsForTwoUsersReachTheService(): Unit = {
    val request = SendPushNotificationRequestDTO(List(
      UserPushNotificationDTO(Username("alice"), PushNotificationDetails(data, Some("bell.wav")),
        NotificationType("SHIFT_REMINDER"), Some(new DateTime(2026, 12, 24, 18, 0, DateTimeZone.UTC))),
      UserPushNotificationDTO(Username("bob"), PushNotificationDetails(FCMNotificationDataDTO("Leave", "Approved"), None),
        NotificationType("LEAVE_APPROVED"), None)))
    val injector = Guice.createInjector((binder: Binder) => binder.bind(classOf[WSClient]).toInstance(wsClient))
    result(injector.getInstance(classOf[PushNotificationService]).sendPushNotifications(request))
    // Exactly one request, equal to the one sent, is expected: the whole list went in one POST,
    // and the JSON round trip kept every field.
    assertEquals(List(request), notificationsService.received.asScala.toList)
  }

  @Test def wsPostFailsWithTheStatusOfAnyOtherAnswer(): Unit = {
    // The notifications service cannot read this body as a request and answers 400, so wsPost must
    // fail with that status.
    val message = failure(wsPost(sendPushNotificationsUrl, Json.obj("userNotifications" -> "none")))
    assertTrue(message.startsWith("400 response"), message)
  }

  @Test def wsPostAndParseResponseReadsA200BodyAsTheAskedType(): Unit = {
    // /echo returns the posted JSON, so posting data must read back as data.
    assertEquals(data, result(wsPostAndParseResponse[FCMNotificationDataDTO, FCMNotificationDataDTO](s"$base/echo", data)))
    // The echoed object has a numeric title, which FCMNotificationDataDTO's format rejects.
    assertTrue(failure(wsPostAndParseResponse[JsValue, FCMNotificationDataDTO](s"$base/echo", Json.obj("title" -> 1)))
      .startsWith("Error in parsing Json"))
    // /gone is not served, so the server answers 503.
    assertTrue(failure(wsPostAndParseResponse[FCMNotificationDataDTO, FCMNotificationDataDTO](s"$base/gone", data))
      .startsWith("503 response"))
  }

  @Test def wsGetAndParseResponseReadsA200BodyAsTheAskedType(): Unit = {
    assertEquals(data, result(wsGetAndParseResponse[FCMNotificationDataDTO](s"$base/data")))
    // The /data body lacks NotificationType's name field, so reading it as that type fails.
    assertTrue(failure(wsGetAndParseResponse[NotificationType](s"$base/data")).startsWith("Error in parsing Json"))
    assertTrue(failure(wsGetAndParseResponse[FCMNotificationDataDTO](s"$base/gone")).startsWith("503 response"))
  }
}
