/*
 * Publishes planning-date-change email notifications through the injected MessageProducer. Each
 * DTO is serialized to a JSON string with Play's Json and sent with the name held in
 * PlanningToolNotifications.planningToolNotifications. The producer's Scala Future is converted
 * into a Java CompletionStage that completes with the Kafka record metadata. Guice shares one
 * instance of this class.
 */
package notifications.client.email_notifications.kafka;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import notifications.client.email_notifications.EmailNotificationDTOs;
import notifications.client.email_notifications.EmailNotificationKafkaProducer;
import notifications.client.email_notifications.PlanningToolNotifications;

import nsp_kafka_interface.kafka.messages.producer.MessageProducer;

import org.apache.kafka.clients.producer.RecordMetadata;

import play.libs.Json;

import scala.compat.java8.FutureConverters;
import scala.concurrent.ExecutionContext;

@Singleton
public class EmailNotificationKafkaProducerImpl implements EmailNotificationKafkaProducer {
    private final MessageProducer<String, String> messageProducer;

    @Inject
    public EmailNotificationKafkaProducerImpl(MessageProducer<String, String> messageProducer) {
        this.messageProducer = messageProducer;
    }

    @Override
    public CompletionStage<RecordMetadata> sendPCDDateChangeEmailNotification(EmailNotificationDTOs.PCDDateChangeDTO message) {
        // The send runs on Scala's global execution context. FutureConverters wraps the resulting
        // Future, so failures surface as an exceptionally completed stage.
        return FutureConverters.toJava(
                messageProducer.send(
                        PlanningToolNotifications.planningToolNotifications, "",
                        Json.stringify(Json.toJson(message)),
                        ExecutionContext.Implicits$.MODULE$.global()
                )
        );
    }
}
