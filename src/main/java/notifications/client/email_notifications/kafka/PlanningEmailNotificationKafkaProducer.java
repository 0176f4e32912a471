/*
 * Publishes planning email notification DTOs to the versioned planning-email-notifications Kafka
 * topic, as the Kafka-backed implementation of the planning tool email producer interface. One
 * shared instance holds the injected producer. Each send serializes the DTO to a JSON string, uses
 * an empty key, and converts the Scala future returned by the send into a Java CompletionStage.
 */
package notifications.client.email_notifications.kafka;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import notifications.client.email_notifications.PlanningToolEmailNotificationKafkaProducer;
import notifications.dtos.email_notifications.planning.PlanningEmailNotificationDTOs;

import nsp_kafka_interface.kafka.messages.producer.MessageProducer;

import org.apache.kafka.clients.producer.RecordMetadata;

import play.libs.Json;

import scala.compat.java8.FutureConverters;
import scala.concurrent.ExecutionContext;

@Singleton
public class PlanningEmailNotificationKafkaProducer implements PlanningToolEmailNotificationKafkaProducer {
    private final MessageProducer<String, String> messageProducer;

    @Inject
    public PlanningEmailNotificationKafkaProducer(MessageProducer<String, String> messageProducer) {
        this.messageProducer = messageProducer;
    }

    /**
     * Callers chain on the returned stage, which yields the record metadata once the send succeeds
     * or completes exceptionally if it fails.
     */
    public CompletionStage<RecordMetadata> sendPlanningToolEmail(PlanningEmailNotificationDTOs.PlanningEmailNotificationDTO planningEmailNotificationDTO) {
        return FutureConverters.toJava(
                messageProducer.send(
                        PlanningNotificationKafkaTopics.planningEmailKafkaTopic, "",
                        Json.stringify(Json.toJson(planningEmailNotificationDTO)),
                        ExecutionContext.Implicits$.MODULE$.global()
                )
        );
    }
}
