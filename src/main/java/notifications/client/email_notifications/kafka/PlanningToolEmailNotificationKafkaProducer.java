/*
 * Publishes planning-tool email notifications to a fixed Kafka topic: each DTO is serialized to a
 * JSON string and passed to the injected string-keyed producer, and the send result is returned to
 * Java callers as a CompletionStage.
 */
package notifications.client.email_notifications.kafka;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import notifications.dtos.email_notifications.planning.PlanningEmailNotificationDTOs;

import nsp_kafka_interface.kafka.messages.producer.MessageProducer;

import org.apache.kafka.clients.producer.RecordMetadata;

import play.libs.Json;

import scala.compat.java8.FutureConverters;
import scala.concurrent.ExecutionContext;

/**
 * Guice hands out one instance, so every injection point shares the same producer.
 */
@Singleton
public class PlanningToolEmailNotificationKafkaProducer {
    private final MessageProducer<String, String> messageProducer;

    @Inject
    public PlanningToolEmailNotificationKafkaProducer(MessageProducer<String, String> messageProducer) {
        this.messageProducer = messageProducer;
    }

    public CompletionStage<RecordMetadata> sendPlanningToolEmail(PlanningEmailNotificationDTOs.PlanningEmailNotificationDTO planningToolEmailNotificationDTO){
        // The producer returns a Scala Future, converted here so callers can chain on the
        // RecordMetadata; a failed Future completes the stage exceptionally, and callbacks run on
        // Scala's global execution context.
        return FutureConverters.toJava(messageProducer.send(
                PlanningNotificationKafkaTopics.planningEmailKafkaTopic,
                "",
                Json.stringify(Json.toJson(planningToolEmailNotificationDTO)),
                ExecutionContext.Implicits$.MODULE$.global()));
    }
}
