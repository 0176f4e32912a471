/*
 * Publishes admin alert DTOs to the versioned admin-alerts Kafka topic through an injected
 * producer with string keys and values. One shared instance holds that producer. Each call
 * serializes the DTO to a JSON string, sends it with an empty key, and converts the Scala future
 * returned by the send into a Java CompletionStage.
 */
package notifications.client.admin_alerts.kafka;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import notifications.dtos.admin_email_alerts.AdminAlertsDTOs;

import nsp_kafka_interface.kafka.messages.producer.MessageProducer;

import org.apache.kafka.clients.producer.RecordMetadata;

import play.libs.Json;

import scala.compat.java8.FutureConverters;
import scala.concurrent.ExecutionContext;

@Singleton
public class AdminAlertsKafkaProducer {
    private final MessageProducer<String, String> messageProducer;

    @Inject
    public AdminAlertsKafkaProducer(MessageProducer<String, String> messageProducer) {
        this.messageProducer = messageProducer;
    }

    public CompletionStage<RecordMetadata> sendAdminAlertsEmail(AdminAlertsDTOs.AdminAlertsDTO adminAlertsDTO) {
        // The stage completes with the record metadata when the send future succeeds and fails
        // when it fails; the conversion runs on Scala's global execution context.
        return FutureConverters.toJava(
                messageProducer.send(
                        AdminAlertsKafkaTopics.adminAlertsKafkaTopic, "",
                        Json.stringify(Json.toJson(adminAlertsDTO)),
                        ExecutionContext.Implicits$.MODULE$.global()
                )
        );
    }
}
