/*
 * Checks that each Kafka email producer publishes its DTO as JSON to the expected topic with an
 * empty key. One embedded broker and one Guice injector serve every test. startKafka sets them up
 * before any test, and stopKafka closes the producer before the broker. Each test sends, awaits
 * the metadata, reads the same number of messages back and compares the parsed JSON with what it
 * expects. Each test uses its own topic, so messages from one test are not read by another.
 */
package notifications.client

import com.google.inject.{Binder, Guice, Injector, TypeLiteral}
import io.github.embeddedkafka.{EmbeddedK, EmbeddedKafka, EmbeddedKafkaConfig}
import notifications.client.admin_alerts.kafka.AdminAlertsKafkaProducer
import notifications.client.email_notifications.EmailNotificationDTOs.PCDDateChangeDTO
import notifications.client.email_notifications.kafka.{PlanningToolEmailNotificationKafkaProducer => OlderPlanningEmailProducer}
import notifications.client.email_notifications.{EmailNotificationKafkaProducer, PlanningToolEmailNotificationKafkaProducer}
import notifications.client.maintaini8.Maintaini8EmailKafkaProducer
import notifications.dtos.admin_email_alerts.AdminAlertsDTOs.AdminAlertsDTO
import notifications.dtos.email_notifications.planning.PlanningEmailNotificationDTOs.PlanningEmailNotificationDTO
import notifications.dtos.maintaini8.Maintaini8EmailDTOs.Maintaini8EmailDTO
import nsp_kafka_interface.kafka.messages.producer.MessageProducer
import org.apache.kafka.clients.producer.{KafkaProducer, RecordMetadata}
import org.apache.kafka.common.serialization.{StringDeserializer, StringSerializer}
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.{AfterAll, BeforeAll, Test, TestInstance}
import play.api.libs.json.{JsObject, JsString, JsValue, Json}

import java.util.concurrent.{CompletionStage, TimeUnit}
import scala.jdk.CollectionConverters._

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class KafkaProducersTest {
  private implicit val deserializer: StringDeserializer = new StringDeserializer
  /**
   * Implicit for the consume calls. It is a var because the broker's real ports are known only
   * after startKafka runs, and it is null until then.
   */
  private implicit var kafkaConfig: EmbeddedKafkaConfig = _
  private var kafka: EmbeddedK = _
  private var producer: KafkaProducer[String, String] = _
  private var injector: Injector = _

  @BeforeAll def startKafka(): Unit = {
    kafka = EmbeddedKafka.start()(EmbeddedKafkaConfig(kafkaPort = 0, zooKeeperPort = 0))
    kafkaConfig = kafka.config
    producer = new KafkaProducer(Map[String, AnyRef]("bootstrap.servers" -> s"localhost:${kafkaConfig.kafkaPort}").asJava,
      new StringSerializer, new StringSerializer)
    // Only MessageProducer is bound, through a TypeLiteral that keeps its type arguments; Guice
    // makes the producers under test on request.
    injector = Guice.createInjector((binder: Binder) =>
      binder.bind(new TypeLiteral[MessageProducer[String, String]]() {}).toInstance(new MessageProducer(producer)))
  }

  @AfterAll def stopKafka(): Unit = {
    producer.close()
    kafka.stop(true)
  }

  /** Each send completes with metadata of the topic; the topic then holds the messages, each with key "". */
  private def published(topic: String, sends: CompletionStage[RecordMetadata]*): List[JsValue] = {
    // Checks the topic in each send's metadata first, waiting up to 30 seconds each, so a send to
    // the wrong topic fails here instead of as a consume timeout.
    sends.foreach(send => assertEquals(topic, send.toCompletableFuture.get(30, TimeUnit.SECONDS).topic))
    // Reads exactly as many keyed messages as there were sends and parses each value as JSON.
    EmbeddedKafka.consumeNumberKeyedMessagesFrom[String, String](topic, sends.size).map { case (key, value) =>
      assertEquals("", key)
      Json.parse(value)
    }
  }

  /**
   * Expected message for a subject. The tests give each DTO the body subject plus " body", so
   * email("Disk full") is the object with the recipients, subject "Disk full" and body "Disk full
   * body".
   */
  private def email(subject: String) = Json.obj("recipients" -> List("ops@example.com"), "subject" -> subject, "body" -> s"$subject body")

  private val recipients = List("ops@example.com").asJava

  @Test def adminAlertsEmailIsPublished(): Unit = {
    val send = injector.getInstance(classOf[AdminAlertsKafkaProducer])
      .sendAdminAlertsEmail(new AdminAlertsDTO(recipients, "Disk full", "Disk full body"))
    assertEquals(List(email("Disk full")), published("admin-alerts", send))
  }

  @Test def maintaini8EmailIsPublished(): Unit = {
    val send = injector.getInstance(classOf[Maintaini8EmailKafkaProducer])
      .sendEmail(new Maintaini8EmailDTO(recipients, "Boiler check", "Boiler check body"))
    assertEquals(List(email("Boiler check")), published("maintaini8-emails", send))
  }

  /**
   * Both the interface and the older class in the kafka package must publish to the same topic;
   * the expected list follows the order of the two sends.
   */
  @Test def planningEmailIsPublishedThroughTheInterfaceAndTheOlderClass(): Unit = {
    val throughInterface = injector.getInstance(classOf[PlanningToolEmailNotificationKafkaProducer])
      .sendPlanningToolEmail(new PlanningEmailNotificationDTO(recipients, "Plan A", "Plan A body"))
    val throughOlderClass = injector.getInstance(classOf[OlderPlanningEmailProducer])
      .sendPlanningToolEmail(new PlanningEmailNotificationDTO(recipients, "Plan B", "Plan B body"))
    assertEquals(List(email("Plan A"), email("Plan B")),
      published("planning-email-notifications", throughInterface, throughOlderClass))
  }

  @Test def pcdDateChangeIsPublishedWithoutNullFieldsAndReadsBackThroughItsBuilder(): Unit = {
    val change = PCDDateChangeDTO.builder().accountId("account-1").otlId("otl-7")
      .previousPCDDate("2026-12-01").newPCDDate("2027-01-15").build()
    // The pattern expects one element because there was one send, and published has read exactly
    // one message.
    val List(json) = published("planning-tool-notifications",
      injector.getInstance(classOf[EmailNotificationKafkaProducer]).sendPCDDateChangeEmailNotification(change))
    // Exactly four fields are expected, so any field written as null would make the objects
    // differ.
    assertEquals(Json.obj("accountId" -> "account-1", "otlId" -> "otl-7",
      "previousPCDDate" -> "2026-12-01", "newPCDDate" -> "2027-01-15"), json)
    // Adds a field the DTO lacks and reads the JSON back with Play's Java Json. The result must
    // equal the built DTO, so the unknown field is ignored on reading.
    val withUnknownField = Json.stringify(json.as[JsObject] + ("unknownField" -> JsString("x")))
    assertEquals(change, play.libs.Json.fromJson(play.libs.Json.parse(withUnknownField), classOf[PCDDateChangeDTO]))
  }
}
