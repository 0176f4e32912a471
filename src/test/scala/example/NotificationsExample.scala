/*
 * Runs each client send once against local services: an embedded Kafka broker on free ports, and
 * NotificationsServiceStandIn over HTTP. Guice gets only the string MessageProducer and the
 * WSClient bound, and creates the push service and the four email producers on request. The push
 * request is awaited and what the service kept is printed. Each email send is awaited for broker
 * metadata, then its topic's first message is read back and printed. Clients close before servers
 * stop.
 */
package example

import akka.actor.ActorSystem
import akka.stream.ActorMaterializer
import com.google.inject.{Binder, Guice, TypeLiteral}
import io.github.embeddedkafka.{EmbeddedKafka, EmbeddedKafkaConfig}
import n_authentication.dtos.Models.Username
import notifications.client.admin_alerts.kafka.AdminAlertsKafkaProducer
import notifications.client.email_notifications.EmailNotificationDTOs.PCDDateChangeDTO
import notifications.client.email_notifications.{EmailNotificationKafkaProducer, PlanningToolEmailNotificationKafkaProducer}
import notifications.client.maintaini8.Maintaini8EmailKafkaProducer
import notifications.client.push_notifications.PushNotificationDTOs._
import notifications.client.push_notifications.PushNotificationService
import notifications.dtos.PushNotificationRepresentations.FCMNotificationDataDTO
import notifications.dtos.admin_email_alerts.AdminAlertsDTOs.AdminAlertsDTO
import notifications.dtos.email_notifications.planning.PlanningEmailNotificationDTOs.PlanningEmailNotificationDTO
import notifications.dtos.maintaini8.Maintaini8EmailDTOs.Maintaini8EmailDTO
import notifications.dtos.notification_types.NotificationType
import notifications.service.NotificationsServiceStandIn
import nsp_kafka_interface.kafka.messages.producer.MessageProducer
import org.apache.kafka.clients.producer.KafkaProducer
import org.apache.kafka.common.serialization.{StringDeserializer, StringSerializer}
import org.joda.time.{DateTime, DateTimeZone}
import play.api.libs.ws.WSClient
import play.api.libs.ws.ahc.AhcWSClient

import java.util.concurrent.TimeUnit
import scala.concurrent.Await
import scala.concurrent.duration._
import scala.jdk.CollectionConverters._

/** Does a caller's part: a Kafka broker, the notifications service, a Guice injector, and one send of each kind. */
object NotificationsExample {
  def main(args: Array[String]): Unit = {
    // Port 0 lets the broker and ZooKeeper take free ports; the running server's config holds the
    // ports actually used, which is why later lines read kafka.config.
    val kafka = EmbeddedKafka.start()(EmbeddedKafkaConfig(kafkaPort = 0, zooKeeperPort = 0))
    implicit val kafkaConfig: EmbeddedKafkaConfig = kafka.config
    implicit val deserializer: StringDeserializer = new StringDeserializer
    val notificationsService = new NotificationsServiceStandIn
    // Must precede the first configuration read, because Configurations loads its settings only
    // once and would not see a later property.
    System.setProperty("n-notifications-service-url", notificationsService.url)
    implicit val system: ActorSystem = ActorSystem()
    // AhcWSClient needs a materializer, made here from the implicit actor system.
    val wsClient = AhcWSClient()(ActorMaterializer())
    // String keys and values, bootstrapped to the broker's real port; it backs the MessageProducer
    // bound below.
    val producer = new KafkaProducer(Map[String, AnyRef]("bootstrap.servers" -> s"localhost:${kafkaConfig.kafkaPort}").asJava,
      new StringSerializer, new StringSerializer)
    // The TypeLiteral keeps MessageProducer's type arguments, which a class literal would erase,
    // so a request for MessageProducer[String, String] gets this instance.
    val injector = Guice.createInjector((binder: Binder) => {
      binder.bind(new TypeLiteral[MessageProducer[String, String]]() {}).toInstance(new MessageProducer(producer))
      binder.bind(classOf[WSClient]).toInstance(wsClient)
    })

    // One user with a sound and a scheduled UTC time, so the optional fields are filled too.
    val push = SendPushNotificationRequestDTO(List(UserPushNotificationDTO(Username("alice"),
      PushNotificationDetails(FCMNotificationDataDTO("Shift", "Starts at 9"), Some("bell.wav")),
      NotificationType("SHIFT_REMINDER"), Some(new DateTime(2026, 12, 24, 8, 0, DateTimeZone.UTC)))))
    // Waits at most 10 seconds; a failed or slow send throws here and ends the run.
    Await.result(injector.getInstance(classOf[PushNotificationService]).sendPushNotifications(push), 10.seconds)
    println(s"Notifications service received: ${notificationsService.received.asScala.mkString}")

    val recipients = List("ops@example.com").asJava
    List(
      injector.getInstance(classOf[AdminAlertsKafkaProducer])
        .sendAdminAlertsEmail(new AdminAlertsDTO(recipients, "Disk full", "node-3 has 2% left")),
      injector.getInstance(classOf[Maintaini8EmailKafkaProducer])
        .sendEmail(new Maintaini8EmailDTO(recipients, "Boiler check", "Due on Friday")),
      injector.getInstance(classOf[PlanningToolEmailNotificationKafkaProducer])
        .sendPlanningToolEmail(new PlanningEmailNotificationDTO(recipients, "Plan ready", "Week 51 is planned")),
      injector.getInstance(classOf[EmailNotificationKafkaProducer]).sendPCDDateChangeEmailNotification(PCDDateChangeDTO.builder()
        .accountId("account-1").otlId("otl-7").previousPCDDate("2026-12-01").newPCDDate("2027-01-15").build())
    ).foreach { send =>
      // Blocks up to 30 seconds for the broker's acknowledgement; the metadata names the topic the
      // producer chose, so the read-back needs no topic list.
      val metadata = send.toCompletableFuture.get(30, TimeUnit.SECONDS)
      // Uses the implicit config and StringDeserializer to read the topic's first keyed message.
      println(s"Sent: $metadata; read back (key, value): ${EmbeddedKafka.consumeFirstKeyedMessageFrom[String, String](metadata.topic)}")
    }

    // The producer and HTTP client close before the actor system and servers stop.
    producer.close()
    wsClient.close()
    Await.result(system.terminate(), 10.seconds)
    notificationsService.stop()
    // Passing true also deletes the broker's log directories.
    kafka.stop(true)
  }
}
